/*
 * Request for a peer's contact details, with a get_type mode code.
 */
package com.caldelia.sheban.net.model.homepage;

import com.caldelia.sheban.net.model.BaseRequest;

public final class PeerContactRequest extends BaseRequest {
    public String peer_uid;
    public int get_type;//0弹框获取 1已支付查看
}
