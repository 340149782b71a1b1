/*
 * Sends the Alipay SDK result string to the server for signature checking.
 */
package com.caldelia.sheban.net.model.thirdparty;

import com.caldelia.sheban.net.model.BaseRequest;

public final class CheckSignAlipayRequest extends BaseRequest {
    public String result;//支付宝 SDK 返回的内容
}
