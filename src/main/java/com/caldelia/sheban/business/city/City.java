/*
 * Holds one city as built by CityRepository: its id, name, map-service code, its province, and
 * three positions used by lists and picker wheels. It is Serializable so it can travel in Intent
 * extras. Equality and hashing use only cityId.
 */
package com.caldelia.sheban.business.city;

import java.io.Serializable;

/**
 * 市Model
 */
public final class City implements Serializable {
    /**
     * The "any region" marker with id 0 and every index set to -1. Because equality uses only the
     * id, it equals the id-0 City that loadCitiesWithAll builds.
     */
    public static final City NATIONWIDE = new City(0, "不限地区", "", -1, "", -1, -1, -1);

    public final int cityId;
    public final String cityName;
    public final String amapCode;

    // 省份
    public final int provinceId;
    public final String provinceName;

    // provinceIndex，选择器中省份的索引
    public final int provinceIndex;
    // cityIndex，所有城市索引
    public final int cityIndex;
    // cityInProvince，经过Province分组之后的城市索引
    public final int cityInProvinceIndex;

    /**
     * Unlike the other fields these are mutable, and the constructor leaves both null.
     */
    public Float mLon;
    public Float mLat;

    public City(int cityId, String cityName, String amapCode, int provinceId, String provinceName, int provinceIndex, int cityIndex, int cityInProvinceIndex) {
        this.cityId = cityId;
        this.cityName = cityName;
        this.amapCode = amapCode;
        this.provinceId = provinceId;
        this.provinceName = provinceName;
        this.provinceIndex = provinceIndex;
        this.cityIndex = cityIndex;
        this.cityInProvinceIndex = cityInProvinceIndex;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        City city = (City) o;
        // Only the id is compared. A city from cityById therefore equals its copy in allCityById,
        // even though their provinceIndex values differ by one.
        return cityId == city.cityId;
    }

    @Override
    public int hashCode() {
        return cityId;
    }
}
