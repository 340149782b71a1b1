/*
 * Response that tells whether to show privacy content, with the flag delivered as a string inside
 * data.
 */
package com.caldelia.sheban.net.model.common;

import com.caldelia.sheban.core.util.BaseModel;
import com.caldelia.sheban.net.model.BaseResponse;

public final class GetShowPrivacyResponse extends BaseResponse {

    public Data data;

    public static final class Data implements BaseModel {
        public String show_privacy; // 是否显示，字符串而非布尔值
    }
}
