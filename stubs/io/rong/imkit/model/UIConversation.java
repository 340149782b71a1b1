// Stand-in for Rong IMKit (io.rong.imkit.model.UIConversation): a row of the conversation list:
// title and portrait from the type's conversation provider, summary from the latest message's
// provider, unread count; a gathered row stands for all conversations of its type.
package io.rong.imkit.model;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;

import io.rong.imkit.RongContext;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;

public class UIConversation {
    private Conversation.ConversationType conversationType;
    private String targetId;
    private String title;
    private Uri iconUrl;
    private Spannable content;
    private long time;
    private int unreadCount;
    private boolean gatherState;

    @SuppressWarnings("unchecked")
    public static UIConversation obtain(Context context, Conversation conversation, boolean gatherState) {
        UIConversation ui = new UIConversation();
        ui.conversationType = conversation.getConversationType();
        ui.targetId = conversation.getTargetId();
        ui.gatherState = gatherState;
        ui.unreadCount = conversation.getUnreadMessageCount();
        ui.time = conversation.getSentTime();
        IContainerItemProvider.ConversationProvider<?> provider = RongContext.getInstance().getConversationTemplate(ui.conversationType.getName());
        if (!gatherState && provider != null) {
            ui.title = provider.getTitle(ui.targetId);
            ui.iconUrl = provider.getPortraitUri(ui.targetId);
        }
        if (ui.title == null) ui.title = gatherState ? ui.conversationType.getName() : ui.targetId;
        IContainerItemProvider.MessageProvider summary = conversation.getLatestMessage() == null ? null
                : RongContext.getInstance().getMessageTemplate(conversation.getLatestMessage().getClass());
        if (summary != null) ui.content = summary.getContentSummary(context, conversation.getLatestMessage());
        return ui;
    }

    /** Adds another conversation of the type to this gathered row (conversations come newest first). */
    public void addGathered(Conversation conversation) { unreadCount += conversation.getUnreadMessageCount(); }

    public Conversation.ConversationType getConversationType() { return conversationType; }
    public String getConversationTargetId() { return targetId; }
    public String getUIConversationTitle() { return title; }
    public void setUIConversationTitle(String title) { this.title = title; }
    public Uri getIconUrl() { return iconUrl; }
    public void setIconUrl(Uri iconUrl) { this.iconUrl = iconUrl; }
    public Spannable getConversationContent() { return content; }
    public long getUIConversationTime() { return time; }
    public int getUnReadMessageCount() { return unreadCount; }
    /**
     * Fixed values: every row counts its unread messages and none is pinned, whereas the kit takes
     * these from the conversation's notification setting and its top flag.
     */
    public UnreadRemindType getUnReadType() { return UnreadRemindType.REMIND_WITH_COUNTING; }
    public boolean isTop() { return false; }
    public boolean getConversationGatherState() { return gatherState; }

    public enum UnreadRemindType { NO_REMIND, REMIND_ONLY, REMIND_WITH_COUNTING }
}
