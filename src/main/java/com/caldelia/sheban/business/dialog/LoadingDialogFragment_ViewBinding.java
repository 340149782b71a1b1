/*
 * Binds LoadingDialogFragment's text_view from the root view and clears it again in unbind, which
 * throws if run a second time.
 */
package com.caldelia.sheban.business.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.sheban.R;

public final class LoadingDialogFragment_ViewBinding implements Unbinder {
    private LoadingDialogFragment target;

    @UiThread
    public LoadingDialogFragment_ViewBinding(LoadingDialogFragment source, View root) {
        // Kept until unbind so the field can be cleared; it is null afterwards.
        this.target = source;

        source.text_view = Utils.findRequiredViewAsType(root, R.id.text_view, "field 'text_view'", TextView.class);
    }

    @Override
    public void unbind() {
        LoadingDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.text_view = null;
    }
}
