/*
 * Shows and edits the WeChat and QQ contact entries of a female profile, reading and writing
 * through selfInfoPresenter. Tapping an item opens an edit screen for result when the profile flag
 * allows contact editing; otherwise it shows the flag's hint. An OK result with data replaces the
 * presenter's info with the returned request and refreshes both subtitles.
 */
package com.caldelia.sheban.business.profile.content;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.sheban.R;
import com.caldelia.sheban.business.profile.sub.QqEditFragment;
import com.caldelia.sheban.business.profile.sub.WechatEditFragment;
import com.caldelia.sheban.core.util.ActivityUtils;
import com.caldelia.sheban.core.util.UiUtils;
import com.caldelia.sheban.net.model.user.SetSelfInfoRequest;
import com.caldelia.sheban.view.widget.NextButton;
import com.caldelia.sheban.view.widget.SimpleItemView;

public final class ProfileContentFemaleContactFragment extends ProfileContentBaseFragment {
	/**
	 * Any request code not listed in onActivityResult's switch is passed to the base class, so
	 * these values decide which results this fragment keeps.
	 */
	private static final int REQUEST_CODE_WECHAT = 1;
	private static final int REQUEST_CODE_QQ = 2;

	@BindView(R.id.subtitle_text_view)
	TextView subtitle_text_view;

	@BindView(R.id.next_button)
	NextButton next_button;

	@BindView(R.id.wechat_simple_item_view)
	SimpleItemView wechat_simple_item_view;

	@BindView(R.id.qq_simple_item_view)
	SimpleItemView qq_simple_item_view;

	@Override
	protected int getContentLayoutId() {
		return R.layout.profile_female_contact_fragment;
	}

	/**
	 * Also calls save on the presenter, so every path that redraws these subtitles also saves:
	 * view creation and each accepted edit result.
	 */
	private void refreshSubtitles() {
		wechat_simple_item_view.subtitle_text_view.setText(selfInfoPresenter.get().wechat);
		qq_simple_item_view.subtitle_text_view.setText(selfInfoPresenter.get().qq);

		selfInfoPresenter.save();
	}

	@OnClick(R.id.next_button)
	void next_button() {
		if (nextButtonListener != null) {
			nextButtonListener.onNextClicked();
		}
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		subtitle_text_view.setVisibility(View.VISIBLE);
		subtitle_text_view.setText("联系方式");

		// The button appears only when a listener was set, since next_button does nothing without
		// one.
		next_button.setVisibility(nextButtonListener == null ? View.GONE : View.VISIBLE);
		refreshSubtitles();
	}

	@OnClick(R.id.wechat_simple_item_view)
	void wechat_simple_item_view() {
		// The intent carries the presenter's current info; the edited copy comes back in
		// onActivityResult under REQUEST_CODE_WECHAT.
		if (getProfileFlag().contactEnabled) {
			ActivityUtils.instance.startBaseActivityIntentForResult(this, WechatEditFragment.createIntent(selfInfoPresenter.get(), true), REQUEST_CODE_WECHAT);
		} else {
			UiUtils.instance.showToast(context, getProfileFlag().contactHint);
		}
	}

	@OnClick(R.id.qq_simple_item_view)
	void qq_simple_item_view() {
		if (getProfileFlag().contactEnabled) {
			ActivityUtils.instance.startBaseActivityIntentForResult(this, QqEditFragment.createIntent(selfInfoPresenter.get(), true), REQUEST_CODE_QQ);
		} else {
			UiUtils.instance.showToast(context, getProfileFlag().contactHint);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled result or missing data goes to the base class, and the presenter is left as
		// it was.
		if (resultCode == Activity.RESULT_OK && data != null) {
			switch (requestCode) {
				case REQUEST_CODE_WECHAT:
				case REQUEST_CODE_QQ:
					// Replaces the presenter's info wholesale with the returned SetSelfInfoRequest
					// rather than copying single fields. If the extra is absent, null is passed to
					// setSelfInfo.
					selfInfoPresenter.setSelfInfo((SetSelfInfoRequest) data.getSerializableExtra("set_self_info_request"));
					refreshSubtitles();
					break;
				default:
					super.onActivityResult(requestCode, resultCode, data);
					break;
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
