/*
 * Invitation page data: rule text, invite link, share title, content and images, a cumulative
 * count, scrolling lines for the top, an explanation and an income ranking of invited users.
 */
package com.caldelia.sheban.net.model.user;

import com.caldelia.sheban.core.util.BaseModel;
import com.caldelia.sheban.net.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class InviteUserResponse extends BaseResponse {
    public Data data;

    /**
     * share_img_urls is declared as ArrayList rather than List, so assigning any other List type
     * to it will not compile.
     */
    public static final class Data implements BaseModel {
        /**
         * One row of the ranking; invite_income is a string while invite_num is an int count.
         */
        public static class InviteRank extends BaseResponse {
            public String nickname;

            public String peer_uid;

            public String icon;

            /**
             * 收益通知次数
             */
            public String invite_income;

            /**
             * 邀请个数
             */
            public int invite_num;
        }

        /**
         * 邀请规则
         */
        public String invite_rule;

        /**
         * 邀请连接
         */
        public String invite_url;

        /**
         * 分享内容
         */
        public String share_content;

        /**
         * 分享标题
         */
        public String share_title;

        /**
         * 累计邀请人次
         */
        public String invite_num_str;

        /**
         * 收益统计
         */
        public List<InviteRank> invite_rank;

        /**
         * 顶部滚动文字
         */
        public List<String> light_words;

        public String explain_msg;

        /**
         * 微信分享图片图片数组
         */
        public ArrayList<String> share_img_urls;
    }
}
