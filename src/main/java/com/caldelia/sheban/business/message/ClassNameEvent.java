/*
 * Event that pairs a target class name with a string payload; PrivateConversationFragment compares
 * targetClassName against TextMessageProvider's class name.
 */
package com.caldelia.sheban.business.message;

import androidx.annotation.NonNull;

public final class ClassNameEvent {
    public final String targetClassName;
    public final String payload;

    public ClassNameEvent(@NonNull String targetClassName, @NonNull String payload) {
        this.targetClassName = targetClassName;
        this.payload = payload;
    }
}
