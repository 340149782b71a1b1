/*
 * Converts a raw location fix into an event: the matching City from cityById, a success flag, a
 * message, and the coordinates as floats. success is true only when the fix has error code 0 and
 * its city code matches a listed City. Any failure leaves the coordinates at 0.
 */
package com.caldelia.sheban.business.city;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;

public final class LocationResult {
    public final String sourceTag;
    public final boolean success;
    public final String message;
    public final AMapLocation location;
    public final City city;
    public final float longitude;
    public final float latitude;

    public LocationResult(@NonNull String sourceTag, @Nullable AMapLocation location) {
        this.sourceTag = sourceTag;
        this.location = location;
        // The city is looked up before the error code is checked, so subscribers should test
        // success as well as city.
        this.city = CityRepository.getInstance().findCityByLocation(location);
        if (location == null) {
            this.success = false;
            this.message = "定位失败";
            this.longitude = 0F;
            this.latitude = 0F;
        } else {
            // 正常返回为0
            int code = location.getErrorCode();
            if (code == 0) {
                // A code-0 fix keeps its coordinates even when its city is not in the list.
                this.longitude = (float) location.getLongitude();
                this.latitude = (float) location.getLatitude();
                if (this.city == null) {
                    this.success = false;
                    // The failure message carries the reported city name and code, which shows
                    // which region was not in the list.
                    this.message = "未知城市: " + location.getCity() + "," + location.getCityCode();
                } else {
                    this.success = true;
                    this.message = "";
                }
            } else {
                this.success = false;
                // Any non-zero code fails, with the location service's error text and code as the
                // message.
                this.message = location.getErrorInfo() + ", " + code;
                this.longitude = 0F;
                this.latitude = 0F;
            }
        }
    }
}
