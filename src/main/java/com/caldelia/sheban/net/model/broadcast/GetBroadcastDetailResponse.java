package com.caldelia.sheban.net.model.broadcast;

import androidx.annotation.H;

import com.caldelia.sheban.net.model.BasePagingResponse;

/**
 * Pages are the support users of one invite, so InviteData itself is the root data.
 */
public final class GetBroadcastDetailResponse extends BasePagingResponse<InviteData.JoinUsers> {

    public InviteData data;

    @Override
    public @H
    InviteData getRootData() {
        return data;
    }
}
