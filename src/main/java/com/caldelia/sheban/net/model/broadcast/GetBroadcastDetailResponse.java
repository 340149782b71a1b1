/*
 * Paged detail response in which InviteData itself is the paging root, so the pages are its
 * support_users list.
 */
package com.caldelia.sheban.net.model.broadcast;

import androidx.annotation.Nullable;

import com.caldelia.sheban.net.model.BasePagingResponse;

public final class GetBroadcastDetailResponse extends BasePagingResponse<InviteData.JoinUsers> {

    public InviteData data;

    @Override
    public @Nullable
    InviteData getRootData() {
        return data;
    }
}
