/*
 * Attaches click listeners to the report, blacklist and cancel views of the profile actions sheet
 * and removes them again on unbind. The sheet has no view fields of its own, so only the
 * listeners, built with this binding and the sheet, connect the views to it.
 */
package com.caldelia.sheban.business.user;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.sheban.R;

public final class UserMoreDialogFragment_ViewBinding implements Unbinder {
    private UserMoreDialogFragment target;

    private View report_view;
    private View blacklist_view;
    private View cancel_view;

    @UiThread
    public UserMoreDialogFragment_ViewBinding(final UserMoreDialogFragment target, View source) {
        this.target = target;

        View view;
        // A missing id makes findRequiredView throw with the quoted method name in its message.
        view = Utils.findRequiredView(source, R.id.report_view, "method 'report_view'");
        report_view = view;
        view.setOnClickListener(new ReportClickListener(this,target));
        view = Utils.findRequiredView(source, R.id.blacklist_view, "method 'blacklist_view'");
        blacklist_view = view;
        view.setOnClickListener( new BlacklistClickListener(this,target));
        view = Utils.findRequiredView(source, R.id.cancel_view, "method 'cancel_view'");
        cancel_view = view;
        view.setOnClickListener(new CancelClickListener(this,target));
    }

    @Override
    public void unbind() {
        // A second unbind call throws IllegalStateException. Each listener is then set to null so
        // the views stop referencing the sheet.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;


        this.report_view.setOnClickListener(null);
        this.report_view = null;
        this.blacklist_view.setOnClickListener(null);
        this.blacklist_view = null;
        this.cancel_view.setOnClickListener(null);
        this.cancel_view = null;

    }
}
