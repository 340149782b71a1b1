/*
 * Home page profile data: basic profile fields, the user's own photos, coin total, visitors, VIP
 * and verification flags, event counts, share texts and withdrawable amounts. isValid accepts the
 * reply only when data is present.
 */
package com.caldelia.sheban.net.model.user;

import com.caldelia.sheban.core.util.BaseModel;
import com.caldelia.sheban.net.model.BaseResponse;

import java.util.List;

/**
 * 获取主页信息
 */
public final class UserIndexResponse extends BaseResponse {
    public Data data;

    /**
     * Checks data only; nested lists and objects such as self_image or history_visitor may still
     * be null.
     */
    @Override
    public boolean isValid() {
        return super.isValid() && data != null;
    }

    /**
     * VIP state appears twice, as is_vip and as vip_overdue; nothing in this class keeps the two
     * in agreement.
     */
    public static final class Data implements BaseModel {
        /**
         * icon holds the avatars of recent visitors as an array, kept apart from visitor_num, so
         * its length need not equal that count.
         */
        public static final class Visitor implements BaseModel {
            /**
             * 访问用户头像数组，数据最近访问的
             */
            public String[] icon;

            /**
             * 时间内用户访问量
             */
            public int visitor_num;
        }

        /**
         * Has the same fields as UserImgResponse.RootData.Data but is a separate class, so values
         * of one cannot be used as the other without copying.
         */
        public static final class SelfImages implements BaseModel {
            /**
             * 照片地址
             */
            public String img_url;

            /**
             * 是否阅后即焚（0=否，1=是）
             */
            public int is_snap_chat;

            /**
             * 图片状态（1=审核成功，2=文件已删除，3=审核失败）
             */
            public int file_status;
        }

        /**
         * 昵称
         */
        public String nickname;

        /**
         * 性别
         */
        public int sex;

        /**
         * 年龄
         */
        public String age;

        /**
         * 工作
         */
        public String work;

        /**
         * 邀请码
         */
        public String invite_code;

        /**
         * 地区ID
         */
        public int city_id;

        /**
         * 头像
         */
        public String icon;

        /**
         * 自己的照片
         */
        public List<SelfImages> self_image;

        /**
         * 金币总额
         */
        public int coin_num;

        /**
         * 是否单身（0=未填写，1=保密，2=单身，3=非单身，4=寻求开放式关系）
         */
        public String is_single;

        /**
         * 人气信息
         */
        public Visitor history_visitor;

        /**
         * VIP过期时间
         */
        public String vip_overdue;

        /**
         * 参与活动人数
         */
        public int join_num;

        /**
         * 活动热火数
         */
        public int fire_num;

        /**
         * 是否已认证（0=未认证，1=已认证）
         */
        public int is_confirmed;

        /**
         * 是否是VIP（0=不是，1=是）
         */
        public int is_vip;

        /**
         * 分享链接
         */
        public String share_url;

        /**
         * 分享标题
         */
        public String share_title;

        /**
         * 分享内容
         */
        public String share_content;

        /**
         * 可提现金额
         */
        public String deposit_num_str;

        /**
         * 真实可提现金额
         */
        public String real_deposit_num_str;
    }
}
