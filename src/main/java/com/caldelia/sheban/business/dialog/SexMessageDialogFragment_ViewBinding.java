/*
 * Binds SexMessageDialogFragment's five text view fields and attaches click listeners to the
 * third, next and close views. Those views are kept so unbind can detach the listeners. The third
 * view is both a field and a click target, so it is found once and then cast. unbind clears every
 * field and listener, and it throws if called again.
 */
package com.caldelia.sheban.business.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.sheban.R;

public final class SexMessageDialogFragment_ViewBinding implements Unbinder {
	private SexMessageDialogFragment target;

	private View thirdTextView;
	private View nextButton;
	private View closeView;

	@UiThread
	public SexMessageDialogFragment_ViewBinding(SexMessageDialogFragment target, View source) {
		this.target = target;

		target.title_text_view = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'title_text_view'", TextView.class);
		target.message_text_view = Utils.findRequiredViewAsType(source, R.id.message_text_view, "field 'message_text_view'", TextView.class);
		target.ok_text_view = Utils.findRequiredViewAsType(source, R.id.ok_text_view, "field 'ok_text_view'", TextView.class);
		target.cancel_text_view = Utils.findRequiredViewAsType(source, R.id.cancel_text_view, "field 'cancel_text_view'", TextView.class);
		View view;
		// findRequiredView and then castView check presence and type separately, and each names
		// the field or method in the error it throws.
		view = Utils.findRequiredView(source, R.id.third_text_view, "field 'third_text_view' and method 'third_text_view'");
		target.third_text_view = Utils.castView(view, R.id.third_text_view, "field 'third_text_view'", TextView.class);
		thirdTextView = view;
		view.setOnClickListener(new SexMessageThirdClickListener( this, target));
		nextButton = view = Utils.findRequiredView(source, R.id.next_button, "method 'ok_text_view'");
		view.setOnClickListener(new SexMessageOkClickListener( this, target));
		closeView = view = Utils.findRequiredView(source, R.id.close, "method 'cancel_text_view'");
		view.setOnClickListener(new AddBlackCancelListener( this, target));
	}

	@Override
	public void unbind() {
		SexMessageDialogFragment target = this.target;
		// target doubles as the bound flag: null means unbind already ran.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		} else {
			this.target = null;
		}

		target.title_text_view = null;
		target.message_text_view = null;
		target.ok_text_view = null;
		target.cancel_text_view = null;
		target.third_text_view = null;

		// Listeners are cleared after the fields; thirdTextView is the same view object as the
		// third_text_view field.
		thirdTextView.setOnClickListener(null);
		thirdTextView = null;
		nextButton.setOnClickListener(null);
		nextButton = null;
		closeView.setOnClickListener(null);
		closeView = null;
	}
}
