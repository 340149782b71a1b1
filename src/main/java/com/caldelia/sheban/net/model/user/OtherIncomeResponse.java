/*
 * Records of other income: order_data lists entries with the peer's uid, nickname, icon, sex,
 * creation time, action, amount and an is_increase int. Its nested ItemUserLog is a different type
 * from InviteIncomeResponse.ItemUserLog.
 */
package com.caldelia.sheban.net.model.user;

import com.caldelia.sheban.core.util.BaseModel;
import com.caldelia.sheban.net.model.BaseResponse;

import java.util.List;

/**
 * 获取其他收益记录
 */
public class OtherIncomeResponse extends BaseResponse {
    public Data data;

    public static final class Data implements BaseModel {
        public List<ItemUserLog> order_data;
    }

    public static class ItemUserLog extends BaseResponse {
        public String peer_uid;
        public String nickname;
        public String create_time;
        public String icon;
        public int sex;
        public String action;
        public String amount;
        public int is_increase;
    }
}
