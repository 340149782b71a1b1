/*
 * Sends a click on the home-auth dialog's invite control to HomeAuthDialogFragment.goInvite(); the
 * debouncing base class ignores further taps until the next frame.
 */
package com.caldelia.sheban.business.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeAuthInviteClickListener extends DebouncingOnClickListener {
	final HomeAuthDialogFragment_ViewBinding binding;
	final HomeAuthDialogFragment fragment;

	HomeAuthInviteClickListener(HomeAuthDialogFragment_ViewBinding binding, HomeAuthDialogFragment fragment) {
		this.binding = binding;
		this.fragment = fragment;
	}

	@Override
	public void doClick(View view) {
		fragment.goInvite();
	}
}
