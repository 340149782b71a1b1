/*
 * Current privacy switches as ints, one for each of the keys show_album, hide_self and
 * hide_distance that SetPrivacyRequest.privacy_type names.
 */
package com.caldelia.sheban.net.model.user;

import com.caldelia.sheban.net.model.BaseResponse;

/**
 * 获取真人页面隐私关闭数据
 */
public class PrivacyResponse extends BaseResponse {
    public Data data;

    public static class Data extends BaseResponse {
        public int show_album;
        public int hide_self;
        public int hide_distance;
    }
}
