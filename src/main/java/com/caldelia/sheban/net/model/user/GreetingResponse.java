/*
 * List of greetings, each with the sender's uid, nickname, icon and message content.
 */
package com.caldelia.sheban.net.model.user;

import com.caldelia.sheban.net.model.BaseResponse;

import java.util.List;

public class GreetingResponse extends BaseResponse {
    public List<Data> data;

    public static class Data extends BaseResponse {
        public String uid;
        public String nickname;
        public String icon;
        public String content;
    }
}
