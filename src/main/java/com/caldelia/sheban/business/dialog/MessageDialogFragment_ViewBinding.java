/*
 * Binds MessageDialogFragment's title view, message view and three button views by id. Each button
 * tap goes through a debouncing listener to the handler of the same name. The clickable views are
 * also kept here so unbind can detach their listeners after nulling the fragment's fields; unbind
 * works only once.
 */
package com.caldelia.sheban.business.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.sheban.R;

public final class MessageDialogFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second call sees null and throws.
     */
    private MessageDialogFragment target;

    private View okTextView;
    private View cancelTextView;
    private View thirdTextView;

    @UiThread
    public MessageDialogFragment_ViewBinding(final MessageDialogFragment target, View source) {
        this.target = target;

        View view;
        target.title_text_view = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'title_text_view'", TextView.class);
        target.message_text_view = Utils.findRequiredViewAsType(source, R.id.message_text_view, "field 'message_text_view'", TextView.class);
        // Found as a plain View for the listener and cast separately for the TextView field; a
        // missing id or a view of another type fails here.
        view = Utils.findRequiredView(source, R.id.ok_text_view, "field 'ok_text_view' and method 'ok_text_view'");
        target.ok_text_view = Utils.castView(view, R.id.ok_text_view, "field 'ok_text_view'", TextView.class);
        okTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ok_text_view();
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel_text_view, "field 'cancel_text_view' and method 'cancel_text_view'");
        target.cancel_text_view = Utils.castView(view, R.id.cancel_text_view, "field 'cancel_text_view'", TextView.class);
        cancelTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancel_text_view();
            }
        });
        // The third button is bound and clickable like the others, even when the builder left its
        // text null.
        view = Utils.findRequiredView(source, R.id.third_text_view, "field 'third_text_view' and method 'third_text_view'");
        target.third_text_view = Utils.castView(view, R.id.third_text_view, "field 'third_text_view'", TextView.class);
        thirdTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.third_text_view();
            }
        });
    }

    @Override
    public void unbind() {
        MessageDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_text_view = null;
        target.message_text_view = null;
        target.ok_text_view = null;
        target.cancel_text_view = null;
        target.third_text_view = null;

        // Detaching the listeners releases the anonymous listeners' hold on the fragment.
        okTextView.setOnClickListener(null);
        okTextView = null;
        cancelTextView.setOnClickListener(null);
        cancelTextView = null;
        thirdTextView.setOnClickListener(null);
        thirdTextView = null;
    }
}
