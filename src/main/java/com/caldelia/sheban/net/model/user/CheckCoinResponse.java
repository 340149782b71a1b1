/*
 * Reply to a coin check: data carries the user's coin count, the price for the requested
 * order_type and the goods name.
 */
package com.caldelia.sheban.net.model.user;

import com.caldelia.sheban.net.model.BaseResponse;

public class CheckCoinResponse extends BaseResponse {
    public Data data;

    public static class Data extends BaseResponse {
        /**
         * 金币不足起
         */
         public int coin_num;
        /**
         *对应order_type
         *3.查看精彩片刻
         *4.上墙
         *5.发红包（暂无）
         *6.查看用户相册
         */
         public int price;

        /**
         *片刻名
         */
         public String goods_name;
    }
}
