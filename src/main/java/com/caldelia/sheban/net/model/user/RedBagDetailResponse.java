/*
 * Details of a red packet: its id, amount, text and status, plus user info for the sender and the
 * receiver. RedBagStatus names the values that status can take.
 */
package com.caldelia.sheban.net.model.user;

import com.caldelia.sheban.core.util.BaseModel;
import com.caldelia.sheban.net.model.BaseResponse;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 查看红包详情
 */
public final class RedBagDetailResponse extends BaseResponse {
    public Data data;

    /**
     * Valid only when the base check passes, data exists and both user info objects are present; a
     * reply whose receiveUserInfo is null is rejected, whatever status holds.
     */
    @Override
    public boolean isValid() {
        if (super.isValid()) {
            return data != null
                    && data.sendUserInfo != null
                    && data.receiveUserInfo != null;
        }

        return false;
    }

    public static final class Data implements BaseModel {
        /**
         * SOURCE retention keeps this annotation in source only; the int constants remain usable
         * for comparing with status.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface RedBagStatus {
            int INVALID = -1;
            int NOT_RECEIVED = 0;
            int RECEIVED = 1;
        }

        public static final class UserInfo implements BaseModel {
            /**
             * 头像
             */
            public String portrait;

            /**
             * 名字
             */
            public String name;

            /**
             * 性别（1=男，2=女）
             */
            public int sex;
        }

        /**
         * 红包ID
         */
        public String redPackageID;

        /**
         * 金额
         */
        public String money;

        /**
         * 文字内容
         */
        public String content;

        /**
         * 状态（0=未领取，1=已领取，-1=红包已失效）
         */
        public int status;

        /**
         * 送红包用户信息
         */
        public UserInfo sendUserInfo;

        /**
         * 领红包用户信息
         */
        public UserInfo receiveUserInfo;
    }
}
