/*
 * List of purchasable items together with the user's coin count; each GoodList entry gives a
 * price, a name, a type code and a duration in seconds, so time 1800 means 30 minutes.
 */
package com.caldelia.sheban.net.model.user;

import com.caldelia.sheban.net.model.BaseResponse;

import java.util.List;

public class GoodsListRankingResponse extends BaseResponse {
    public Data data;

    public static class Data extends BaseResponse {
        public int coin_num;
        public List<GoodList> goods_list;
    }

    public static class GoodList extends BaseResponse {
        /**
         * 售价
         */
        public int price;

        /**
         * 时长，单位：秒
         */
        public int time;

        /**
         * 功能名称
         */
        public String statement;
        /**
         *1.赠送云灵魂（赠送后清空境界前缀）；
         *2.云灵魂10倍曝光；
         *3.恋爱体质（7日内可见我的片刻功能）；
         *4.查看所有片刻（30分钟内）；
         *5.查看3个片刻（我的相册）；
         *6.查看心灵表白（包周
         */
        public int type;
    }
}
