/*
 * Turns a failed request into a toast: handle logs the throwable, then shows the text getMessage
 * picks by testing the exception type in a fixed order, first match winning.
 */
package com.caldelia.sheban.net;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldelia.sheban.common.ObjectUtils;
import com.caldelia.sheban.core.debug.DebugLogKt;
import com.caldelia.sheban.core.exception.WTFException;
import com.caldelia.sheban.core.util.AppUtils;
import com.caldelia.sheban.core.util.UiUtils;
import com.caldelia.sheban.net.exception.ResponseCodeException;
import com.caldelia.sheban.net.exception.ResponseInvalidException;
import com.google.gson.JsonParseException;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * Tells the user why a request failed, as a toast.
 */
public final class ErrorHandler {

    private ErrorHandler() {
        // Throwing here means the class cannot be instantiated, even through reflection.
        throw new WTFException();
    }

    public static void handle(@Nullable Context context, @NonNull Throwable throwable) {
        DebugLogKt.log(throwable);
        // With no context, the toast uses the application context.
        UiUtils.instance.showToast(context != null ? context : AppUtils.getApp(), getMessage(throwable));
    }

    /**
     * The server's msg for a ResponseCodeException; plain messages for everything else.
     */
    @NonNull
    public static String getMessage(@NonNull Throwable throwable) {
        if (throwable instanceof ResponseCodeException) {
            ResponseCodeException exception = (ResponseCodeException) throwable;
            // An empty server msg falls back to the code; for example, code 500 gives "请求失败
            // (500)".
            return ObjectUtils.isNotEmpty(exception.msg) ? exception.msg : "请求失败 (" + exception.code + ")";
        }
        if (throwable instanceof ResponseInvalidException || throwable instanceof JsonParseException) {
            return "数据异常，请稍后重试";
        }
        if (throwable instanceof HttpException) {
            // The HTTP status is shown; for example, a 404 gives "服务器异常 (404)".
            return "服务器异常 (" + ((HttpException) throwable).code() + ")";
        }
        if (throwable instanceof IOException) {
            return "网络连接失败，请检查网络";
        }
        // Any other throwable gets this generic text.
        return "请求失败";
    }
}
