/*
 * City list response grouped by province, with each province holding its cities and each city's
 * name and amap_code.
 */
package com.caldelia.sheban.net.model.common;

import com.caldelia.sheban.common.ObjectUtils;
import com.caldelia.sheban.core.util.BaseModel;
import com.caldelia.sheban.net.model.BaseResponse;

import java.util.List;

public final class CityListResponse extends BaseResponse {
    public List<Data> data;

    public static final class Data implements BaseModel {
        public int province_id;
        public String title;
        public List<City> cities;

        public static final class City implements BaseModel {
            public int city_id;
            public String city_name;
            public String amap_code;
        }
    }

    @Override
    public boolean isValid() {
        if (!super.isValid()) {
            return false;
        }

        // A null or empty province list fails validation.
        if (ObjectUtils.isEmpty(data)) {
            return false;
        }

        // Every province entry must be non-null and hold at least one city; a single empty
        // province rejects the whole list.
        for (Data data : this.data) {
            if (data == null || data.cities == null || data.cities.isEmpty()) {
                return false;
            }
        }

        return true;
    }
}
