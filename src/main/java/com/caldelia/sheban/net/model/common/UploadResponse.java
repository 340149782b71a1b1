/*
 * Upload response whose data returns the file_url of the stored file.
 */
package com.caldelia.sheban.net.model.common;

import com.caldelia.sheban.common.ObjectUtils;
import com.caldelia.sheban.core.util.BaseModel;
import com.caldelia.sheban.net.model.BaseResponse;

public final class UploadResponse extends BaseResponse {

    public Data data;

    public static final class Data implements BaseModel {
        public String file_url;
    }

    @Override
    public boolean isValid() {
        // Valid only when the base check passes, data exists, and file_url is non-empty.
        return super.isValid() && data != null && ObjectUtils.isNotEmpty(data.file_url);
    }
}
