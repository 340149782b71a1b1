/*
 * Sends a click on the edit-text dialog's confirm control to
 * EditTextDialogFragment.ok_text_view(); the debouncing base class ignores further taps until the
 * next frame.
 */
package com.caldelia.sheban.business.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditTextOkClickListener extends DebouncingOnClickListener {
	final EditTextDialogFragment_ViewBinding binding;
	final EditTextDialogFragment fragment;

	EditTextOkClickListener(EditTextDialogFragment_ViewBinding binding, EditTextDialogFragment fragment) {
		this.binding = binding;
		this.fragment = fragment;
	}

	@Override
	public void doClick(View view) {
		fragment.ok_text_view();
	}
}
