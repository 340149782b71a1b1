package com.caldelia.sheban.business.urlviewer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.bumptech.glide.Glide;
import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseListFragment;
import com.caldelia.sheban.business.account.AccountManager;
import com.caldelia.sheban.business.image.ImageLoader;
import com.caldelia.sheban.business.user.IntValue;
import com.caldelia.sheban.business.vip.VipFragment;
import com.caldelia.sheban.core.libraries.Libraries;
import com.caldelia.sheban.core.util.ActivityUtils;
import com.caldelia.sheban.flag.BoolFlags;
import com.caldelia.sheban.net.model.user.GetPermissionResponse;
import com.caldelia.sheban.statusbar.StatusBarHelper;
import com.caldelia.sheban.view.widget.SimpleImageView;

import io.reactivex.Observable;

/**
 * \explain 阅后即焚
 */
public final class UrlBurnFragment extends BaseListFragment<GetPermissionResponse> {

	private static final String ARG_URL_DATA = "url_data";
	/**
	 * Length of the burn window in ms. BurnCountdownTimer divides the time left by this to get a
	 * progress percent, so 3000 ms left gives 50.
	 */
	public static final long BURN_DURATION_MS = 6000;
	@BindView(R.id.simple_image_view)
	SimpleImageView simpleImageView;
	@BindView(R.id.long_click_view)
	View longClickView;
	@BindView(R.id.burnt_view)
	View burntView;
	@BindView(R.id.progress_bar)
	ProgressBar progressBar;
	@BindView(R.id.burn_vip)
	View burnVipView;
	/**
	 * Ticks every 16 ms over the 6000 ms window, so the progress bar gets about 375 updates per
	 * burn.
	 */
	final CountDownTimer burnTimer = new BurnCountdownTimer(this, BURN_DURATION_MS, 16);
	boolean burnStarted;

	/**
	 * A long press asks user/get_permission (type 6) for the look; a grant in onFetchSuccess swaps
	 * the sharp drawable back in and starts the burn. Returning true consumes the long click.
	 */
	@OnLongClick(R.id.long_click_view)
	boolean longClickViewOnLongClick() {
		refresh();
		return true;
	}

	Drawable loadedDrawable;

	boolean touching;
	UrlData urlData;

	UrlBurnFragment.PagingListener pagingListener;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host must implement PagingListener. The permission path and the timer call it
		// without a null check.
		pagingListener = getHost(PagingListener.class);
		if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
			StatusBarHelper.getInstance().setStatusBarColor(getActivity(), Color.BLACK);
			StatusBarHelper.getInstance().setStatusBarDarkMode(getActivity(), true);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		loadedDrawable = null;
	}

	@Override
	public void onPause() {
		// Stops the ticks before super. CountDownTimer.cancel does not run onFinish, so the burnt
		// state is applied here by calling it directly for a started burn.
		burnTimer.cancel();
		if (burnStarted) {
			burnTimer.onFinish();
		}
		super.onPause();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The blurred image is shown in both branches. For an item not yet burnt, the sharp load
		// follows, and ImageLoadListener keeps its drawable for the reveal.
		ImageLoader.loadBlurredImage(simpleImageView, urlData.url);
		if (urlData.isBurnt) {
			progressBar.setVisibility(View.GONE);
			longClickView.setVisibility(View.GONE);
			burntView.setVisibility(View.VISIBLE);
		} else {
			// Shown over the image: a loading state that hides the children leaves the image view
			// without a size, and Glide never loads into it.
			if (getStateLayout() != null)
				getStateLayout().showLoadingText(null, true);
			ImageLoader.loadImageWithListener(simpleImageView, urlData.url, true, new ImageLoadListener(this));
			// Tracks whether a finger is down, because onTick burns as soon as touching is false.
			// Returning false lets the long click still fire.
			longClickView.setOnTouchListener((v, event) -> {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						touching = true;
						break;
					case MotionEvent.ACTION_UP:
						touching = false;
						break;
				}
				return false;
			});
		}
	}

	@Override
	protected Observable<GetPermissionResponse> createRequest(@NonNull RefreshParams params) {
		// A null uid is sent as an empty string.
		return httpClient.userApi.getPermission(6, urlData.uid == null ? "" : urlData.uid, urlData.url);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.url_burn_fragment;
	}

	@OnClick(R.id.burn_vip)
	void burnVip() {
		ActivityUtils.instance.startFragment(this, VipFragment.class);
	}

	@OnClick(R.id.burnt_view)
	void onBurntViewClick() {
	}

	public static UrlBurnFragment newInstance(@NonNull UrlData data) {
		UrlBurnFragment fragment = new UrlBurnFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable(ARG_URL_DATA, data);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected void onParseArguments(@NonNull Intent intent, @NonNull Bundle bundle) {
		super.onParseArguments(intent, bundle);
		onParseBundleArgs(bundle, new String[]{ARG_URL_DATA});
		urlData = (UrlData) bundle.getSerializable(ARG_URL_DATA);
	}

	@Override
	protected void onFetchSuccess(@NonNull GetPermissionResponse response, @NonNull RefreshParams params) throws Exception {
		super.onFetchSuccess(response, params);
		// A granted permission reveals the image and starts the burn; swiping stays locked until
		// BurnCountdownTimer.onFinish. Otherwise the item shows as burnt.
		if (BoolFlags.isSet(response.data.permission)) {
			// A blurred load still under way would otherwise land over the revealed image.
			Glide.with(simpleImageView).clear(simpleImageView);
			simpleImageView.setImageDrawable(loadedDrawable);
			progressBar.setVisibility(View.VISIBLE);
			longClickView.setVisibility(View.VISIBLE);
			longClickView.setAlpha(0f);
			burntView.setVisibility(View.GONE);
			pagingListener.setPagingEnabled(false);

			burnStarted = true;
			burnTimer.start();
			Libraries.INSTANCE.getBus().post(new IntValue(urlData.index));
		} else {
			progressBar.setVisibility(View.GONE);
			longClickView.setVisibility(View.GONE);
			burntView.setVisibility(View.VISIBLE);
			// The VIP entry is hidden when the account is a VIP.
			burnVipView.setVisibility(AccountManager.getInstance().isVip ? View.GONE : View.VISIBLE);
		}
	}

	/**
	 * Implemented by the host pager so a running burn can lock swiping.
	 */
	public interface PagingListener {
		void setPagingEnabled(boolean enabled);
	}

}
