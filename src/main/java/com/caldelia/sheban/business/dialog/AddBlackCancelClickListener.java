/*
 * Forwards a click on the add-black dialog's cancel control to
 * AddBlackDialogFragment.cancel_text_view(), with Butterknife's debouncing base class dropping
 * rapid repeat taps.
 */
package com.caldelia.sheban.business.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddBlackCancelClickListener extends DebouncingOnClickListener {
	final AddBlackDialogFragment_ViewBinding binding;
	final AddBlackDialogFragment fragment;

	AddBlackCancelClickListener(AddBlackDialogFragment_ViewBinding binding, AddBlackDialogFragment fragment) {
		this.binding = binding;
		this.fragment = fragment;
	}

	@Override
	public void doClick(View view) {
		fragment.cancel_text_view();
	}
}
