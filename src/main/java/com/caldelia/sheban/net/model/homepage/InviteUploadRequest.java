/*
 * Request carrying a single peer_uid string for an invite upload.
 */
package com.caldelia.sheban.net.model.homepage;

import com.caldelia.sheban.net.model.BaseRequest;

public final class InviteUploadRequest extends BaseRequest {
    public String peer_uid;//	新邀请人手机号，除空格外11位
}
