/*
 * Request for another user's nickname and avatar, keyed by peer_uid.
 */
package com.caldelia.sheban.net.model.thirdparty;

import com.caldelia.sheban.net.model.BaseRequest;

public final class GetNicknameIconRequest extends BaseRequest {
    public String peer_uid;//对方的uid
}
