package com.caldelia.sheban.net.model.user;

import com.caldelia.sheban.net.model.BaseRequest;

/**
 * 设置个人头像
 */
public final class SetIconRequest extends BaseRequest {
    /**
     * 图片地址
     */
    public String img_url;
}
