package com.caldelia.sheban.net.model.thirdparty;

import com.caldelia.sheban.net.model.BaseRequest;

public final class GetOrderWechatPayRequest extends BaseRequest {
    public int order_type;//0-打赏 1-补差价 2-续费, 5-会员
    public String related_uid;//被打赏，补差价，续费对象
    public String content;//打赏内容等
    /**
     * Amount in fen, so 1 yuan is sent as "100".
     */
    public String amount;//金额(单位分)
}
