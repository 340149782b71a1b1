/*
 * Login request body with account and psw, a login_type that defaults to 1, and a xinge_id.
 */
package com.caldelia.sheban.net.model.account;

import com.caldelia.sheban.net.model.BaseRequest;

public final class LoginRequest extends BaseRequest {
    public String account;
    public String psw;

    public int login_type = 1;    // 登录类型

    public String xinge_id;
}
