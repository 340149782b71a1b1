package com.caldelia.sheban.net.model.user;

import com.caldelia.sheban.net.model.BaseRequest;

/**
 * 上传认证照片
 */
public final class ConfirmRealityRequest extends BaseRequest {
    /**
     * 图片，多张图片可以使用数组
     */
    public String img_url;
}
