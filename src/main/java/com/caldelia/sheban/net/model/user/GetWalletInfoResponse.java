/*
 * Wallet summary: withdrawable and real withdrawable amounts, the linked Alipay account, income
 * totals, invitation counts and an explanation text. Amounts arrive as strings, so any arithmetic
 * needs them parsed first.
 */
package com.caldelia.sheban.net.model.user;

import com.caldelia.sheban.core.util.BaseModel;
import com.caldelia.sheban.net.model.BaseResponse;

/**
 * 获取个人钱包信息
 */
public final class GetWalletInfoResponse extends BaseResponse {
    public Data data;

    public static final class Data implements BaseModel {
        /**
         * Invitation counts: an overall total plus a count for each of three levels; nothing here
         * ties total to the sum of the three.
         */
        public static final class InviteNum implements BaseModel {
            /**
             * 总人数
             */
            public int total;

            /**
             * 一级人数
             */
            public int class_1;

            /**
             * 二级人数
             */
            public int class_2;

            /**
             * 三级人数
             */
            public int class_3;
        }

        /**
         * 可提现金额
         */
        public String deposit_num;

        /**
         * 真实可提现金额
         */
        public String real_deposit_num;
        /**
         * 支付宝账号
         */
        public String alipay_account;

        /**
         * 支付宝姓名
         */
        public String alipay_name;

        /**
         * 邀请收益总额
         */
        public String invite_income_total;

        /**
         * 其他收益总额
         */
        public String other_income_total;

        /**
         * 邀请统计
         */
        public InviteNum invite_num;

        /**
         * 钱包说明文字
         */
        public String explain_msg;
    }
}
