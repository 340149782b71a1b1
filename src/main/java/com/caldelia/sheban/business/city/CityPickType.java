/*
 * Source-only int constants that name three picker levels: province (1), city (2) and district
 * (3).
 */
package com.caldelia.sheban.business.city;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CityPickType {
    /**
     * 省份
     */
    int TYPE_PROVINCE = 0x1;

    /**
     * 市
     */
    int TYPE_CITY = 0x2;

    /**
     * 区
     */
    int TYPE_DISTRICT = 0x3;
}
