/*
 * Paged request carrying only page and the inherited area_code.
 */
package com.caldelia.sheban.net.model;

public final class EmptyPagingRequest extends BasePagingRequest {
    public EmptyPagingRequest(int page) {
        super(page);
    }
}
