/*
 * Shows one image page: the loading state goes up when the view is created, then the image loads
 * either watermarked or plain, and UrlImageLoadListener receives the result. urlData comes from
 * the Bundle through newInstance and onParseArguments, and onViewCreated relies on it being set,
 * so the fragment must be built through newInstance.
 */
package com.caldelia.sheban.business.urlviewer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment;
import com.caldelia.sheban.business.image.ImageLoader;
import com.caldelia.sheban.view.widget.SimpleImageView;

/**
 * \explain 图片Fragment
 */
public final class UrlImageFragment extends BaseFragment {

	private static final String ARG_URL_DATA = "url_data";

	@BindView(R.id.simple_image_view)
	SimpleImageView simpleImageView;
	private UrlData urlData;

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (getStateLayout() != null)
			getStateLayout().showLoadingText(null, true);
		// showWatermark, which is true by default from UrlData's shorter constructor, chooses
		// between the watermarked and the plain load.
		if (urlData.showWatermark) ImageLoader.loadWatermarkedImage(simpleImageView, urlData.url, new UrlImageLoadListener(this));
		else ImageLoader.loadImageWithListener(simpleImageView, urlData.url, true, new UrlImageLoadListener(this));
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.url_image_fragment;
	}

	/**
	 * The data travels as a Serializable argument, so it is restored along with the fragment.
	 */
	public static UrlImageFragment newInstance(@NonNull UrlData data) {
		UrlImageFragment fragment = new UrlImageFragment();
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

}
