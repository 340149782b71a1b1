/*
 * Request for the comments tied to one related uid.
 */
package com.caldelia.sheban.net.model.homepage;

import com.caldelia.sheban.net.model.BaseRequest;

public final class GetCommentRequest extends BaseRequest {
    public String related_uid;
}
