/*
 * Hosts the swipeable viewer: a list of UrlData and a start position arrive through the Intent
 * built by newIntent, and a pager adapter turns them into pages. Changing page releases all
 * videos. The fragment also acts as PagingListener for burn pages, which lock swiping while a burn
 * runs and unlock it when the burn ends.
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
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment;
import com.caldelia.sheban.statusbar.StatusBarHelper;
import com.caldelia.sheban.view.widget.SimpleViewPager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

public final class UrlViewerFragment extends BaseFragment implements ViewPager.OnPageChangeListener, UrlBurnFragment.PagingListener {

	private static final String ARG_URL_DATA = "url_data";
	private static final String ARG_POSITION = "position";

	@BindView(R.id.simple_view_pager)
	SimpleViewPager simpleViewPager;

	private List<UrlData> urlList;
	private int startPosition;

	private UrlPagerAdapter pagerAdapter;

	/**
	 * An empty list is rejected. The list is copied into an ArrayList so the extra is
	 * Serializable, and startPosition is not checked against the list's size.
	 */
	@NonNull
	public static Intent newIntent(@NonNull List<UrlData> urlList, int startPosition) {
		if (urlList.isEmpty()) {
			throw new IllegalArgumentException("UrlData 不能为空");
		}
		return new Intent().putExtra("fragment_class", UrlViewerFragment.class)
			.putExtra(ARG_URL_DATA, new ArrayList<>(urlList))
			.putExtra(ARG_POSITION, startPosition);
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
	 * The listener was added in onViewCreated and is removed here, so the pager no longer calls
	 * back into a destroyed view.
	 */
	@Override
	public void onDestroyView() {
		simpleViewPager.removeOnPageChangeListener(this);
		super.onDestroyView();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		title_bar.left_text_view.setOnClickListener(v -> activity.onBackPressed());
		pagerAdapter = new UrlPagerAdapter(getChildFragmentManager(), urlList);
		simpleViewPager.setAdapter(pagerAdapter);
		// The position is set before the listener is added, so the first selection does not reach
		// onPageSelected.
		simpleViewPager.setCurrentItem(startPosition);

		simpleViewPager.addOnPageChangeListener(this);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.url_viewer_fragment;
	}

	@Override
	protected void onParseArguments(@NonNull Intent intent, @NonNull Bundle bundle) {
		super.onParseArguments(intent, bundle);
		onParseIntentArgs(intent, new String[]{ARG_URL_DATA});
		// A missing position defaults to 0.
		urlList = (List<UrlData>) intent.getSerializableExtra(ARG_URL_DATA);
		startPosition = intent.getIntExtra(ARG_POSITION, 0);
	}

	// OnPageChangeListener
	@Override
	public void onPageScrolled(int i, float v, int i1) {
	}

	@Override
	public void onPageSelected(int i) {
		GSYVideoManager.releaseAllVideos();
	}

	@Override
	public void onPageScrollStateChanged(int i) {
	}
	// OnPageChangeListener

	// PagingListener
	@Override
	public void setPagingEnabled(boolean enabled) {
		// UrlBurnFragment calls this with false when a burn starts, and BurnCountdownTimer calls
		// it with true when the burn ends.
		simpleViewPager.swipeEnabled = enabled;
	}
	// PagingListener

}
