/*
 * Sets prepared text on a message text view when it runs; TextMessageProvider posts it with a
 * delay for texts longer than 500 characters.
 */
package com.caldelia.sheban.business.message;

import io.rong.imkit.widget.AutoLinkTextView;

class SetTextRunnable implements Runnable{

    final TextMessageProvider provider;

    final AutoLinkTextView textView;

    final CharSequence text;

    SetTextRunnable(TextMessageProvider provider, AutoLinkTextView textView, CharSequence text){
        this.provider = provider;
        this.textView = textView;
        this.text = text;
    }

    @Override
    public void run() {
        textView.setText(text);
    }
}
