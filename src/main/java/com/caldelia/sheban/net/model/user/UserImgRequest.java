/*
 * Paged album request; the constructor forwards the page number and leaves get_type at 0.
 */
package com.caldelia.sheban.net.model.user;

import com.caldelia.sheban.net.model.BasePagingRequest;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 获取用户相册列表(当前用户或其它用户相册)
 */
public final class UserImgRequest extends BasePagingRequest {
    /**
     * 获取类型
     */
    public int get_type;

    public UserImgRequest(int page) {
        super(page);
    }

    /**
     * Values for get_type; the default 0 is not among them, so get_type must be set after
     * construction.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ImgGetType {
        int TYPE_1 = 1;
        int TYPE_2 = 2;
        int TYPE_3 = 3;
    }
}
