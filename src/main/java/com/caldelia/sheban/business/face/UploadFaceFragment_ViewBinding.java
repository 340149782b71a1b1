/*
 * Binds the fragment's text_view to R.id.text_view when constructed and clears it again on unbind.
 */
package com.caldelia.sheban.business.face;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.sheban.R;

public final class UploadFaceFragment_ViewBinding implements Unbinder {
	private UploadFaceFragment target;

	@UiThread
	public UploadFaceFragment_ViewBinding(UploadFaceFragment target, View source) {
		this.target = target;

		target.text_view = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'text_view'", TextView.class);
	}

	/**
	 * Clears target first, so a second unbind throws instead of clearing twice.
	 */
	@Override
	public void unbind() {
		UploadFaceFragment target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.text_view = null;
	}
}
