/*
 * Request for permission info: action_type picks the case, peer_uid goes with the types that its
 * comment lists, and related_url carries an image address.
 */
package com.caldelia.sheban.net.model.user;

import com.caldelia.sheban.net.model.BaseRequest;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 获取提权信息
 */
public final class GetPermissionRequest extends BaseRequest {
    /**
     * 提权操作类型
     */
    public int action_type;

    /**
     * action_type  = 2 or 3 or 4，其他值：不需要传某个uid进行提权
     */
    public String peer_uid;

    /**
     * 图片地址
     */
    public String related_url;

    /**
     * Values for action_type, running from 1 to 6; SOURCE retention means the annotation exists
     * only in source.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PermissionActionType {
        int TYPE_1 = 1;
        int TYPE_2 = 2;
        int TYPE_3 = 3;
        int TYPE_4 = 4;
        int VIDEO_CHAT = 5;//视频聊天
        int TEXT_CHAT = 6;//文字聊天
    }
}
