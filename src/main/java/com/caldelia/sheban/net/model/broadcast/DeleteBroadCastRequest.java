/*
 * Request body that identifies the broadcast to delete by broadcast_id and city_id.
 */
package com.caldelia.sheban.net.model.broadcast;

import com.caldelia.sheban.net.model.BaseRequest;

public class DeleteBroadCastRequest extends BaseRequest {

    public int broadcast_id;

    public int city_id;

}
