/*
 * Checked exception that carries a log string next to the usual message and cause, so callers must
 * declare or catch it. Every constructor sets log, and it is kept apart from getMessage().
 */
package com.caldelia.sheban.exception;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

public class LogException extends Exception {
    public final String log;


    public LogException(@NonNull String log) {
        // No message is set here, so getMessage() returns null and only log carries text.
        super();
        this.log=log;
    }

    public LogException(@NonNull String log, String message) {
        super(message);
        this.log=log;
    }

    public LogException(@NonNull String log, String message, Throwable cause) {
        super(message, cause);
        this.log=log;
    }

    public LogException(@NonNull String log, Throwable cause) {
        super(cause);
        this.log=log;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public LogException(@NonNull String log, String message, Throwable cause,
                        boolean enableSuppression,
                        boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
        this.log=log;
    }
}
