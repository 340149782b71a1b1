/*
 * Request body carrying the current password and the replacement password for a password change.
 */
package com.caldelia.sheban.net.model.account;

import com.caldelia.sheban.net.model.BaseRequest;

public final class ChangePswRequest extends BaseRequest {
    public String old_psw;
    public String new_psw;
}
