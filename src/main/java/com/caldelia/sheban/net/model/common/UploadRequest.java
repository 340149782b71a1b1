/*
 * Request body that describes an upload: a file_url plus type, description and to_album ints.
 */
package com.caldelia.sheban.net.model.common;

import com.caldelia.sheban.net.model.BaseRequest;

public class UploadRequest extends BaseRequest {
    public int type;
    public int description;
    public String file_url;
    public int to_album;
}
