/*
 * Paged broadcast list request filtered by city_id and sex; sex is a boxed Integer, so unlike
 * city_id it can stay null.
 */
package com.caldelia.sheban.net.model.broadcast;

import com.caldelia.sheban.net.model.BasePagingRequest;

public final class GetBroadcastRequest extends BasePagingRequest {

    public int city_id;
    public Integer sex;

    public GetBroadcastRequest(int cursor) {
        super(cursor);
    }
}
