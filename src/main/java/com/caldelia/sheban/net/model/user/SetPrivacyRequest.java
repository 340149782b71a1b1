package com.caldelia.sheban.net.model.user;

import com.caldelia.sheban.net.model.BaseRequest;

/**
 * 设置隐私相关开关
 */
public class SetPrivacyRequest extends BaseRequest {
    /**
     * 隐私类型（show_album=>显示相册,hide_self=>隐身，hide_distance=>隐藏距离）,show_real_time(1=显示，0=不显示)=>显示真人更新时间
     */
    public String privacy_type;

    /**
     * 隐私关闭状态(0关闭，1打开）
     */
    public int privacy_value;
}
