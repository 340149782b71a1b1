/*
 * Coin check request with an added peer_uid that names the other user.
 */
package com.caldelia.sheban.net.model.user;

public class MakeCoinRequest extends CheckCoinRequest {
    public String peer_uid;
}
