/*
 * Renders text messages as chat bubbles for the IM kit. newView inflates the layout and caches its
 * text view in a holder kept as the view's tag, and bindView later reads that holder back.
 * bindView picks the bubble side from the message direction, and in system conversations it
 * colours a nickname span using offsets parsed from the message's JSON extra. It sets long texts
 * after a delay and installs a link click listener. onItemClick parses the same extra to route a
 * tap to a screen, and getContentSummary builds a preview of up to 100 characters.
 */
package com.caldelia.sheban.business.message;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldelia.sheban.R;
import com.caldelia.sheban.business.auth.AuthGuideFragment;
import com.caldelia.sheban.business.invite.InviteDetailFragment;
import com.caldelia.sheban.business.myimages.MyImagesFragment;
import com.caldelia.sheban.business.user.UserFragment;
import com.caldelia.sheban.business.vip.VipFragment;
import com.caldelia.sheban.business.wallet.MyWalletFragment;
import com.caldelia.sheban.core.libraries.Libraries;
import com.caldelia.sheban.core.util.ActivityUtils;

import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.AutoLinkTextView;
import io.rong.imkit.widget.LinkTextViewMovementMethod;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

@ProviderTag(messageContent = TextMessage.class, showReadState = true)
public class TextMessageProvider extends IContainerItemProvider.MessageProvider<TextMessage> {
    private static final String TAG = "TextMessageItemProvider";

    public TextMessageProvider() {
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // The holder stored as the tag is what bindView casts back, so any view passed to bindView
        // must have come from this method.
        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_text_message, null);

        TextViewHolder holder = new TextViewHolder();
        holder.textView = view.findViewById(android.R.id.text1);

        view.setTag(holder);

        return view;
    }

    @Override
    public void bindView(View v, int position, TextMessage content, UIMessage message) {

        TextViewHolder holder = (TextViewHolder) v.getTag();

        // Sent messages get the right-hand bubble; received messages, and any other direction, get
        // the left-hand one.
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.textView.setBackgroundResource(R.drawable.rc_ic_bubble_right);
        } else {
            holder.textView.setBackgroundResource(R.drawable.rc_ic_bubble_left);
        }

        AutoLinkTextView textView = holder.textView;

        // When this content is null, the highlighting is skipped and the later null check skips
        // setText as well.
        CharSequence spannable = (CharSequence) message.getTextMessageContent();
        if (spannable != null) {

            if (message.getConversationType() == Conversation.ConversationType.SYSTEM) {
                SystemMessage systemMessage = null;
                try {
                    // A malformed or missing extra is swallowed here, leaving systemMessage null
                    // so the text shows without highlighting.
                    systemMessage = Libraries.INSTANCE.getGson().fromJson(content.getExtra(), SystemMessage.class);
                } catch (Exception e) {

                }
                // nickname_index holds the start offset and the length of the nickname to highlight
                if (systemMessage != null && systemMessage.nickname_index != null && systemMessage.nickname_index.size() >= 2
                        && systemMessage.nickname_index.get(0) != null && systemMessage.nickname_index.get(1) != null) {
                    int start = systemMessage.nickname_index.get(0);
                    int count = systemMessage.nickname_index.get(1);
                    SpannableString spannableString = new SpannableString(message.getTextMessageContent());
                    // The span must fit inside the text: for a 10-character text, start 3 and
                    // count 4 pass (3 <= 6) and colour characters 3 to 6; start 8 and count 4 fail
                    // (8 > 6), so the plain text is kept.
                    if (start >= 0 && count >= 0 && start <= spannableString.length() - count) {
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.BLUE);
                        // SPAN_EXCLUSIVE_EXCLUSIVE stops text inserted at either edge from taking
                        // the colour.
                        spannableString.setSpan(colorSpan, start, start + count, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannable = spannableString;
                    }
                }

            }

        }

        // Rows are recycled, so a set-text still queued for the row's previous message is
        // cancelled before it could overwrite this message's text.
        if (holder.pendingSetText != null) {
            holder.pendingHandler.removeCallbacks(holder.pendingSetText);
            holder.pendingSetText = null;
            holder.pendingHandler = null;
        }

        if (null != message.getTextMessageContent()) {
            int length = message.getTextMessageContent().length();
            // Texts up to 500 characters, or views with no handler yet, are set at once; a
            // 501-character text on a view with a handler is posted 50 ms later through the view's
            // handler.
            if (v.getHandler() == null || length <= 500) {
                textView.setText(spannable);
            } else {
                holder.pendingHandler = v.getHandler();
                holder.pendingSetText = new SetTextRunnable(this, textView, spannable);
                holder.pendingHandler.postDelayed(holder.pendingSetText, 50);
            }
        }


        // A new listener is built on each bind so a link tap reports this row's view and message,
        // not a recycled row's.
        holder.textView.setMovementMethod(new LinkTextViewMovementMethod(new LinkClickListener(this, v, message)));
    }

    @Override
    public void onItemClick(View view, int i, TextMessage textMessage, UIMessage uiMessage) {

        Log.d("http", "点击了");
        // Only system conversations route taps; in other conversations a tap only logs.
        if (uiMessage.getConversationType() == Conversation.ConversationType.SYSTEM) {

            SystemMessage systemMessage = null;
            try {
                systemMessage = Libraries.INSTANCE.getGson().fromJson(textMessage.getExtra(), SystemMessage.class);
                Log.d("http", "收到lll" + systemMessage.active_path);
            } catch (Exception e) {

            }

            // Each recognised active_path opens one screen; a null extra or an unrecognised path
            // does nothing.
            if (systemMessage != null) {
                String active_path = systemMessage.active_path;
                if ("homepage/peer_info".equals(active_path)) {
                    ActivityUtils.instance.startBaseActivityIntent(view.getContext(), UserFragment.createIntent(systemMessage.peer_uid, null));
                } else if ("user/charge_vip".equals(active_path)) {
                    ActivityUtils.instance.startFragment(view.getContext(), VipFragment.class);
                } else if ("user/album".equals(active_path)) {
                    ActivityUtils.instance.startBaseActivityIntent(view.getContext(), MyImagesFragment.createIntent(0));
                } else if ("user/wallet".equals(active_path)) {
                    ActivityUtils.instance.startFragment(view.getContext(), MyWalletFragment.class);
                } else if ("user/broadcast_detail".equals(active_path)) {
                    ActivityUtils.instance.startBaseActivityIntent(view.getContext(), InviteDetailFragment.createIntent(systemMessage.broadcast_id));
                } else if ("user/confirm_reality".equals(active_path)) {
                    //实名认证
                    ActivityUtils.instance.startFragment(view.getContext(), AuthGuideFragment.class);
                } else if ("homepage/broadcast_peer".equals(active_path)) {
                }
            }

        }


    }

    @Override
    public Spannable getContentSummary(TextMessage data) {
        // This overload has no context and gives no summary; previews come from the context
        // overload below.
        return null;
    }

    @Override
    public Spannable getContentSummary(Context context, TextMessage data) {
        if (data == null)
            return null;
        String content = data.getContent();
        if (content != null) {
            // A 150-character text is cut to its first 100 characters before emoji conversion.
            if (content.length() > 100) {
                content = content.substring(0, 100);
            }
            return new SpannableString(AndroidEmoji.ensure(content));
        } else {
            return null;
        }
    }

    /**
     * pendingHandler and pendingSetText are set together when a text is deferred and cleared
     * together when it is cancelled.
     */
    private static class TextViewHolder {
        boolean flag;
        AutoLinkTextView textView;
        Handler pendingHandler;
        Runnable pendingSetText;
    }
}
