/*
 * Binds PrivateDialogFragment's web view field and attaches click listeners to the cancel and bind
 * views. unbind clears the field and both listeners, and it may be called only once.
 */
package com.caldelia.sheban.business.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.sheban.R;
import com.caldelia.sheban.view.widget.SimpleWebView;

public final class PrivateDialogFragment_ViewBinding implements Unbinder {
	private PrivateDialogFragment target;

	private View cancelView;
	private View bindView;

	@UiThread
	public PrivateDialogFragment_ViewBinding(PrivateDialogFragment target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the layout lacks this id or the view is not a
		// SimpleWebView, and the message names the field.
		target.simple_web_view = Utils.findRequiredViewAsType(source, R.id.simple_web_view, "field 'simple_web_view'", SimpleWebView.class);
		View view;
		cancelView = view = Utils.findRequiredView(source, R.id.cancel_view, "method 'cancel'");
		view.setOnClickListener(new PrivateCancelClickListener( this, target));
		bindView = view = Utils.findRequiredView(source, R.id.bind_view, "method 'bind'");
		view.setOnClickListener(new PrivateBindClickListener( this, target));
	}

	@Override
	public void unbind() {
		PrivateDialogFragment target = this.target;
		// A second unbind finds a null target and throws.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		} else {
			this.target = null;
		}

		target.simple_web_view = null;

		// Listeners are detached before the view references are dropped.
		cancelView.setOnClickListener(null);
		cancelView = null;
		bindView.setOnClickListener(null);
		bindView = null;
	}
}
