/*
 * Request body for the city list, with one int switch that controls whether hot cities are
 * returned.
 */
package com.caldelia.sheban.net.model.common;

import com.caldelia.sheban.net.model.BaseRequest;

public final class CityListRequest extends BaseRequest {

    /**
     * 是否返回热门城市
     */
    public int return_hot_cities;
}
