/*
 * Request for a peer's basic profile, keyed by peer_uid.
 */
package com.caldelia.sheban.net.model.homepage;

import com.caldelia.sheban.net.model.BaseRequest;

public final class PeerInfoBasicRequest extends BaseRequest {
    public String peer_uid;
}
