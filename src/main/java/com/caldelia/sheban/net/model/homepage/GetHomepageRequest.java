/*
 * Paged homepage query carrying a fetch mode, location, city ids and optional filters on nickname,
 * sex, height, cup and work. create starts at page 1 for one sex; clone builds a new request at
 * the same page with each field declared here copied, so a caller can change the copy without
 * touching the original.
 */
package com.caldelia.sheban.net.model.homepage;

import com.caldelia.sheban.net.model.BasePagingRequest;

public final class GetHomepageRequest extends BasePagingRequest {
    public int get_type;//0获取第一页信息，1获取下下一页，3访问后台数据，4获取缓存数据
    /**
     * Boxed fields may be null, meaning not set, while the int fields fall back to 0.
     */
    public Float lon;
    public Float lat;
    public int city_id;//缓存中的city_id通过地址再细分得到的city_id值
    public Integer refresh_city_id;
    public String nickname;
    public int sex;
    /** Condition search (HomeSearchFemaleFragment / HomeSearchMaleFragment); null when not chosen. */
    public Integer min_height;
    public Integer max_height;
    public String min_cup;
    public String max_cup;
    public String work;

    public GetHomepageRequest(int page) {
        super(page);
    }

    public static GetHomepageRequest create(int sex) {
        GetHomepageRequest r = new GetHomepageRequest(1);
        r.sex = sex;
        return r;
    }

    @Override
    public GetHomepageRequest clone() {
        GetHomepageRequest r = new GetHomepageRequest(page);
        r.get_type = get_type;
        r.lon = lon;
        r.lat = lat;
        r.city_id = city_id;
        r.refresh_city_id = refresh_city_id;
        r.nickname = this.nickname;
        r.sex = sex;
        r.min_height = min_height;
        r.max_height = max_height;
        r.min_cup = min_cup;
        r.max_cup = max_cup;
        r.work = work;
        return r;
    }
}
