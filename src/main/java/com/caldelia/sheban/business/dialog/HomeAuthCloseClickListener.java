/*
 * Forwards a click on the home-auth dialog's close control to HomeAuthDialogFragment.close(), with
 * Butterknife's debouncing base class dropping rapid repeat taps.
 */
package com.caldelia.sheban.business.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeAuthCloseClickListener extends DebouncingOnClickListener {
	final HomeAuthDialogFragment_ViewBinding binding;
	final HomeAuthDialogFragment fragment;

	HomeAuthCloseClickListener(HomeAuthDialogFragment_ViewBinding binding, HomeAuthDialogFragment fragment) {
		this.binding = binding;
		this.fragment = fragment;
	}

	@Override
	public void doClick(View view) {
		fragment.close();
	}
}
