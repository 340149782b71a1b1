/*
 * Immutable payload carrying a red packet send message, its chat item wrapper and the key of the
 * provider that posted it. RedPacketDetailFragment finishes its activity when one is delivered to
 * it on the main thread.
 */
package com.caldelia.sheban.business.redpacket;

import androidx.annotation.NonNull;

import io.rong.imkit.model.UIMessage;

public final class RedPacketSendEvent {
    public final String providerKey;
    public final RedPacketSendMessage message;
    public final UIMessage uiMessage;

    public RedPacketSendEvent(@NonNull String providerKey, @NonNull RedPacketSendMessage message, @NonNull UIMessage uiMessage) {
        this.providerKey = providerKey;
        this.message = message;
        this.uiMessage = uiMessage;
    }
}
