package com.caldelia.sheban.net.model.user;

import com.caldelia.sheban.net.model.BaseRequest;

/**
 * 检查订单结果
 *
 */
public final class CheckOrderResultRequest extends BaseRequest {
    /**
     * 订单ID
    */
    public String order_id;
}
