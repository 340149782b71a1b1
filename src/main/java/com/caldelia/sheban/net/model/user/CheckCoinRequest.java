/*
 * Request body for a coin check; MakeCoinRequest extends this class with peer_uid, so any field
 * added here also goes out in that request.
 */
package com.caldelia.sheban.net.model.user;

import com.caldelia.sheban.net.model.BaseRequest;

public class CheckCoinRequest extends BaseRequest {
  /**
   * 3：查看精彩片刻需要的
   * 4：上墙需要的
   * 5：红包需要的
   * 6.查看用户相册需要的
   * 因为这个接口要复用：放到基础类，子类用情况增加：peer_uid
   */
  public int order_type;

  /**
   * 检查过的图片地址
   */
  public String file_url;
}
