/*
 * Immutable payload that the open-message provider posts on the event bus when an item is tapped.
 * It carries the provider key, the message content and the chat item wrapper.
 */
package com.caldelia.sheban.business.redpacket;

import androidx.annotation.NonNull;

import io.rong.imkit.model.UIMessage;

public final class RedPacketOpenEvent {
    public final String providerKey;
    public final RedPacketOpenMessage message;
    public final UIMessage uiMessage;

    public RedPacketOpenEvent(@NonNull String providerKey, @NonNull RedPacketOpenMessage message, @NonNull UIMessage uiMessage) {
        this.providerKey = providerKey;
        this.message = message;
        this.uiMessage = uiMessage;
    }
}
