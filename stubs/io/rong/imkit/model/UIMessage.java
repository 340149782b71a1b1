// Stand-in for Rong IMKit (io.rong.imkit.model.UIMessage): a message as the chat list shows it.
package io.rong.imkit.model;

import android.text.SpannableStringBuilder;

import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

public class UIMessage {
    private final Message message;

    private UIMessage(Message message) { this.message = message; }

    public static UIMessage obtain(Message message) { return new UIMessage(message); }

    public Message getMessage() { return message; }
    public MessageContent getContent() { return message.getContent(); }
    public Message.MessageDirection getMessageDirection() { return message.getMessageDirection(); }
    public Conversation.ConversationType getConversationType() { return message.getConversationType(); }
    public String getTargetId() { return message.getTargetId(); }
    public String getSenderUserId() { return message.getSenderUserId(); }
    public long getSentTime() { return message.getSentTime(); }

    /** A TextMessage's text with emoji resolved; null for other contents. */
    public SpannableStringBuilder getTextMessageContent() {
        String text = message.getContent() instanceof TextMessage ? ((TextMessage) message.getContent()).getContent() : null;
        return text == null ? null : new SpannableStringBuilder(AndroidEmoji.ensure(text));
    }
}
