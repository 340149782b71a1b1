/*
 * Login response whose data block holds the session token, IM credentials and profile and invite
 * flags; isValid decides whether that payload can be used.
 */
package com.caldelia.sheban.net.model.account;

import com.caldelia.sheban.common.ObjectUtils;
import com.caldelia.sheban.core.util.BaseModel;
import com.caldelia.sheban.flag.BoolFlags;
import com.caldelia.sheban.net.model.BaseResponse;

public final class LoginResponse extends BaseResponse {

    public Data data;

    public static final class Data implements BaseModel {
        public String token;    // 登录凭据
        public String uid;      // 用户ID
        public String IM_id;    // IM ID
        public String im_token;    // IM Token
        public int account_type;    // 账号类型

        /**
         * 数据是否填充完善
         */
        public int data_completed;

        /**
         * 邀请码价格
         */
        public int invite_code_price;

        public int order_type;

        /**
         * 是否填写过邀请码
         */
        public int invite_code_completed;

        /**
         * 是否在审核期间
         */
        public int app_in_check;
        public String invite_code_msg;
        public int city_id;
        public int sex;
        public String city_name;
    }

    @Override
    public boolean isValid() {
        // Passes only when the base check passes, data exists, and token and im_token are both
        // non-empty. If data_completed is set per BoolFlags, city_id must also be non-zero. For
        // example, data_completed set with city_id 0 fails, while data_completed unset accepts
        // city_id 0.
        return super.isValid() && data != null
                && ObjectUtils.isNotEmpty(data.token) && ObjectUtils.isNotEmpty(data.im_token) && (!BoolFlags.isSet(data.data_completed) || data.city_id != 0);
    }
}
