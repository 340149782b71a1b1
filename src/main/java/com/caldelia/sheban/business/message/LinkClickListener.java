/*
 * Handles taps on links inside a text message bubble. The link is first offered to the app's
 * conversation behaviour listener, or, if none is registered, to the conversation click listener.
 * If neither consumes it, an http or https link opens in the IM kit's webview activity. Any other
 * link is reported as not handled.
 */
package com.caldelia.sheban.business.message;

import android.content.Intent;
import android.view.View;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.ILinkClickListener;

class LinkClickListener implements ILinkClickListener{

    final TextMessageProvider provider; 

    final View view;

    final UIMessage message;

    LinkClickListener(TextMessageProvider provider, View view, UIMessage uiMessage){
        this.provider = provider;
        this.view = view;
        this.message = uiMessage;
    }

    @Override
    public boolean onLinkClick(String link) {
        RongIM.ConversationBehaviorListener listener = RongContext.getInstance().getConversationBehaviorListener();
        RongIM.ConversationClickListener conversationClickListener = RongContext.getInstance().getConversationClickListener();

        // Only one listener is asked: the behaviour listener takes precedence, and the click
        // listener is consulted only when the behaviour listener is null.
        boolean result = false;
        if (listener != null) {
            result = listener.onMessageLinkClick(view.getContext(), link);
        } else if (conversationClickListener != null) {
            result = conversationClickListener.onMessageLinkClick(view.getContext(), link, message.getMessage());
        }

        // A registered listener that returns false does not stop the built-in handling below.
        if ((listener != null || conversationClickListener != null) && result) {
            return true;
        }

        String str = link.toLowerCase();
        if (str.startsWith("http") || str.startsWith("https")) {
            Intent intent = new Intent("io.rong.imkit.intent.action.webview");
            // setPackage keeps the webview intent inside this app instead of letting other apps
            // resolve the action.
            intent.setPackage(view.getContext().getPackageName());
            intent.putExtra("url", link);
            view.getContext().startActivity(intent);
            return true;
        }

        // Links with other schemes, such as mailto:, fall through as unhandled.
        return false;
    }
}
