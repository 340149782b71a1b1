package com.caldelia.sheban.net;

import androidx.annotation.NonNull;

import com.caldelia.sheban.business.account.AccountManager;
import com.caldelia.sheban.common.AppConfig;
import com.caldelia.sheban.common.ObjectUtils;
import com.caldelia.sheban.net.converter.GsonConverterFactory;
import com.caldelia.sheban.prefs.AppPrefs;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Builds the Retrofit services. The base URL is the current environment's: the app's server, or
 * the URL stored under AppPrefs "switch_base_url" (a test server), read on every create() so a
 * switch takes effect on the next request. The login token goes out as the "token" header.
 */
public final class NetHelper {

    public enum Environment {
        /**
         * The app's server.
         */
        RELEASE(AppConfig.BASE_URL),
        /**
         * The base URL stored under AppPrefs "switch_base_url"; getEnvironment() fills in url.
         */
        SWITCHED(null);

        public String url;

        Environment(String url) {
            this.url = url;
        }
    }

    private static NetHelper instance;

    private final OkHttpClient client;
    private Retrofit retrofit;
    private String retrofitUrl;

    @NonNull
    public static synchronized NetHelper getInstance() {
        if (instance == null) {
            instance = new NetHelper();
        }
        return instance;
    }

    private NetHelper() {
        client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    // Read at request time, so a login or logout applies to the next request.
                    String token = AccountManager.getInstance().getToken();
                    Request request = chain.request();
                    if (ObjectUtils.isNotEmpty(token)) {
                        request = request.newBuilder().header("token", token).build();
                    }
                    return chain.proceed(request);
                })
                .build();
    }

    @NonNull
    public Environment getEnvironment() {
        String url = AppPrefs.getInstance().get(AppPrefs.SWITCH_BASE_URL_KEY, "");
        if (url.isEmpty()) {
            return Environment.RELEASE;
        }
        Environment.SWITCHED.url = url;
        return Environment.SWITCHED;
    }

    @NonNull
    public synchronized <T> T create(@NonNull Class<T> service) {
        String url = getEnvironment().url;
        if (retrofit == null || !url.equals(retrofitUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(new GsonConverterFactory())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofitUrl = url;
        }
        return retrofit.create(service);
    }
}
