package com.caldelia.sheban.net.model.user;

import com.caldelia.sheban.net.model.BaseRequest;

/**
 * 绑定支付宝账号
 */
public final class SetAlipayAccountRequest extends BaseRequest {

    /**
     * 支付宝账号
     */
    public String alipay_account;

    /**
     * 支付宝用户名
     */
    public String alipay_name;
}
