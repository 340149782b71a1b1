/*
 * Runs the burn countdown for UrlBurnFragment, reading and writing its fields directly: ticks
 * drain the progress bar and end the burn early once the finger is lifted, and finishing re-blurs
 * the image, shows the burnt view and re-enables paging.
 */
package com.caldelia.sheban.business.urlviewer;

import android.os.CountDownTimer;
import android.view.View;

import com.caldelia.sheban.business.image.ImageLoader;

class BurnCountdownTimer extends CountDownTimer {
	final UrlBurnFragment fragment;

	BurnCountdownTimer(UrlBurnFragment fragment, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.fragment = fragment;
	}

	@Override
	public void onFinish() {
		fragment.burnStarted = false;
		if (fragment.progressBar != null)
			fragment.progressBar.setProgress(0);
		ImageLoader.loadBlurredImage(fragment.simpleImageView, fragment.urlData.url);
		fragment.progressBar.setVisibility(View.GONE);
		fragment.longClickView.setVisibility(View.GONE);
		fragment.burntView.setVisibility(View.VISIBLE);
		fragment.pagingListener.setPagingEnabled(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Releasing the finger burns the image right away
		if (!fragment.touching) {
			fragment.burnTimer.cancel();
			fragment.burnTimer.onFinish();
		}
		// With 3000 ms left of 6000, the bar gets 3000 / 6000 * 100 = 50, so it drains from 100
		// toward 0.
		if (fragment.progressBar != null)
			fragment.progressBar.setProgress((int) ((float) millisUntilFinished / UrlBurnFragment.BURN_DURATION_MS * 100));
	}
}
