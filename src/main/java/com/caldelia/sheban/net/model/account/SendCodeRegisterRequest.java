/*
 * Request body naming the phone number for a registration check code.
 */
package com.caldelia.sheban.net.model.account;

import com.caldelia.sheban.net.model.BaseRequest;

public final class SendCodeRegisterRequest extends BaseRequest {
    public String phone_number;
}
