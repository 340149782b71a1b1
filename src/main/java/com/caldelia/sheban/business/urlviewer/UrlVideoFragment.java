/*
 * Plays one video page inside the viewer and covers it with a frame view unless the video is the
 * user's own. For other users' videos, view creation fires a user/get_permission request with type
 * 4. A successful response goes to an AccessDialogFragment shown as a child, and a granted access
 * or a tap on the cover hides the cover and starts playback. Playback follows the fragment
 * lifecycle: pause and resume are forwarded to the player, and destroying the view releases all
 * GSY videos.
 */
package com.caldelia.sheban.business.urlviewer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseListFragment;
import com.caldelia.sheban.business.access.AccessDialogFragment;
import com.caldelia.sheban.common.ObjectUtils;
import com.caldelia.sheban.core.util.UiUtils;
import com.caldelia.sheban.net.model.user.GetPermissionResponse;
import com.caldelia.sheban.statusbar.StatusBarHelper;
import com.caldelia.sheban.view.widget.SimpleVideoView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import io.reactivex.Observable;

/**
 * \explain 视频Fragment
 */
public final class UrlVideoFragment extends BaseListFragment<GetPermissionResponse> implements AccessDialogFragment.AccessCallback {

	private static final String ARG_URL_DATA = "url_data";
	@BindView(R.id.simple_video_view)
	SimpleVideoView simpleVideoView;
	@BindView(R.id.frame_view)
	View frameView;
	private UrlData urlData;

	/**
	 * Tapping the cover starts playback directly, taking the same steps as onAccessGranted.
	 */
	@OnClick(R.id.frame_view)
	void onFrameViewClick() {
		frameView.setVisibility(View.GONE);
		simpleVideoView.startPlayLogic();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
			StatusBarHelper.getInstance().setStatusBarColor(getActivity(), Color.BLACK);
			StatusBarHelper.getInstance().setStatusBarDarkMode(getActivity(), true);
		}
	}

	/**
	 * Drops the player's callback before back handling continues.
	 */
	@Override
	public boolean onBackPressed() {
		simpleVideoView.setVideoAllCallBack(null);
		return super.onBackPressed();
	}

	/**
	 * Releases the player before super tears down the view.
	 */
	@Override
	public void onDestroyView() {
		GSYVideoManager.releaseAllVideos();
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		simpleVideoView.onVideoPause();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		simpleVideoView.onVideoResume();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// An empty url only shows a toast; the cover and the permission check below still run.
		if (ObjectUtils.isEmpty(urlData.url)) {
			UiUtils.instance.showToast(context, "视频 url 为空");
		} else {
			simpleVideoView.setUpAndPlay(urlData.url);

		}

		// Own videos skip the overlay. Others stay covered until a tap or a granted access, and
		// the access check (user/get_permission) starts here.
		frameView.setVisibility(urlData.self ? View.GONE : View.VISIBLE);
		if (!urlData.self) refresh();
	}

	/**
	 * Every request of this fragment uses loading id 1.
	 */
	@Override
	protected int getLoadingId(@NonNull RefreshParams params) {
		return 1;
	}

	@Override
	protected Observable<GetPermissionResponse> createRequest(@NonNull RefreshParams params) {
		// Asks with type 4 and the page's uid and url; the uid is passed through unchanged, null
		// included.
		return httpClient.userApi.getPermission(4, urlData.uid, urlData.url);
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.url_video_fragment;
	}

	public static UrlVideoFragment newInstance(@NonNull UrlData data) {
		UrlVideoFragment fragment = new UrlVideoFragment();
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
		// Every successful response, whatever it grants, opens an access dialog under the key
		// "where", with the uid as its id and the url as its content.
		AccessDialogFragment.Builder.create("where", response)
			.setId(urlData.uid)
			.setContent(urlData.url)
			.show(getChildFragmentManager(), null);
	}

	/**
	 * AccessCallback hook: hides the cover and starts playback without reading where, response or
	 * params.
	 */
	@Override
	public void onAccessGranted(@NonNull String where, @NonNull GetPermissionResponse response, @NonNull Bundle params) {
		frameView.setVisibility(View.GONE);
		simpleVideoView.startPlayLogic();
	}

}
