/*
 * Request to refresh the user's state: the current city id plus a location object that holds
 * longitude and latitude.
 */
package com.caldelia.sheban.net.model.user;

import com.caldelia.sheban.core.util.BaseModel;
import com.caldelia.sheban.net.model.BaseRequest;

/**
 * 刷新用户状态
 */
public final class RefreshStateRequest extends BaseRequest {
    /**
     * 当前定位城市
     */
    public int city_id;

    /**
     * Stays null until something sets it; the coordinates inside are float, not double.
     */
    public Location location;

    public static final class Location implements BaseModel {
        /**
         * 经度
         */
        public float lon;

        /**
         * 纬度
         */
        public float lat;
    }
}
