package com.caldelia.sheban.net.model.user;

import com.caldelia.sheban.net.model.BaseRequest;

/**
 * 查看红包详情
 */
public final class RedBagDetailRequest extends BaseRequest {
    /**
     * 订单ID  红包ID
     */
    public String order_id;
}
