/*
 * Paged request for one broadcast's detail; the constructor passes the paging cursor on to
 * BasePagingRequest.
 */
package com.caldelia.sheban.net.model.broadcast;

import com.caldelia.sheban.net.model.BasePagingRequest;

public final class GetBroadcastDetailRequest extends BasePagingRequest {

    public int broadcast_id;

    public GetBroadcastDetailRequest(int cursor) {
        super(cursor);
    }
}
