/*
 * WeChat Pay order creation response with the app payment parameters, a web pay URL and the order
 * id; isValid only checks that data is present, not that any field inside it is set.
 */
package com.caldelia.sheban.net.model.thirdparty;

import com.google.gson.annotations.SerializedName;
import com.caldelia.sheban.core.util.BaseModel;
import com.caldelia.sheban.net.model.BaseResponse;

public final class GetOrderWechatPayResponse extends BaseResponse {
    public Data data;

    @Override
    public boolean isValid() {
        return super.isValid() && data != null;
    }

    /**
     * 微信APP
     */
    public static final class Data implements BaseModel {
        public String partnerid;// 代理id
        public String prepayid;// 预支付编号
        /**
         * package is a Java keyword, so Gson maps the JSON key "package" onto _package.
         */
        @SerializedName("package")
        public String _package;
        public String timestamp;
        public String mweb_url;
        public String appid;// 应用的appid
        public String noncestr;// 随机串
        public String sign;
        public String order_id;//	订单的id
    }
}
