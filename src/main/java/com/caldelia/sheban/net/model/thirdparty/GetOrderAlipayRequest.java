package com.caldelia.sheban.net.model.thirdparty;

import com.caldelia.sheban.net.model.BaseRequest;

public final class GetOrderAlipayRequest extends BaseRequest {
    public int order_type;//0-打赏, 1-补差价,2-续费 5-会员
    /**
     * A String; the WeChat order request states its amount in fen.
     */
    public String amount;//金额
    public String related_uid;//被打赏，补差价，续费 如果是会员续费不填
    public String content;
}
