/*
 * After the first layout pass that measures the root view, caps that root's height at 320dp and
 * stops listening.
 */
package com.caldelia.sheban.business.dialog;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.caldelia.sheban.core.util.DimenUtils;

class ListChooseLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final ListChooseDialogFragment fragment;

	ListChooseLayoutListener(ListChooseDialogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onGlobalLayout() {
		int rootHeight = fragment.root_view.getHeight();
		// An unmeasured root reports 0, so returning without unregistering waits for a later pass.
		if (rootHeight <= 0) {
			return;
		}

		int maxRootHeight = DimenUtils.dpToPxRound(320.0F);
		int targetRootHeight = Math.min(rootHeight, maxRootHeight);

		ViewGroup.LayoutParams layoutParams = fragment.root_view.getLayoutParams();
		layoutParams.height = targetRootHeight;
		fragment.root_view.setLayoutParams(layoutParams);

		// Removed after one cap, so the layout that the new params trigger does not call back into
		// this method again.
		fragment.root_view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	}
}
