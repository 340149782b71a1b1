/*
 * Share content for inviting users: link, image, title and text, plus a share-mode flag for new
 * users and a separate link for that new-user case.
 */
package com.caldelia.sheban.net.model.user;

import com.caldelia.sheban.net.model.BaseResponse;

public class InviteUserShareResponse extends BaseResponse {
    public Data data;

    public static class Data extends BaseResponse {
        public String share_url;
        public String img_url;
        public String share_title;
        public String share_content;
        /**
         * 首次分享,分享页样式
         * 0代表要提权少于3个人，1只能分享
         */
        public int share_permission_new_user;
        public String share_content_url_new_user;
    }
}
