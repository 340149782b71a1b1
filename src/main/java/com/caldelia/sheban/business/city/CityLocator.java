/*
 * Wraps a single map-service location client, created lazily and set to deliver one fix per start.
 * Each request installs a new listener carrying the caller's tag. When the fix arrives, that
 * listener posts a LocationResult on the event bus.
 */
package com.caldelia.sheban.business.city;

import androidx.annotation.NonNull;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.caldelia.sheban.core.util.AppUtils;

/**
 * 城市定位
 */
public final class CityLocator {
    private static CityLocator instance;

    final AMapLocationClient client;

    private CityLocator() {
        this.client = new AMapLocationClient(AppUtils.getApp());
        AMapLocationClientOption option = new AMapLocationClientOption();
        // Once-location mode makes each startLocation call yield a single fix, not a stream.
        option.setOnceLocation(true);
        client.setLocationOption(option);
    }

    @NonNull
    public static CityLocator getInstance() {
        if (instance == null) {
            instance = new CityLocator();
        }
        return instance;
    }

    public void requestLocation(@NonNull String requestTag) {
        // Replacing the listener on each call ties the next fix to requestTag. A request made
        // before an earlier fix arrives takes over that fix's tag.
        client.setLocationListener(new LocationCallback(this, requestTag));
        client.startLocation();
    }
}
