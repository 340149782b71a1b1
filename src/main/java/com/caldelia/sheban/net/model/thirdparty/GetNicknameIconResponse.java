/*
 * Response carrying one user's uid, nickname and avatar; with no isValid override, data may be
 * null even when the base check passes.
 */
package com.caldelia.sheban.net.model.thirdparty;

import com.caldelia.sheban.core.util.BaseModel;
import com.caldelia.sheban.net.model.BaseResponse;

public final class GetNicknameIconResponse extends BaseResponse {
    public Data data;

    public static final class Data implements BaseModel {
        public String uid;//	cb用户的uid
        public String nickname;// 昵称
        public String icon;// 头像
    }
}
