/*
 * Looks up root_view and both buttons in the inflated source, then attaches debounced listeners
 * that call the fragment's click handlers. unbind detaches the listeners and drops each reference,
 * and throws when called a second time.
 */
package com.caldelia.sheban.business.auth;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.sheban.R;

public final class AuthDialogFragment_ViewBinding implements Unbinder {
    private AuthDialogFragment target;

    private View okTextView;

    private View cancelTextView;

    @UiThread
    public AuthDialogFragment_ViewBinding(final AuthDialogFragment target, View source) {
        this.target = target;

        target.root_view = Utils.findRequiredView(source, R.id.root_view, "field 'root_view'");
        View view;
        view = Utils.findRequiredView(source, R.id.ok_text_view, "method 'ok_text_view'");
        okTextView = view;
        view.setOnClickListener(new OkTextViewClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.cancel_text_view, "method 'cancel_text_view'");
        cancelTextView = view;
        view.setOnClickListener(new CancelTextViewClickListener(this, target));
    }

    @Override
    public void unbind() {
        // target being null marks a binding already cleared.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        AuthDialogFragment target = this.target;
        this.target = null;

        target.root_view = null;

        okTextView.setOnClickListener(null);
        okTextView = null;
        cancelTextView.setOnClickListener(null);
        cancelTextView = null;
    }
}
