/*
 * Paged response whose RootData wraps a plain InviteData list. getRootData and getData return the
 * parsed fields unchanged, so either can be null.
 */
package com.caldelia.sheban.net.model.broadcast;

import androidx.annotation.Nullable;

import com.caldelia.sheban.net.model.BasePagingResponse;

import java.util.List;

public final class GetBroadcastSelfPeerResponse extends BasePagingResponse<InviteData> {

    public RootData data;

    @Override
    public @Nullable
    RootData getRootData() {
        return data;
    }

    public static final class RootData extends BasePagingResponse.RootData<InviteData> {

        public List<InviteData> data;

        @Override
        public @Nullable
        List<InviteData> getData() {
            return data;
        }
    }
}
