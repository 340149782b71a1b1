package com.caldelia.sheban.net.model.user;

import com.caldelia.sheban.net.model.BaseRequest;

/**
 * 新用户提权接口返回状态操作接口
 */
public final class AddDevicePermissionRequest extends BaseRequest {
    /**
     * 提权类型
     */
    public int permission_type;

    /**
     * 提权结果
     */
    public int result;
}
