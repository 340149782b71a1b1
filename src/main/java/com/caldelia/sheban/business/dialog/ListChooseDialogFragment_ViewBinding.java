/*
 * Connects ListChooseDialogFragment's fields to views in its layout and routes taps to its
 * handlers. The constructor looks up each id in the source view and stores it in the fragment
 * field. Clickable views are also kept in a private field here and get a debouncing click
 * listener. The top cancel view and the bottom cancel row both call cancel_view(), while the OK
 * view calls ok_view(). unbind reverses all of this and may run only once.
 */
package com.caldelia.sheban.business.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.sheban.R;

public class ListChooseDialogFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target means the bindings were already released.
     */
    private ListChooseDialogFragment target;

    /**
     * Kept separately so unbind can still detach listeners after the fragment's own fields are
     * nulled.
     */
    private View okView;
    private View cancelView;
    private View bottomCancelView;

    @UiThread
    public ListChooseDialogFragment_ViewBinding(final ListChooseDialogFragment target, View source) {
        this.target = target;

        View view;
        target.root_view = Utils.findRequiredView(source, R.id.root_view, "field 'root_view'");
        target.title_text_view = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'title_text_view'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ok_view, "field 'ok_view' and method 'ok_view'");
        target.ok_view = view;
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ok_view();
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel_view, "field 'cancel_view' and method 'cancel_view'");
        target.cancel_view = view;
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancel_view();
            }
        });
        target.list_linear_layout = Utils.findRequiredViewAsType(source, R.id.list_linear_layout, "field 'list_linear_layout'", LinearLayout.class);
        // The bottom row is looked up as a plain View and then cast to TextView for the field,
        // while the listener is attached to the uncast view.
        view = Utils.findRequiredView(source, R.id.bottom_cancel_view, "field 'bottomCancelView' and method 'cancel_view'");
        target.bottomCancelView = Utils.castView(view, R.id.bottom_cancel_view, "field 'bottomCancelView'", TextView.class);

        bottomCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancel_view();
            }
        });
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ListChooseDialogFragment target = this.target;
        // A second unbind throws instead of silently nulling again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root_view = null;
        target.title_text_view = null;
        target.ok_view = null;
        target.cancel_view = null;
        target.list_linear_layout = null;
        target.bottomCancelView = null;
        target.llTitle = null;

        // Removing the listeners drops the hold that the anonymous listener classes keep on the
        // fragment through the views.
        okView.setOnClickListener(null);
        okView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        bottomCancelView.setOnClickListener(null);
        bottomCancelView = null;
    }
}
