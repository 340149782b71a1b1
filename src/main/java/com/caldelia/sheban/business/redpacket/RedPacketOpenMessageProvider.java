/*
 * Renders RedPacketOpenMessage items in the chat list and turns taps on them into
 * RedPacketOpenEvent posts on the shared event bus. newView inflates the item layout and stores a
 * ViewHolder in the view's tag, and bindView reads it back. bindView therefore works only on views
 * created by newView.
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

@ProviderTag(messageContent = RedPacketOpenMessage.class)
public final class RedPacketOpenMessageProvider extends IContainerItemProvider.MessageProvider<RedPacketOpenMessage> {
    /**
     * Put into every posted event so subscribers can tell which provider sent it.
     */
    public static final String providerKey = "red_packet_open_message_provider";

    @Override
    public void bindView(View v, int position, RedPacketOpenMessage content, UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();
        // Casts the tag set in newView; a view without that tag would fail here.
        holder.contentView.setText(content.getContent());
    }

    @Override
    public void onItemClick(View view, int position, RedPacketOpenMessage content, UIMessage message) {
        Libraries.INSTANCE.getEventBus().post(new RedPacketOpenEvent(providerKey, content, message));
    }

    @Override
    public View newView(Context context, ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.red_packet_open_item, parent, false);
        v.setTag(new ViewHolder(v));
        return v;
    }

    @Override
    public Spannable getContentSummary(Context context, RedPacketOpenMessage data) {
        // Gives a fixed summary label for any non-null message and null otherwise; the
        // one-argument overload below always returns null.
        if (data == null) {
            return null;
        } else {
            return new SpannableString("[红包]");
        }
    }

    @Override
    public Spannable getContentSummary(RedPacketOpenMessage data) {
        return null;
    }

    private static final class ViewHolder {
        public final View itemView;
        public final TextView contentView;

        public ViewHolder(@NonNull View itemView) {
            this.itemView = itemView;
            // Looked up once per inflated view, so bindView avoids a findViewById call on every
            // bind.
            this.contentView = itemView.findViewById(R.id.content_text_view);
        }
    }
}
