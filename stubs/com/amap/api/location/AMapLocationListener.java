// Stand-in for AMap location (com.amap.api.location), not served: hears each fix or failure.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
