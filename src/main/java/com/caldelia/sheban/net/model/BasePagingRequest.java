/*
 * Base for paged list requests, sending page alongside area_code.
 */
package com.caldelia.sheban.net.model;

/**
 * 列表请求
 */
public abstract class BasePagingRequest extends BaseRequest {
    public int page;

    public BasePagingRequest(int page) {
        this.page = page;
    }
}
