/*
 * Attaches a click listener to the tip dialog's bind view and removes it again in unbind; no
 * fragment fields are bound here.
 */
package com.caldelia.sheban.business.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.sheban.R;

public final class PrivateTipDialogFragment_ViewBinding implements Unbinder {
	private PrivateTipDialogFragment target;

	private View bindView;

	@UiThread
	public PrivateTipDialogFragment_ViewBinding(PrivateTipDialogFragment target, View source) {
		this.target = target;

		View view;
		bindView = view = Utils.findRequiredView(source, R.id.bind_view, "method 'bind'");
		view.setOnClickListener(new PrivateTipBindClickListener( this, target));
	}

	@Override
	public void unbind() {
		PrivateTipDialogFragment target = this.target;
		// Calling unbind twice throws, because the first call nulls target.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		} else {
			this.target = null;
		}

		bindView.setOnClickListener(null);
		bindView = null;
	}
}
