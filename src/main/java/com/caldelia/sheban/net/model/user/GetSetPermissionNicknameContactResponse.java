/*
 * Says whether the user may change the nickname and the contact details. Each flag has a message
 * that, by its comment, comes only when the flag is 1, so read the message only in that case.
 */
package com.caldelia.sheban.net.model.user;

import com.caldelia.sheban.core.util.BaseModel;
import com.caldelia.sheban.net.model.BaseResponse;

/**
 * 获取是否可以填写昵称和联系方式的提权
 */
public final class GetSetPermissionNicknameContactResponse extends BaseResponse {
    public Data data;

    public static final class Data implements BaseModel {
        /**
         * 是否可修改昵称（1=是，0=否）
         */
        public int is_nickname_can_change;

        /**
         * 昵称提权信息，可修改（is_nickname_can_change=1）才有
         */
        public String nickname_msg;

        /**
         * 是否可修改联系方式（1=是，0=否）
         */
        public int is_contact_can_change;

        /**
         * 联系方式提权信息，可修改（is_contact_can_change=1）才有
         */
        public String contact_msg;
    }
}
