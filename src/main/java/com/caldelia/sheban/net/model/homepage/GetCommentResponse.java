/*
 * Response holding comment names, per-name counts, an interaction permission code and a message;
 * isValid passes only when the base check passes and both data and its comment_data list are
 * present.
 */
package com.caldelia.sheban.net.model.homepage;

import com.caldelia.sheban.core.util.BaseModel;
import com.caldelia.sheban.net.model.BaseResponse;

import java.util.List;

public final class GetCommentResponse extends BaseResponse {
    public Data data;

    @Override
    public boolean isValid() {
        // comment_names and comment_msg may still be null here; only the count list is required by
        // this check.
        return super.isValid() && data != null && data.comment_data != null;
    }

    public static final class Data implements BaseModel {
        public List<String> comment_names;
        public List<CommentData> comment_data;
        public int comment_permission;//互动权限 和getHomepage里面的permission一致
        public String comment_msg;//黑名单或者已屏蔽的文案

        public static final class CommentData extends BaseResponse {
            public String comment_name;
            public int comment_num;
        }
    }
}
