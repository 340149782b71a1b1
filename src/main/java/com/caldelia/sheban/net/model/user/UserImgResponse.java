/*
 * Paged album reply: the outer data holds a RootData whose data list holds the image entries, and
 * the two overrides hand these two layers to the base paging type.
 */
package com.caldelia.sheban.net.model.user;

import androidx.annotation.Nullable;

import com.caldelia.sheban.core.util.BaseModel;
import com.caldelia.sheban.net.model.BasePagingResponse;

import java.util.List;

/**
 * 获取用户相册列表(当前用户或其它用户相册)
 */
public final class UserImgResponse extends BasePagingResponse<UserImgResponse.RootData.Data> {
    public RootData data;

    /**
     * Returns the field as it is, so the result is null when the reply carried no data.
     */
    @Nullable
    @Override
    public RootData getRootData() {
        return data;
    }

    public static final class RootData extends BasePagingResponse.RootData<UserImgResponse.RootData.Data> {
        public List<Data> data;

        /**
         * Gives the base paging type the list of items; it may be null, and the generic parameter
         * ties its element type to Data.
         */
        @Nullable
        @Override
        public List<Data> getData() {
            return data;
        }

        public static final class Data implements BaseModel {
            /**
             * 照片地址
             */
            public String img_url;

            /**
             * 是否阅后即焚（0=否，1=是）
             */
            public int is_snap_chat;

            /**
             * 图片状态（1=审核成功，2=文件已删除，3=审核失败）
             */
            public int file_status;
        }
    }
}
