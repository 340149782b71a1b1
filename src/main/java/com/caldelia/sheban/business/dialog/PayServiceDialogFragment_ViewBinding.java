/*
 * Binds PayServiceDialogFragment's content text view and attaches click listeners to its close and
 * know views, then undoes all of it in unbind. The constructor runs on the UI thread against the
 * inflated layout, and unbind may run only once.
 */
package com.caldelia.sheban.business.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.sheban.R;

public class PayServiceDialogFragment_ViewBinding implements Unbinder {
	private PayServiceDialogFragment target;

	private View closeView;
	private View knowView;

	@UiThread
	public PayServiceDialogFragment_ViewBinding(PayServiceDialogFragment target, View source) {
		this.target = target;

		target.tvContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'tvContent'", TextView.class);
		View view;
		closeView = view = Utils.findRequiredView(source, R.id.close, "method 'close'");
		view.setOnClickListener(new PayServiceCloseClickListener( this, target));
		knowView = view = Utils.findRequiredView(source, R.id.know, "method 'copy'");
		view.setOnClickListener(new PayServiceCopyClickListener( this, target));
	}

	@Override
	@CallSuper
	public void unbind() {
		PayServiceDialogFragment target = this.target;
		// A null target means unbind already ran, so a second call throws instead of touching
		// views that were released.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		} else {
			this.target = null;
		}

		target.tvContent = null;

		// Each listener is detached before its view reference is dropped, so the views stop
		// pointing back at this binding and the fragment.
		closeView.setOnClickListener(null);
		closeView = null;
		knowView.setOnClickListener(null);
		knowView = null;
	}
}
