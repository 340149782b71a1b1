/*
 * Request body that names a related uid and a list of comment names to add.
 */
package com.caldelia.sheban.net.model.homepage;

import com.caldelia.sheban.net.model.BaseRequest;

import java.util.List;

public final class AddCommentRequest extends BaseRequest {
    public String related_uid;
    public List<String> comment_names;
}
