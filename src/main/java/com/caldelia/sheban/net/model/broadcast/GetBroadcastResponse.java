/*
 * Paged broadcast list response. Its RootData exposes the InviteData list as the page items and
 * also carries a separate banner_data list.
 */
package com.caldelia.sheban.net.model.broadcast;

import androidx.annotation.Nullable;

import com.caldelia.sheban.net.model.BasePagingResponse;

import java.util.List;

public final class GetBroadcastResponse extends BasePagingResponse<InviteData> {

    public RootData data;

    @Override
    public @Nullable
    RootData getRootData() {
        return data;
    }

    public static final class RootData extends BasePagingResponse.RootData<InviteData> {

        public List<InviteData> data;
        public List<TopItem> banner_data;

        @Override
        public @Nullable
        List<InviteData> getData() {
            return data;
        }

        /**
         * Each banner entry keeps every InviteData field and adds a title, an image url and a link
         * url.
         */
        public static final class TopItem extends InviteData {
            public String title;
            public String img_url;
            public String link_url;
        }
    }
}
