/*
 * Fetches the bytes for one Glide load with a single OkHttp call and gives the response stream
 * back to Glide. loadData copies the GlideUrl and its headers into a request, stores Glide's
 * callback and enqueues the call with this object as the OkHttp callback. onResponse or onFailure
 * then report to Glide from OkHttp's thread. cancel can run on another thread while the call is in
 * flight, which is why the call field is volatile. cleanup closes the stream and body after Glide
 * has finished with the data.
 */
package com.caldelia.sheban.business.image;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;
import com.bumptech.glide.util.Preconditions;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Glide 通过它用 OkHttp 获取图片数据。
 */
public class OkHttpStreamFetcher implements DataFetcher<InputStream>, Callback {
    private static final String TAG = "OkHttpFetcher";
    private final Call.Factory callFactory;
    private final GlideUrl glideUrl;
    private InputStream stream;
    private ResponseBody responseBody;
    private DataFetcher.DataCallback<? super InputStream> callback;
    private volatile Call call;

    public OkHttpStreamFetcher(Call.Factory client, GlideUrl url) {
        this.callFactory = client;
        this.glideUrl = url;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super InputStream> callback) {
        Request.Builder requestBuilder = new Request.Builder().url(glideUrl.toStringUrl());
        for (Map.Entry<String, String> headerEntry : glideUrl.getHeaders().entrySet()) {
            requestBuilder.addHeader(headerEntry.getKey(), headerEntry.getValue());
        }
        Request request = requestBuilder.build();
        // The callback is stored before enqueue, because OkHttp may call onResponse or onFailure
        // on another thread as soon as the call is queued.
        this.callback = callback;

        // The call is kept in a field so that cancel can stop it later.
        call = callFactory.newCall(request);
        call.enqueue(this);
    }

    @Override
    public void cleanup() {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            // Ignored
        }
        if (responseBody != null) {
            responseBody.close();
        }
        callback = null;
    }

    @Override
    public void cancel() {
        // Reading the volatile field once into a local makes the null check and the cancel act on
        // the same call.
        Call local = call;
        if (local != null) {
            local.cancel();
        }
    }

    @Override
    @NonNull
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    @NonNull
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "OkHttp failed to obtain result", e);
        }
        callback.onLoadFailed(e);
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        // The body is stored even for unsuccessful responses, so that cleanup closes it in every
        // case.
        responseBody = response.body();
        if (response.isSuccessful()) {
            // Throws if a successful response has no body, instead of failing later with a null
            // dereference.
            Preconditions.checkNotNull(responseBody);
            long contentLength = responseBody.contentLength();
            // Wraps the body stream together with its declared length. OkHttp reports -1 when the
            // length is unknown.
            stream = ContentLengthInputStream.obtain(responseBody.byteStream(), contentLength);
            callback.onDataReady(stream);
        } else {
            // A non-success status is reported as an HttpException carrying the server's message
            // and status code.
            callback.onLoadFailed(new HttpException(response.message(), response.code()));
        }
    }
}
