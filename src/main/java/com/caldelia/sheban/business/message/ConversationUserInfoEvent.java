/*
 * Value object that ties a user id and its Rong UserInfo to a conversation type;
 * PrivateConversationFragment acts on it only when userId equals the signed-in account's uid.
 */
package com.caldelia.sheban.business.message;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class ConversationUserInfoEvent {
    public final String userId;
    public final Conversation.ConversationType conversationType;
    public final UserInfo userInfo;

    public ConversationUserInfoEvent(Conversation.ConversationType conversationType, UserInfo userInfo, String userId) {
        this.conversationType = conversationType;
        this.userInfo = userInfo;
        this.userId = userId;
    }
}
