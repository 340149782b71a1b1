/*
 * Request to look up payment status by order id.
 */
package com.caldelia.sheban.net.model.thirdparty;

import com.caldelia.sheban.net.model.BaseRequest;

public final class QueryOrderRequest extends BaseRequest {
    //这个order_id是后台回调微信或者支付宝的第三方平台业务订单号
    public String order_id;
}
