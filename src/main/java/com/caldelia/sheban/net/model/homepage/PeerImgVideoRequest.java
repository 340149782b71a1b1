/*
 * Paged request for one peer's media files, identified by peer_uid and page number.
 */
package com.caldelia.sheban.net.model.homepage;

import com.caldelia.sheban.net.model.BasePagingRequest;

public final class PeerImgVideoRequest extends BasePagingRequest {
    public String peer_uid;

    public PeerImgVideoRequest(int page) {
        super(page);
    }
}
