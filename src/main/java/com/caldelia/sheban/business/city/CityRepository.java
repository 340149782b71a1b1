/*
 * Turns a CityListResponse into two sets of lookup data shared across the process. The main set
 * follows the response's provinces as given. The "all" set puts an "any region" province with one
 * id-0 city in front. Each set holds City objects by id in response order, province names, city
 * names per province for picker wheels, and list rows for CityListAdapter. loadCities fills both
 * sets and changes the response while doing so. It must run before any lookup, or every lookup
 * finds nothing.
 */
package com.caldelia.sheban.business.city;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.caldelia.sheban.common.ObjectUtils;
import com.caldelia.sheban.net.model.common.CityListResponse;
import com.caldelia.sheban.view.adapter.DataEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Pair;

/**
 * 城市Repository
 */
public final class CityRepository {

    private static CityRepository instance;

    /**
     * Insertion order is kept, so scans follow the response order. A repeated city_id keeps the
     * first entry's position but holds the later City.
     */
    public final LinkedHashMap<Integer, City> cityById;
    public final List<String> provinceNames;
    /**
     * Entry i holds the city names of province i in provinceNames, the shape the picker wheels
     * expect.
     */
    public final List<List<String>> cityNamesByProvince;
    /**
     * Type-1 rows, each a Pair of the province record and its type-2 city rows, ready for
     * CityListAdapter.
     */
    public final List<DataEntity> provinceEntities;

    public final LinkedHashMap<Integer, City> allCityById;
    public final List<String> allProvinceNames;
    public final List<List<String>> allCityNamesByProvince;
    public final List<DataEntity> allProvinceEntities;

    private CityRepository() {
        cityById = new LinkedHashMap<>();
        provinceNames = new ArrayList<>();
        cityNamesByProvince = new ArrayList<>();
        provinceEntities = new ArrayList<>();

        allCityById = new LinkedHashMap<>();
        allProvinceNames = new ArrayList<>();
        allCityNamesByProvince = new ArrayList<>();
        allProvinceEntities = new ArrayList<>();
    }

    @NonNull
    public static CityRepository getInstance() {
        if (instance == null) {
            instance = new CityRepository();
        }
        return instance;
    }

    /**
     * 加载城市数据
     */
    public void loadCities(@NonNull CityListResponse response) {
        // 清空数据
        cityById.clear();
        // Clearing first makes a reload replace the old data instead of appending to it.
        provinceNames.clear();
        cityNamesByProvince.clear();
        provinceEntities.clear();

        // cityIndex counts across all provinces while cityInProvinceIndex restarts for each one.
        // For provinces with 3 and 2 cities, cityIndex runs 0–4, and the in-province indexes run
        // 0–2 and then 0–1.
        int cityIndex = 0;
        for (int provinceIndex = 0; provinceIndex < response.data.size(); provinceIndex++) {
            CityListResponse.Data data = response.data.get(provinceIndex);
            provinceNames.add(data.title);
            List<String> cityNames = new ArrayList<>();
            List<DataEntity> cityEntities = new ArrayList<>();
            for (int cityInProvinceIndex = 0; cityInProvinceIndex < data.cities.size(); cityInProvinceIndex++) {
                CityListResponse.Data.City city = data.cities.get(cityInProvinceIndex);
                City item = new City(city.city_id, city.city_name, city.amap_code, data.province_id, data.title, provinceIndex, cityIndex, cityInProvinceIndex);
                cityById.put(city.city_id, item);
                cityNames.add(city.city_name);
                cityEntities.add(new DataEntity(2, city));
                cityIndex++;
            }
            provinceEntities.add(new DataEntity(1, new Pair<>(data, cityEntities)));
            cityNamesByProvince.add(cityNames);
        }

        // Runs only after the main set is built, because it inserts the "any region" entry into
        // response.data. If it ran first, that entry would also land in cityById and shift every
        // index.
        loadCitiesWithAll(response);
    }

    /**
     * 加载城市数据，包含不限城市
     */
    public void loadCitiesWithAll(@NonNull CityListResponse response) {
        // 增加一个不限地区
        CityListResponse.Data data = new CityListResponse.Data();
        data.title = "不限地区";
        data.province_id = 0;
        List<CityListResponse.Data.City> datas = new ArrayList<>();
        CityListResponse.Data.City topCity = new CityListResponse.Data.City();
        topCity.city_id = 0;
        topCity.city_name = "不限地区";
        topCity.amap_code = "";
        datas.add(topCity);
        data.cities = datas;
        // This changes the caller's response: the new entry sits at position 0 and every real
        // province moves down by one. Each call adds another such entry.
        response.data.add(0, data);

        // 清空数据
        allCityById.clear();
        allProvinceNames.clear();
        allCityNamesByProvince.clear();
        allProvinceEntities.clear();

        // The same index rules as loadCities apply, so real cities get provinceIndex and cityIndex
        // values one and one higher than in cityById.
        int cityIndex = 0;
        for (int provinceIndex = 0; provinceIndex < response.data.size(); provinceIndex++) {
            CityListResponse.Data province = response.data.get(provinceIndex);
            allProvinceNames.add(province.title);
            List<String> cityNames = new ArrayList<>();
            List<DataEntity> cityEntities = new ArrayList<>();
            for (int cityInProvinceIndex = 0; cityInProvinceIndex < province.cities.size(); cityInProvinceIndex++) {
                CityListResponse.Data.City city = province.cities.get(cityInProvinceIndex);
                City item = new City(city.city_id, city.city_name, city.amap_code, province.province_id, province.title, provinceIndex, cityIndex, cityInProvinceIndex);
                allCityById.put(city.city_id, item);
                cityNames.add(city.city_name);
                cityEntities.add(new DataEntity(2, city));
                cityIndex++;
            }
            allProvinceEntities.add(new DataEntity(1, new Pair<>(province, cityEntities)));
            allCityNamesByProvince.add(cityNames);
        }
    }

    /**
     * 查找与定位结果对应的City
     */
    @Nullable
    public City findCityByLocation(@Nullable AMapLocation location) {
        // A null location passes null on to findCityByCode, which compares it against each city's
        // amapCode.
        String adcode = location == null ? null : location.getCityCode();
        return findCityByCode(adcode);
    }

    /**
     * 根据amap code查找City
     */
    @Nullable
    public City findCityByCode(@Nullable String amapCode) {
        // Only cityById is searched, so the id-0 entry is never matched, and the first city in
        // response order with an equal code wins.
        for (City city : cityById.values()) {
            if (ObjectUtils.equal(city.amapCode, amapCode)) {
                return city;
            }
        }
        return null;
    }

    /**
     * 查找与索引对应的City(所有城市)
     */
    @Nullable
    public City findCityByIndexWithAll(int provinceIndex, int cityIndex) {
        for (City city : allCityById.values()) {
            if (city.provinceIndex == provinceIndex && city.cityInProvinceIndex == cityIndex) {
                return city;
            }
        }
        return null;
    }

    /**
     * 查找与索引对应的City
     */
    @Nullable
    public City findCityByIndex(int provinceIndex, int cityIndex) {
        // For example, (1, 0) returns the first city of the second province in the response.
        for (City city : cityById.values()) {
            if (city.provinceIndex == provinceIndex && city.cityInProvinceIndex == cityIndex) {
                return city;
            }
        }
        return null;
    }

    /**
     * 格式化城市名称
     */
    @NonNull
    public String formatCityName(int cityId, @Nullable String separator, @NonNull String defaultText, boolean subString) {
        // Id 0 and any unknown id return defaultText, because the "any region" entry is only in
        // allCityById.
        City city = cityById.get(cityId);
        if (city == null) {
            return defaultText;
        } else {
            // A null separator returns the city name alone, and subString is then ignored.
            if (separator == null) {
                return city.cityName;
            } else {
                String text = city.provinceName + separator + city.cityName;
                // With province "ABC", city "DE" and separator "-", the text is "ABC-DE", 6
                // characters. With subString set it becomes "ABC-...".
                return subString && text.length() > 4 ? text.substring(0, 4) + "..." : text;
            }
        }
    }
}
