/*
 * Connects the cancel and bind buttons of MineAlipayDialogFragment to click listeners, and removes
 * them again. The constructor finds both views and keeps each one so unbind can set its listener
 * to null. Unlike the other bindings here, it implements Unbinder directly and has no base class
 * to call. A second unbind throws IllegalStateException.
 */
package com.caldelia.sheban.business.wallet;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.sheban.R;

public final class MineAlipayDialogFragment_ViewBinding implements Unbinder {
    private MineAlipayDialogFragment target;

    private View cancelView;
    private View bindView;

    @UiThread
    public MineAlipayDialogFragment_ViewBinding(MineAlipayDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the dialog layout lacks this id, naming the quoted method in
        // its message.
        view = Utils.findRequiredView(source, R.id.cancel_view, "method 'cancel'");
        cancelView = view;
        view.setOnClickListener(new CancelClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.bind_view, "method 'bind'");
        bindView = view;
        view.setOnClickListener(new BindClickListener(this, target));
    }

    @Override
    public void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            this.cancelView.setOnClickListener(null);
            this.cancelView = null;
            this.bindView.setOnClickListener(null);
            this.bindView = null;
        }
    }
}
