/*
 * Click listener that makes the close button behave like the back key by calling the activity's
 * onBackPressed.
 */
package com.caldelia.sheban.business.face;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final FaceLivenessActivity2 activity;

	BackClickListener(FaceLivenessActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
