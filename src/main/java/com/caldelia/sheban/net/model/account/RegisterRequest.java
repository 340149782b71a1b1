/*
 * Registration request body pairing a phone number and password with its check_code.
 */
package com.caldelia.sheban.net.model.account;

import com.caldelia.sheban.net.model.BaseRequest;

public final class RegisterRequest extends BaseRequest {
    public String phone_number;
    public String psw;
    public String check_code;
}
