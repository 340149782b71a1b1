/*
 * Data for the coin-to-cash page: the user's coin total and the explanation text whose rate is
 * used to convert CoinToCashRequest.amount.
 */
package com.caldelia.sheban.net.model.user;

import com.caldelia.sheban.core.util.BaseModel;
import com.caldelia.sheban.net.model.BaseResponse;

/**
 * 余额兑换页面
 *
 *
 */
public class CoinToCashIndexResponse extends BaseResponse {
    public Data data;

    public static final class Data implements BaseModel {
        /**
         * 显示当前用户金币总额
         */
        public int coin_num;
        public String explain_msg;
    }
}
