/*
 * Records of invitation income: data wraps income_data, a list of entries with the peer's uid,
 * nickname, icon, sex, grade, amount, source and a relative time text.
 */
package com.caldelia.sheban.net.model.user;

import com.caldelia.sheban.core.util.BaseModel;
import com.caldelia.sheban.net.model.BaseResponse;

import java.util.List;

/**
 * 获取邀请收益记录
 */
public class InviteIncomeResponse extends BaseResponse {
    public Data data;

    public static final class Data implements BaseModel {
        public List<ItemUserLog> income_data;
    }

    public static class ItemUserLog extends BaseResponse {
        public String peer_uid;
        public String nickname;
        public String time_distance;
        public String icon;
        public int sex;
        public String grade;
        public String amount;
        public String from_type;
    }
}
