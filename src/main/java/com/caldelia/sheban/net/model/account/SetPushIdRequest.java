/*
 * Request body whose single field, push_id, is sent to the server.
 */
package com.caldelia.sheban.net.model.account;

import com.caldelia.sheban.net.model.BaseRequest;

public final class SetPushIdRequest extends BaseRequest {
    public String push_id;
}
