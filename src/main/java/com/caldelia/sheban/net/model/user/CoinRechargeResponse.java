/*
 * Page data for recharging coins: Data holds an introduction text, an index and a list of
 * PriceInfo options, each with a coin amount, display strings and a type.
 */
package com.caldelia.sheban.net.model.user;

import com.caldelia.sheban.core.util.BaseModel;
import com.caldelia.sheban.net.model.BaseResponse;

import java.util.List;

/**
 * 充值金币
 *
 */
public class CoinRechargeResponse extends BaseResponse {
    public Data data;

    public static final class PriceInfo implements BaseModel {
        /**
         * 金币数量
         */
        public int price;

        /**
         * 金币名称
         */
        public String statement;

        /**
         * 金币数目对应的价格
         */
        public String normal_price;

        /**
         * 活动描述
         */
        public String specialty;

        public int type;

        /**
         * Per-option flag that no code in this class sets, so it stays false until something else
         * assigns it.
         */
        public boolean isCheck;
    }

    public static final class Data implements BaseModel {
        public int index;
        /**
         * 充值金币选买页面上方的介绍内容
         */
        public String introduce_content;
        public List<PriceInfo> price_list;
    }
}
