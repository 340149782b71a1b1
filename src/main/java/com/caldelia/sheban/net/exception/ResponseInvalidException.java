/*
 * Unchecked exception that ties a failure to the BaseResponse it came from. Each constructor
 * mirrors one of RuntimeException's and keeps the response so a catcher can read it.
 */
package com.caldelia.sheban.net.exception;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.caldelia.sheban.net.model.BaseResponse;

public class ResponseInvalidException extends RuntimeException {

    public final BaseResponse response;

    public ResponseInvalidException(@NonNull BaseResponse response) {
        // The message joins response.msg with response.toString(); a null msg prints as "null".
        super(response.msg+"  response:"+response.toString());
        this.response = response;
    }

    public ResponseInvalidException(@NonNull BaseResponse response,String message) {
        super(message);
        this.response = response;
    }

    public ResponseInvalidException(@NonNull BaseResponse response,String message, Throwable cause) {
        super(message, cause);
        this.response = response;
    }

    public ResponseInvalidException(@NonNull BaseResponse response,Throwable cause) {
        super(cause);
        this.response = response;
    }

    /**
     * RuntimeException's suppression and stack-trace constructor exists on Android only from API
     * 24, hence the RequiresApi guard.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public ResponseInvalidException(@NonNull BaseResponse response,String message, Throwable cause,
                                    boolean enableSuppression,
                                    boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
        this.response = response;
    }
}
