/*
 * Each listener serves one tagged request. On its first callback it posts a LocationResult with
 * that tag on the event bus and then removes itself from the shared client.
 */
package com.caldelia.sheban.business.city;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.caldelia.sheban.core.libraries.Libraries;

/**
 * 定位回调
 */
class LocationCallback implements AMapLocationListener {
    final CityLocator owner;
    final String requestTag;

    LocationCallback(CityLocator owner, String requestTag) {
        this.owner = owner;
        this.requestTag = requestTag;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        Libraries.INSTANCE.getEventBus().post(new LocationResult(requestTag, location));
        // Removing itself stops any later callback from posting again under this request's tag.
        owner.client.unRegisterLocationListener(this);
    }
}
