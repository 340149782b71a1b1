// Stand-in for Rong IM (io.rong.imlib.model.Message): a message as the signed-in user sees it
// (SEND = written by them, RECEIVE = written to them).
package io.rong.imlib.model;

/**
 * obtain fills peer, type and payload; direction starts as SEND, while sender, time and uId wait
 * for their setters.
 */
public class Message {
    private Conversation.ConversationType conversationType;
    private String targetId;
    private MessageDirection messageDirection = MessageDirection.SEND;
    private String senderUserId;
    private long sentTime;
    private MessageContent content;
    private String uId;

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message message = new Message();
        message.targetId = targetId;
        message.conversationType = type;
        message.content = content;
        return message;
    }

    public Conversation.ConversationType getConversationType() { return conversationType; }
    public String getTargetId() { return targetId; }
    public MessageDirection getMessageDirection() { return messageDirection; }
    public void setMessageDirection(MessageDirection direction) { messageDirection = direction; }
    public String getSenderUserId() { return senderUserId; }
    public void setSenderUserId(String senderUserId) { this.senderUserId = senderUserId; }
    public long getSentTime() { return sentTime; }
    public void setSentTime(long sentTime) { this.sentTime = sentTime; }
    public MessageContent getContent() { return content; }
    public String getUId() { return uId; }
    public void setUId(String uId) { this.uId = uId; }

    public enum MessageDirection {
        SEND(1), RECEIVE(2);

        private final int value;

        MessageDirection(int value) { this.value = value; }

        public int getValue() { return value; }

        /**
         * Only 2 gives RECEIVE; every other code, 0 included, gives SEND.
         */
        public static MessageDirection setValue(int code) { return code == 2 ? RECEIVE : SEND; }
    }
}
