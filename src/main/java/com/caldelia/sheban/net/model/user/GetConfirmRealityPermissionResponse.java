/*
 * Says whether the user must upload a verification photo; the answer is in data.result, and data
 * is not null-checked here.
 */
package com.caldelia.sheban.net.model.user;

import com.caldelia.sheban.core.util.BaseModel;
import com.caldelia.sheban.net.model.BaseResponse;

/**
 * 获取是否需要上传认证照片
 */
public final class GetConfirmRealityPermissionResponse extends BaseResponse {
    public Data data;

    public static final class Data implements BaseModel {
        /**
         * 是否需要上传（0=不需要上传，1=需要上传）
         */
        public int result;
    }
}
