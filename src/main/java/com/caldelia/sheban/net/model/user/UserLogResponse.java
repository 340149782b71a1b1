package com.caldelia.sheban.net.model.user;

import com.caldelia.sheban.net.model.BaseResponse;

import java.util.List;

/**
 * List of user log entries, each with a uid, nickname, icon and creation time, plus sex, is_vip
 * and is_confirmed ints.
 */
public class UserLogResponse extends BaseResponse {
    public List<ItemUserLog> data;

    public static class ItemUserLog extends BaseResponse {
        public String uid;
        public String nickname;
        public String create_time;
        public String icon;
        public int is_vip;
        public int sex;
        public int is_confirmed;
    }
}
