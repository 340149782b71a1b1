/*
 * Checked IOException keeping a numeric code, msg and data; its message is formatted as, for
 * example, "msg:bad  code:5" for msg "bad" and code 5.
 */
package com.caldelia.sheban.net.exception;

import androidx.annotation.NonNull;

import java.io.IOException;

public class ResponseCodeException extends IOException{

    public final int code;
    public final String msg;
    public final String data;

    public ResponseCodeException(int code, @NonNull String msg) {
        super("msg:"+msg+"  code:"+code+"");
        this.code=code;
        this.msg=msg;
        // The two-argument form stores an empty string, so data is non-null after it.
        this.data="";
    }

    public ResponseCodeException(int code, @NonNull String msg, String data) {
        super("msg:"+msg+"  code:"+code+"");
        this.code=code;
        this.msg=msg;
        this.data=data;
    }
}
