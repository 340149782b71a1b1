/*
 * One page of blacklisted users, each with a uid, nickname and icon; there is no isValid override,
 * so data itself can be null, which is not the same as the empty list that marks the end.
 */
package com.caldelia.sheban.net.model.user;

import com.caldelia.sheban.core.util.BaseModel;
import com.caldelia.sheban.net.model.BaseResponse;

import java.util.List;

/**
 * 展示黑末单
 */
public final class ShowBlacklistResponse extends BaseResponse {
    /**
     * 列表为空后，表示没有更多的数据了，不用在请求
     */
    public List<Data> data;

    public static final class Data implements BaseModel {
        /**
         * 被屏蔽人的uid
         */
        public String uid;

        /**
         * 被屏蔽人的昵称
         */
        public String nickname;

        /**
         * 被屏蔽人的头像
         */
        public String icon;
    }
}
