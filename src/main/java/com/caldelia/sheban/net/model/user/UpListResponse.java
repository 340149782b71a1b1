/*
 * Reply holding an image URL, an is_coin_enough int and an explanation text.
 */
package com.caldelia.sheban.net.model.user;

import com.caldelia.sheban.net.model.BaseResponse;

public class UpListResponse extends BaseResponse {
    public Data data;

    public static class Data extends BaseResponse {
        public String img_url;
        public int is_coin_enough;
        public String explain_msg;
    }
}
