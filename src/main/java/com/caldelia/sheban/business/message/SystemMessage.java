/*
 * Serializable holder for a path, a broadcast id, a peer uid and a list of nickname indexes,
 * marked @Keep.
 */
package com.caldelia.sheban.business.message;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public final class SystemMessage implements Serializable {
    public String active_path;
    public int broadcast_id;
    public String peer_uid;
    public List<Integer> nickname_index;
}
