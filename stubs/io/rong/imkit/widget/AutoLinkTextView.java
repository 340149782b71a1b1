// Stand-in for Rong IMKit (io.rong.imkit.widget.AutoLinkTextView): message text with web and mail
// addresses linked; a click beside the links goes on to the message bubble, as in the kit.
package io.rong.imkit.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

public class AutoLinkTextView extends TextView {
    public AutoLinkTextView(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text == null || text.length() == 0) {
            super.setText(text, type);
            return;
        }
        SpannableString linked = new SpannableString(text);
        Linkify.addLinks(linked, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);
        super.setText(linked, BufferType.SPANNABLE);
    }

    @Override
    public boolean performClick() {
        for (ViewParent p = getParent(); !hasOnClickListeners() && p instanceof View; p = p.getParent()) {
            if (((View) p).hasOnClickListeners()) return ((View) p).performClick();
        }
        return super.performClick();
    }
}
