/*
 * Binds ListChooseItemView's three child views by id and sends taps on the text container, through
 * a debouncing listener, to its text_container_view() handler. unbind nulls those fields, detaches
 * the listener and can be called only once.
 */
package com.caldelia.sheban.business.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.sheban.R;

public class ListChooseItemView_ViewBinding implements Unbinder {
    private ListChooseItemView target;

    @UiThread
    public ListChooseItemView_ViewBinding(ListChooseItemView source) {
        // A row is its own layout root, so the view also serves as the view searched for the ids.
        this(source, source);
    }

    @UiThread
    public ListChooseItemView_ViewBinding(final ListChooseItemView target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.text_container_view, "field 'text_container_view' and method 'text_container_view'");
        target.text_container_view = view;
        // Held here so unbind can remove the listener after the row's own field is cleared.
        textContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.text_container_view();
            }
        });
        target.text_view = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'text_view'", TextView.class);
        target.tick_view = Utils.findRequiredView(source, R.id.tick_view, "field 'tick_view'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ListChooseItemView target = this.target;
        // A second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.text_container_view = null;
        target.text_view = null;
        target.tick_view = null;

        textContainerView.setOnClickListener(null);
        textContainerView = null;
    }

    private View textContainerView;
}
