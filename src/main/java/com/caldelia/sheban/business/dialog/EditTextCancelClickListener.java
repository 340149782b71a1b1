/*
 * Forwards a click on the edit-text dialog's cancel control to
 * EditTextDialogFragment.cancel_text_view(), with Butterknife's debouncing base class dropping
 * rapid repeat taps.
 */
package com.caldelia.sheban.business.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditTextCancelClickListener extends DebouncingOnClickListener {
	final EditTextDialogFragment_ViewBinding binding;
	final EditTextDialogFragment fragment;

	EditTextCancelClickListener(EditTextDialogFragment_ViewBinding binding, EditTextDialogFragment fragment) {
		this.binding = binding;
		this.fragment = fragment;
	}

	@Override
	public void doClick(View view) {
		fragment.cancel_text_view();
	}
}
