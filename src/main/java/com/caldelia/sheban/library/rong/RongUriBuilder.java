package com.caldelia.sheban.library.rong;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.caldelia.sheban.core.util.AppUtils;

import java.util.Map;

/**
 * Builds the URIs Rong IMKit's fragments read: rong://<package>/<path>?<key>=<value>..., e.g. a
 * conversation list with one query parameter per conversation type ("false": listed one by one).
 */
public final class RongUriBuilder {

    private RongUriBuilder() {
    }

    @NonNull
    public static Uri build(@NonNull String path, @NonNull Map<String, String> params) {
        Uri.Builder builder = Uri.parse("rong://" + AppUtils.getApp().getPackageName()).buildUpon().appendPath(path);
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        return builder.build();
    }
}
