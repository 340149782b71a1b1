/*
 * Reply with a comment summary: data is a list of comment names, each with its count.
 */
package com.caldelia.sheban.net.model.user;

import com.caldelia.sheban.net.model.BaseResponse;

import java.util.List;

/**
 * 获取评论信息
 */
public final class GetSelfCommentResponse extends BaseResponse {

    public List<CommentData> data;

    /**
     * Rejects a missing list but accepts an empty one.
     */
    @Override
    public boolean isValid() {
        return super.isValid() && data != null;
    }

    public static final class CommentData extends BaseResponse {
        public String comment_name;

        public int comment_num;
    }
}
