/*
 * Paged response listing a peer's media files; getRootData and getData hand the nested fields to
 * the paging base class as they are, so either may be null.
 */
package com.caldelia.sheban.net.model.homepage;

import androidx.annotation.Nullable;

import com.caldelia.sheban.core.util.BaseModel;
import com.caldelia.sheban.net.model.BasePagingResponse;

import java.util.List;

public final class PeerImgVideoResponse extends BasePagingResponse<PeerImgVideoResponse.RootData.Data> {
    public RootData data;

    @Override
    public
    @Nullable
    RootData getRootData() {
        return data;
    }

    public static final class RootData extends BasePagingResponse.RootData<RootData.Data> {
        public List<Data> data;

        @Override
        public @Nullable List<Data> getData() {
            return data;
        }

        public static final class Data implements BaseModel {
            /**
             * This Data type is also the element type of file_data in PeerInfoBasicResponse, so
             * changes here affect both responses.
             */
            public int file_type;//1图片，2视频
            public String file_url;
            public int description;//是否可描述
        }
    }
}
