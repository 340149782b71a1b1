/*
 * Unchecked exception thrown where execution should never arrive, such as private utility
 * constructors and an unknown switch case. Its constructors only forward to RuntimeException.
 */
package com.caldelia.sheban.core.exception;

import android.os.Build;

import androidx.annotation.RequiresApi;

public class WTFException extends RuntimeException {
    public WTFException() {
    }

    public WTFException(String message) {
        super(message);
    }

    public WTFException(String message, Throwable cause) {
        super(message, cause);
    }

    public WTFException(Throwable cause) {
        super(cause);
    }

    /**
     * The four-argument RuntimeException constructor only exists on Android from API 24.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public WTFException(String message, Throwable cause,
                        boolean enableSuppression,
                        boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
