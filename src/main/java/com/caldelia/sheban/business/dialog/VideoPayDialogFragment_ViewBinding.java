/*
 * Binds VideoPayDialogFragment's grid and sure button fields and attaches listeners to the sure
 * and close views; unbind clears both fields and both listeners.
 */
package com.caldelia.sheban.business.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.sheban.R;

public class VideoPayDialogFragment_ViewBinding implements Unbinder {
	private VideoPayDialogFragment target;

	private View sureView;
	private View closeView;

	@UiThread
	public VideoPayDialogFragment_ViewBinding(VideoPayDialogFragment target, View source) {
		this.target = target;

		target.rview = Utils.findRequiredViewAsType(source, R.id.rview, "field 'rview'", RecyclerView.class);
		View view;
		// The sure view is both a field and a click target, so it is found once, cast to TextView,
		// and kept for unbind.
		view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'sure'");
		target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
		sureView = view;
		view.setOnClickListener(new VideoPaySureListener( this, target));
		closeView = view = Utils.findRequiredView(source, R.id.close, "method 'close'");
		view.setOnClickListener(new VideoPayCloseListener( this, target));
	}

	@Override
	@CallSuper
	public void unbind() {
		VideoPayDialogFragment target = this.target;
		// A null target means the bindings were already cleared, so a second unbind throws.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		} else {
			this.target = null;
		}

		target.rview = null;
		target.sure = null;

		// Listeners are detached before the view references are dropped.
		sureView.setOnClickListener(null);
		sureView = null;
		closeView.setOnClickListener(null);
		closeView = null;
	}
}
