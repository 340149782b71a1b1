/*
 * Paged request keyed by boradcast_id and peer_uid, both sent as strings; the constructor hands
 * the cursor to BasePagingRequest.
 */
package com.caldelia.sheban.net.model.broadcast;

import com.caldelia.sheban.net.model.BasePagingRequest;

public final class GetBroadcastSelfPeerRequest extends BasePagingRequest {

    public String boradcast_id;
    public String peer_uid;

    public GetBroadcastSelfPeerRequest(int cursor) {
        super(cursor);
    }
}
