/*
 * Describes the response of the current user's video list as nested objects. The response holds a
 * RootData, and the RootData holds a list of Data with one entry per video. The two overridden
 * getters hand those levels to BasePagingResponse, which is generic over Data.
 */
package com.caldelia.sheban.net.model.user;

import androidx.annotation.Nullable;

import com.caldelia.sheban.core.util.BaseModel;
import com.caldelia.sheban.net.model.BasePagingResponse;

import java.util.List;

/**
 * 获取当前用户视频列表 (user/user_video)
 */
public final class UserVideoResponse extends BasePagingResponse<UserVideoResponse.RootData.Data> {
    /**
     * Returned as is by getRootData, so a response whose root was never set yields null.
     */
    public RootData data;

    @Nullable
    @Override
    public RootData getRootData() {
        return data;
    }

    public static final class RootData extends BasePagingResponse.RootData<UserVideoResponse.RootData.Data> {
        public List<Data> data;

        @Nullable
        @Override
        public List<Data> getData() {
            return data;
        }

        public static final class Data implements BaseModel {
            /**
             * 视频地址
             */
            public String file_url;

            /**
             * 视频状态（4=审核中，5=审核失败，其它=正常）
             */
            public int file_status;

            /**
             * 每次观看的价格（果豆）
             */
            public int price;

            /**
             * 观看次数
             */
            public int read_num;
        }
    }
}
