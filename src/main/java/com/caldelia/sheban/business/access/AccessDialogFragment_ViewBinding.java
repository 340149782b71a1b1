/*
 * Binds the dialog's five views from the inflated layout into the fragment's fields and clears
 * them again on unbind. The constructor looks up each view by id: the title and message are cast
 * to TextView, and the three buttons are bound as plain View.
 */
package com.caldelia.sheban.business.access;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.sheban.R;

public final class AccessDialogFragment_ViewBinding implements Unbinder {
    private AccessDialogFragment target;

    @UiThread
    public AccessDialogFragment_ViewBinding(AccessDialogFragment target, View source) {
        this.target = target;
        // Required lookups throw when the layout lacks an id, so both layouts chosen by
        // getLayoutId must contain all five ids.
        target.title_text_view = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'title_text_view'", TextView.class);
        target.message_text_view = Utils.findRequiredViewAsType(source, R.id.message_text_view, "field 'message_text_view'", TextView.class);
        target.ok_text_view = Utils.findRequiredView(source, R.id.ok_text_view, "field 'ok_text_view'");
        target.cancel_text_view = Utils.findRequiredView(source, R.id.cancel_text_view, "field 'cancel_text_view'");
        target.third_text_view = Utils.findRequiredView(source, R.id.third_text_view, "field 'third_text_view'");
    }

    @Override
    public void unbind() {
        AccessDialogFragment target = this.target;
        // A second unbind throws, since the first sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.title_text_view = null;
        target.message_text_view = null;
        target.ok_text_view = null;
        target.cancel_text_view = null;
        target.third_text_view =null;
    }
}
