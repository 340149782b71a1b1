/*
 * Request body naming the file_url to delete on the server.
 */
package com.caldelia.sheban.net.model.common;

import com.caldelia.sheban.net.model.BaseRequest;

public final class DeleteRequest extends BaseRequest {
    public String file_url;
}
