/*
 * Final concrete form of BasePairResponse with no added behaviour, created directly to combine two
 * responses.
 */
package com.caldelia.sheban.net.model;

import androidx.annotation.NonNull;

public final class SimplePairResponse<AResponse extends BaseResponse, BResponse extends BaseResponse>
        extends BasePairResponse<AResponse, BResponse> {

    public SimplePairResponse(@NonNull AResponse aResponse, @NonNull BResponse bResponse) {
        super(aResponse, bResponse);
    }

}
