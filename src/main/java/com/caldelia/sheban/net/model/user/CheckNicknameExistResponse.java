/*
 * Reply to the nickname check; this class does not override isValid, so data may be null and must
 * be checked before nickname_exist is read.
 */
package com.caldelia.sheban.net.model.user;

import com.caldelia.sheban.core.util.BaseModel;
import com.caldelia.sheban.net.model.BaseResponse;

/**
 * 检查昵称是否已存在
 */
public final class CheckNicknameExistResponse extends BaseResponse {
    public Data data;

    public static final class Data implements BaseModel {
        /**
         * 昵称是否已存在（1=存在，0=不存在）
         */
        public int nickname_exist;
    }
}
