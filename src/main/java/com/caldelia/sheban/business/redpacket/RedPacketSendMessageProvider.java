/*
 * Renders red-packet send messages in the Rong IM conversation list. newView inflates the item
 * layout and stores a ViewHolder in the view's tag, and bindView reads that holder back to show
 * the message text. A tap does nothing locally; it publishes an event on the app-wide event bus.
 * Conversation previews get a fixed "[红包]" summary.
 */
package com.caldelia.sheban.business.redpacket;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.caldelia.sheban.R;
import com.caldelia.sheban.core.libraries.Libraries;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * 红包发送消息的展示类
 */
@ProviderTag(messageContent = RedPacketSendMessage.class)
public final class RedPacketSendMessageProvider extends IContainerItemProvider.MessageProvider<RedPacketSendMessage> {
    /**
     * Identifies this provider as the source of each RedPacketSendEvent it posts.
     */
    public static final String PROVIDER_TAG = "red_packet_send_message_provider";

    @Override
    public void bindView(View view, int position, RedPacketSendMessage content, UIMessage message) {
        // The holder was attached in newView, so a reused view needs no repeated findViewById
        // lookup.
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.contentTextView.setText(content.getContent());
    }

    @Override
    public void onItemClick(View view, int position, RedPacketSendMessage content, UIMessage message) {
        // The event carries both the message content and the UI message, so a subscriber receives
        // everything it needs to handle the tap.
        Libraries.INSTANCE.getEventBus().post(new RedPacketSendEvent(PROVIDER_TAG, content, message));
    }

    @Override
    public Spannable getContentSummary(Context context, RedPacketSendMessage data) {
        // A null message gets no summary rather than the placeholder text.
        if (data == null) {
            return null;
        }
        return new SpannableString("[红包]");
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.red_packet_send_item, group, false);
        view.setTag(new ViewHolder(view));
        return view;
    }

    /**
     * This overload returns no summary; only the overload that takes a Context yields text.
     */
    @Override
    public Spannable getContentSummary(RedPacketSendMessage content) {
        return null;
    }

    private static final class ViewHolder {
        public final View itemView;

        public final TextView contentTextView;

        public ViewHolder(@NonNull View view) {
            itemView = view;

            contentTextView = itemView.findViewById(R.id.content_text_view);
        }
    }
}
