/*
 * Update-check response carrying the release notes, download_url, need_update flag, review state
 * and account_type.
 */
package com.caldelia.sheban.net.model.common;

import com.caldelia.sheban.core.util.BaseModel;
import com.caldelia.sheban.net.model.BaseResponse;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class CheckUpdateResponse extends BaseResponse {

    public Data data;

    public static final class Data implements BaseModel {
        public String content;
        public String download_url;
        public int is_in_check; // 是否在审核中
        public int account_type;
        public int need_update;     // 是否需要更新

        /**
         * Source-retained constants for update levels: 0 none, 1 optional, 2 forced. The
         * annotation is dropped at compile time, so the int values are not checked at runtime.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface UpdateFlag {
            int UPDATE_NONE = 0;
            int UPDATE_OPTIONAL = 1;
            int UPDATE_FORCED = 2;
        }
    }
}
