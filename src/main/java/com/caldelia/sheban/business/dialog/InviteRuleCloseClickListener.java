/*
 * Forwards a click on the invite-rule dialog's close control to InviteRuleDialogFragment.close(),
 * with Butterknife's debouncing base class dropping rapid repeat taps.
 */
package com.caldelia.sheban.business.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InviteRuleCloseClickListener extends DebouncingOnClickListener {
	final InviteRuleDialogFragment_ViewBinding binding;
	final InviteRuleDialogFragment fragment;

	InviteRuleCloseClickListener(InviteRuleDialogFragment_ViewBinding binding, InviteRuleDialogFragment fragment) {
		this.binding = binding;
		this.fragment = fragment;
	}

	@Override
	public void doClick(View view) {
		fragment.close();
	}
}
