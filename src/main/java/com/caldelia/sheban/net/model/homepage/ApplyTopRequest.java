/*
 * Request body holding only an order type code, beside the base request fields.
 */
package com.caldelia.sheban.net.model.homepage;

import com.caldelia.sheban.net.model.BaseRequest;

public class ApplyTopRequest extends BaseRequest {
    public int order_type;
}
