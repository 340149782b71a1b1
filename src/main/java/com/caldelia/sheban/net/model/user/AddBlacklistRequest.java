/*
 * Request carrying the single uid to add to the blacklist.
 */
package com.caldelia.sheban.net.model.user;

import com.caldelia.sheban.net.model.BaseRequest;

/**
 * 添加指定uid到黑名单
 */
public final class AddBlacklistRequest extends BaseRequest {
    public String target_uid;
}
