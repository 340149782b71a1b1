/*
 * Request body that reports app activation along with the idfa and imie identifiers.
 */
package com.caldelia.sheban.net.model.common;

import com.caldelia.sheban.net.model.BaseRequest;

public final class AppActiveRequest extends BaseRequest {

    public String idfa;

    public String imie;
}
