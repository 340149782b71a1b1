/*
 * Loads three sets of reference data at startup: the city list, the registration options and the
 * privacy flag. For each, it first parses a JSON copy bundled as a raw resource and applies it at
 * once, then subscribes to the matching API call so that a successful response overwrites the same
 * data later. The results go to the CityRepository and ProfileOptions singletons, not to this
 * class. init() must run before getInstance(), because constructing the instance is what starts
 * all three loads.
 */
package com.caldelia.sheban.preload;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.RawRes;

import com.caldelia.sheban.R;
import com.caldelia.sheban.business.city.CityRepository;
import com.caldelia.sheban.core.libraries.Libraries;
import com.caldelia.sheban.core.exception.WTFException;
import com.caldelia.sheban.core.util.ResourceUtils;
import com.caldelia.sheban.userinfo.ProfileOptions;
import com.caldelia.sheban.net.ApiService;
import com.caldelia.sheban.net.model.BaseResponse;
import com.caldelia.sheban.net.model.common.CityListResponse;
import com.caldelia.sheban.net.model.common.GetShowPrivacyResponse;
import com.caldelia.sheban.net.model.user.GetRegisterDataResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public final class StartupDataLoader {

    /**
     * Field initializers run before the constructor body, so the client is ready when the
     * constructor starts the loads.
     */
    private final ApiService apiClient = ApiService.getInstance();

    private static StartupDataLoader instance;

    private StartupDataLoader() {
        loadCityList();
        loadRegisterData();
        loadPrivacyData();
    }

    @NonNull
    public static StartupDataLoader getInstance() {
        // Throws if init() has not been called yet; this accessor never creates the instance.
        if (instance == null) {
            throw new WTFException();
        }
        return instance;
    }

    public static void init() {
        // Repeated calls return early, so the bundled parsing and network requests happen once per
        // process.
        if (instance != null) {
            return;
        }
        instance = new StartupDataLoader();
    }

    private void loadCityList() {
        // The API call is made with argument 0, and its result is passed into CityRepository.
        loadAndCache(CityListResponse.class,
                R.raw.city_list,
                apiClient.commonApi.getCityList(0),
                response -> CityRepository.getInstance().loadCities(response));
    }

    private void loadRegisterData() {
        loadAndCache(GetRegisterDataResponse.class,
                R.raw.get_register_data,
                apiClient.userApi.getRegisterData(),
                response -> ProfileOptions.getInstance().applyRegisterData(response));
    }

    private void loadPrivacyData() {
        loadAndCache(GetShowPrivacyResponse.class,
                R.raw.get_show_privacy,
                apiClient.commonApi.getShowPrivacy(),
                response -> ProfileOptions.getInstance().applyPrivacy(response));
    }

    /**
     * Applies the bundled raw JSON first, then refreshes from the network.
     */
    @SuppressLint("CheckResult")
    private <Response extends BaseResponse> void loadAndCache(@NonNull Class<Response> clazz,
                                                              @RawRes int rawResId,
                                                              @NonNull Observable<Response> api,
                                                              @NonNull Consumer<Response> consumer) {
        // When readRawText gives null, the bundled step is skipped and only the network result
        // will ever be applied.
        String json = ResourceUtils.INSTANCE.readRawText(rawResId);
        if (json != null) {
            final Response response = Libraries.INSTANCE.getGson().fromJson(json, clazz);
            // Exceptions thrown while applying the bundled data are swallowed, so a malformed
            // bundled file still lets the network refresh below be subscribed.
            try {
                consumer.accept(response);
            } catch (Exception ignored) {
            }
        }
        // The request runs on the io scheduler and the same consumer runs on the main thread, so
        // the server data replaces the bundled data; a failed request leaves the bundled values in
        // place.
        api.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, t -> {
                    // network errors are ignored; the bundled data stays in use
                });
    }

}
