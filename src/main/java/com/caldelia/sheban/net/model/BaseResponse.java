/*
 * Holds the server msg; isValid defaults to true, and overrides must call super as CallSuper
 * requires.
 */
package com.caldelia.sheban.net.model;

import androidx.annotation.CallSuper;

import com.caldelia.sheban.core.util.BaseModel;

public abstract class BaseResponse implements BaseModel {
    public String msg;

    @CallSuper
    public boolean isValid() {
        return true;
    }
}
