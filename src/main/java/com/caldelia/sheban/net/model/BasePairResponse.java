/*
 * Combines two responses into one, valid only when its own base check and both parts pass.
 */
package com.caldelia.sheban.net.model;

import androidx.annotation.NonNull;

/**
 * 简单的配对 a,b 返回结果
 */
public abstract class BasePairResponse<AResponse extends BaseResponse, BResponse extends BaseResponse>
        extends BaseResponse {

    public final AResponse aResponse;
    public final BResponse bResponse;

    public BasePairResponse(@NonNull AResponse aResponse, @NonNull BResponse bResponse) {
        this.aResponse = aResponse;
        this.bResponse = bResponse;
    }

    @Override
    public boolean isValid() {
        // The check short-circuits, so bResponse is not checked once aResponse is invalid.
        return super.isValid() && aResponse.isValid() && bResponse.isValid();
    }
}
