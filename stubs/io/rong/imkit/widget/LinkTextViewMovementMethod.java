// Stand-in for Rong IMKit (io.rong.imkit.widget.LinkTextViewMovementMethod): a tapped link goes to
// the listener first and opens only if the listener leaves it; taps beside links fall through.
package io.rong.imkit.widget;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class LinkTextViewMovementMethod extends LinkMovementMethod {
    private final ILinkClickListener listener;

    public LinkTextViewMovementMethod(ILinkClickListener listener) { this.listener = listener; }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        Layout layout = widget.getLayout();
        if (event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_DOWN || layout == null) return false;
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
        ClickableSpan[] links = buffer.getSpans(offset, offset, ClickableSpan.class);
        if (links.length == 0) return false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            String url = links[0] instanceof URLSpan ? ((URLSpan) links[0]).getURL() : null;
            if (url == null || listener == null || !listener.onLinkClick(url)) links[0].onClick(widget);
        }
        return true;
    }
}
