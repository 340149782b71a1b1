/*
 * Page of the invitation log: Data holds a list of phone-number and item pairs, plus an int
 * has_more flag.
 */
package com.caldelia.sheban.net.model.user;

import com.caldelia.sheban.net.model.BaseResponse;

import java.util.List;

public class InviteUserLogResponse extends BaseResponse {
    public Data data;

    public static class Data extends BaseResponse {
        public List<ItemData> data;

        public int has_more;
    }

    public static class ItemData extends BaseResponse {

        public String phone_number;

        public String item;
    }
}
