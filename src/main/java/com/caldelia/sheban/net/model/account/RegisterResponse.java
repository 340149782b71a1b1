/*
 * Registration response; its data block carries only the token the server returns after signing
 * up.
 */
package com.caldelia.sheban.net.model.account;

import com.caldelia.sheban.core.util.BaseModel;
import com.caldelia.sheban.net.model.BaseResponse;

public final class RegisterResponse extends BaseResponse {

    public Data data;

    public static final class Data implements BaseModel {
        public String token;
    }
}
