/*
 * Request body that sets a new password for a phone number, sent together with its check_code.
 */
package com.caldelia.sheban.net.model.account;

import com.caldelia.sheban.net.model.BaseRequest;

public final class GetBackPswRequest extends BaseRequest {
    public String phone_number;
    public String check_code;
    public String new_psw;
}
