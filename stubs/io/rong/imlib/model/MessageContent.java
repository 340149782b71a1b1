// Stand-in for Rong IM (io.rong.imlib.model.MessageContent): base of message payloads; a payload
// travels as the bytes of encode() and comes back through its byte[] constructor.
package io.rong.imlib.model;

import android.os.Parcelable;

public abstract class MessageContent implements Parcelable {
    public MessageContent() {
    }

    public MessageContent(byte[] data) {
    }

    public abstract byte[] encode();
}
