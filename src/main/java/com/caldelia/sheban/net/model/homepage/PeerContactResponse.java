/*
 * Response with the peer uid and its WeChat and QQ contact strings; isValid is not overridden, so
 * data may be null.
 */
package com.caldelia.sheban.net.model.homepage;

import com.caldelia.sheban.core.util.BaseModel;
import com.caldelia.sheban.net.model.BaseResponse;

public final class PeerContactResponse extends BaseResponse {
    public Data data;

    public final class Data implements BaseModel {
        public String peer_uid;
        public String wechat;
        public String qq;
    }
}
