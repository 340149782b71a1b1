/*
 * Sends a click on the add-black dialog's confirm control to
 * AddBlackDialogFragment.ok_text_view(); the debouncing base class ignores further taps until the
 * next frame.
 */
package com.caldelia.sheban.business.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddBlackOkClickListener extends DebouncingOnClickListener {
	final AddBlackDialogFragment_ViewBinding binding;
	final AddBlackDialogFragment fragment;

	AddBlackOkClickListener(AddBlackDialogFragment_ViewBinding binding, AddBlackDialogFragment fragment) {
		this.binding = binding;
		this.fragment = fragment;
	}

	@Override
	public void doClick(View view) {
		fragment.ok_text_view();
	}
}
