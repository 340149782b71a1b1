/*
 * Alipay order creation response holding the order info string to hand to the payment step and the
 * order id.
 */
package com.caldelia.sheban.net.model.thirdparty;

import com.caldelia.sheban.core.util.BaseModel;
import com.caldelia.sheban.common.ObjectUtils;
import com.caldelia.sheban.net.model.BaseResponse;

public final class GetOrderAlipayResponse extends BaseResponse {
    public Data data;

    @Override
    public boolean isValid() {
        // Both strings must pass ObjectUtils.isNotEmpty, so a response missing either order_info
        // or order_id counts as invalid.
        return super.isValid() && data != null && ObjectUtils.isNotEmpty(data.order_info)&& ObjectUtils.isNotEmpty(data.order_id);
    }

    public static final class Data implements BaseModel {
        public String order_info;
        public String order_id;
    }
}
