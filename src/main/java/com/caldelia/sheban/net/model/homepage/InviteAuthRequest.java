/*
 * Request naming one peer uid for an invite authorization call.
 */
package com.caldelia.sheban.net.model.homepage;

import com.caldelia.sheban.net.model.BaseRequest;

public class InviteAuthRequest extends BaseRequest {
    //新邀请人照片uid
    public String peer_uid;
}
