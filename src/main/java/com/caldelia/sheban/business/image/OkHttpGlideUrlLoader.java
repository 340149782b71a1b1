package com.caldelia.sheban.business.image;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * 将Glide封装的图片加载请求转成OkHttp的请求。
 */
public class OkHttpGlideUrlLoader implements ModelLoader<GlideUrl, InputStream> {

    /**
     * The internal client used to execute load requests.
     */
    private final Call.Factory callFactory;

    /**
     * Creates a loader that fetches data with the given call factory.
     */
    public OkHttpGlideUrlLoader(@NonNull Call.Factory client) {
        this.callFactory = client;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(@NonNull GlideUrl model, int width, int height, @NonNull Options options) {
        // Each load gets a new fetcher because the fetcher holds per-request state: call, stream
        // and body.
        return new ModelLoader.LoadData<>(model, new OkHttpStreamFetcher(callFactory, model));
    }

    @Override
    public boolean handles(@NonNull GlideUrl model) {
        // Every GlideUrl is accepted, so once registered this loader takes all URL loads.
        return true;
    }

    /**
     * The default factory for {@link OkHttpGlideUrlLoader}s.
     */
    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {

        /**
         * volatile so the double-checked locking below publishes a fully built client to other
         * threads.
         */
        private static volatile Call.Factory sInternalClient;
        private final Call.Factory client;

        /**
         * Constructor for a new Factory that runs requests using a static singleton client.
         */
        public Factory() {
            // Every Factory made this way shares one OkHttpClient, created on first use.
            this(getInternalClient());
        }

        /**
         * Lazily creates and returns the shared client used for load requests.
         */
        private static Call.Factory getInternalClient() {
            // The outer check skips locking after creation. The inner check keeps two racing
            // threads from each building a client.
            if (sInternalClient == null) {
                synchronized (Factory.class) {
                    if (sInternalClient == null) {
                        sInternalClient = new OkHttpClient();
                    }
                }
            }
            return sInternalClient;
        }

        /**
         * Constructor for a new Factory that runs requests using given client.
         *
         * @param client the call factory used for requests.
         */
        public Factory(@NonNull Call.Factory client) {
            this.client = client;
        }

        @Override
        @NonNull
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new OkHttpGlideUrlLoader(client);
        }

        @Override
        public void teardown() {
        }
    }
}
