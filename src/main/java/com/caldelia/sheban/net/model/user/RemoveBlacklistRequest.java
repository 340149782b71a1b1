/*
 * Request carrying the uid to remove from the blacklist.
 */
package com.caldelia.sheban.net.model.user;

import com.caldelia.sheban.net.model.BaseRequest;

/**
 * 解除黑名单uid
 */
public final class RemoveBlacklistRequest extends BaseRequest {
    public String target_uid;
}
