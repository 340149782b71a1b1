// Stand-in for AMap location (com.amap.api.location.AMapLocationClient), not served. There is no
// GPS, Wi-Fi or cell network to locate by on this host: the position is the one the run or a test
// set with the stand-in-only setStandInLocation. startLocation answers on the main looper to every
// registered listener, a first fix taking a second as a device's does (once in once mode, else
// every 2 s until stopLocation): without a location permission error 12, with no position set
// error 13, else that position.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    private static final long INTERVAL_MS = 2000, FIRST_FIX_MS = 1000;
    private static boolean standInSet;
    private static double standInLatitude;
    private static double standInLongitude;
    private static String standInProvince;
    private static String standInCity;
    private static String standInCityCode;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private final Runnable answer = this::answer;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Stand-in only: the position every later fix reports. */
    public static void setStandInLocation(double latitude, double longitude, String province, String city, String cityCode) {
        standInLatitude = latitude;
        standInLongitude = longitude;
        standInProvince = province;
        standInCity = city;
        standInCityCode = cityCode;
        standInSet = true;
    }

    /** Stand-in only: no position any more; fixes fail with error 13. */
    public static void clearStandInLocation() {
        standInSet = false;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void startLocation() {
        handler.removeCallbacks(answer);
        handler.postDelayed(answer, FIRST_FIX_MS);
    }

    public void stopLocation() {
        handler.removeCallbacks(answer);
    }

    private void answer() {
        if (!option.isOnceLocation()) {
            handler.postDelayed(answer, INTERVAL_MS);
        }
        AMapLocation location = locate();
        for (AMapLocationListener listener : new ArrayList<>(listeners)) {
            listener.onLocationChanged(location);
        }
    }

    private AMapLocation locate() {
        AMapLocation location = new AMapLocation("lbs");
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
            location.setErrorInfo("缺少定位权限");
        } else if (!standInSet) {
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP);
            location.setErrorInfo("定位失败: no position source on this host");
        } else {
            location.setLatitude(standInLatitude);
            location.setLongitude(standInLongitude);
            location.setProvince(standInProvince);
            location.setCity(standInCity);
            location.setCityCode(standInCityCode);
            location.setTime(System.currentTimeMillis());
        }
        return location;
    }
}
