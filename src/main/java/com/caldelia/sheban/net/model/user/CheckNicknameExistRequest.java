/*
 * Request carrying the nickname whose existence the server checks.
 */
package com.caldelia.sheban.net.model.user;

import com.caldelia.sheban.net.model.BaseRequest;

/**
 * 检查昵称是否已存在
 */
public final class CheckNicknameExistRequest extends BaseRequest {
    public String nickname;
}
