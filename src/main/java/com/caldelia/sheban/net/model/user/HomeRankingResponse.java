/*
 * Ranking list for the home page; each entry holds a user's nickname, icon and uid.
 */
package com.caldelia.sheban.net.model.user;

import com.caldelia.sheban.net.model.BaseResponse;

import java.util.List;

public class HomeRankingResponse extends BaseResponse {
    public List<Data> data;

    public static class Data extends BaseResponse {

        public String nickname;

        public String icon;

        public String uid;
    }
}
