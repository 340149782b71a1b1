/*
 * Response for calls whose data is a string; isValid keeps the default true.
 */
package com.caldelia.sheban.net.model;

/**
 * 返回data是空字符串
 */
public final class EmptyStringResponse extends BaseResponse {
    public String data;
}
