package com.caldelia.sheban.net.model.user;

import com.caldelia.sheban.net.model.BaseRequest;

/**
 * 领取红包
 */
public final class ReceiveRedBagRequest extends BaseRequest {
    /**
     * 订单ID  红包ID
     */
    public String order_id;
}
