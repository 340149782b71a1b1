/*
 * Edits the dating section of a female profile: relationship status, dating types, payment type
 * and labels, all held in the object returned by selfInfoPresenter.get(). Three items open choice
 * dialogs in the child fragment manager, and their results come back through onSelected keyed by
 * the tag each dialog was shown with. The label item instead opens a separate screen whose result
 * arrives in onActivityResult. Every accepted change writes to the presenter and then calls
 * refreshSubtitles, which redraws all four subtitles and saves.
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
import com.caldelia.sheban.business.dialog.ListChooseDialogFragment;
import com.caldelia.sheban.business.profile.sub.ProfileLabelFragment;
import com.caldelia.sheban.core.util.ActivityUtils;
import com.caldelia.sheban.userinfo.ProfileOptions;
import com.caldelia.sheban.net.model.user.SetSelfInfoRequest;
import com.caldelia.sheban.view.widget.NextButton;
import com.caldelia.sheban.view.widget.SimpleItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * 约会信息
 */
public final class ProfileContentFemaleDateFragment extends ProfileContentBaseFragment implements ListChooseDialogFragment.Callback<Object> {
	/**
	 * The only request code this fragment handles in onActivityResult; other codes go to the base
	 * class.
	 */
	private static final int REQUEST_CODE_LABEL = 1;

	/**
	 * These tags go to the choice dialogs and come back in onSelected, which routes results by
	 * them, so each must be unique.
	 */
	private static final String RELATIONSHIP_KEY = "relationship";
	private static final String DATE_KEY = "date";
	private static final String PAYMENT_KEY = "payment";

	@BindView(R.id.subtitle_text_view)
	TextView subtitle_text_view;

	@BindView(R.id.next_button)
	NextButton next_button;

	@BindView(R.id.relationship_simple_item_view)
	SimpleItemView relationship_simple_item_view;

	@BindView(R.id.date_simple_item_view)
	SimpleItemView date_simple_item_view;

	@BindView(R.id.payment_simple_item_view)
	SimpleItemView payment_simple_item_view;

	@BindView(R.id.label_simple_item_view)
	SimpleItemView label_simple_item_view;

	@Override
	protected int getContentLayoutId() {
		return R.layout.profile_female_date_fragment;
	}

	/**
	 * pay_type holds the mapped option chosen in the payment dialog rather than its label, so its
	 * subtitle goes through lookupPayType. date_type and label are lists, shown through the
	 * ProfileOptions join helpers.
	 */
	private void refreshSubtitles() {
		relationship_simple_item_view.subtitle_text_view.setText(selfInfoPresenter.get().is_single);
		date_simple_item_view.subtitle_text_view.setText(ProfileOptions.getInstance().joinStrings(selfInfoPresenter.get().date_type, "、", ""));
		label_simple_item_view.subtitle_text_view.setText(ProfileOptions.getInstance().joinList(selfInfoPresenter.get().label, "、", ""));
		payment_simple_item_view.subtitle_text_view.setText(ProfileOptions.getInstance().lookupPayType(selfInfoPresenter.get().pay_type, ""));

		// Saving here means every accepted selection or label result is saved right after it is
		// shown.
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
		subtitle_text_view.setText("约会信息");

		// Hidden when no listener is set, since next_button does nothing without one.
		next_button.setVisibility(nextButtonListener == null ? View.GONE : View.VISIBLE);
		refreshSubtitles();
	}

	@OnClick(R.id.relationship_simple_item_view)
	void relationship_simple_item_view() {
		// The result comes back through onSelected under RELATIONSHIP_KEY.
		ListChooseDialogFragment.showSingleChoice(getChildFragmentManager(), "请选择感情状况", ProfileOptions.getInstance().femaleSingleStatus, RELATIONSHIP_KEY);
	}

	@OnClick(R.id.date_simple_item_view)
	void date_simple_item_view() {
		// Preselects the dialog from the stored date types converted to indexes, so reopening it
		// shows the current choice.
		ListChooseDialogFragment.showWithOptions(getChildFragmentManager(), "请选择约会内容", ProfileOptions.getInstance().dateTypes, true, ProfileOptions.getInstance().toDateTypeIndexes(selfInfoPresenter.get().date_type), DATE_KEY);
	}

	@OnClick(R.id.payment_simple_item_view)
	void payment_simple_item_view() {
		// No preselection is passed here, unlike the date dialog.
		ListChooseDialogFragment.showSingleChoice(getChildFragmentManager(), "请选择支付方式", ProfileOptions.getInstance().payTypes, PAYMENT_KEY);
	}

	@OnClick(R.id.label_simple_item_view)
	void label_simple_item_view() {
		ActivityUtils.instance.startBaseActivityIntentForResult(this, ProfileLabelFragment.createIntent(selfInfoPresenter.get(), true), REQUEST_CODE_LABEL);
	}

	@Override
	public void onSelected(@NonNull List<Integer> checkedIndexes, @NonNull List<Object> mappedOptions, @NonNull List<String> stringOptions, @Nullable String tag) {
		// Results from a dialog shown without a tag cannot be routed, so they are dropped. An
		// unrecognised tag likewise falls through the switch with no change.
		if (tag == null) {
			return;
		}

		switch (tag) {
			case RELATIONSHIP_KEY: {
				// Reads only the first chosen string and expects at least one; get(0) throws on an
				// empty list.
				selfInfoPresenter.get().is_single = stringOptions.get(0);
				refreshSubtitles();
				break;
			}
			case DATE_KEY: {
				// Copies the chosen strings into a new list, so the stored date_type is not the
				// list passed in. An empty selection stores an empty list.
				List<String> dateTypes = new ArrayList<>();
				for (String stringOption : stringOptions) {
					dateTypes.add(stringOption);
				}
				selfInfoPresenter.get().date_type = dateTypes;
				refreshSubtitles();
				break;
			}
			case PAYMENT_KEY: {
				// Stores the mapped value, not the display string. The cast requires payTypes to
				// map its options to String values, and get(0) needs at least one selection.
				selfInfoPresenter.get().pay_type = (String) mappedOptions.get(0);
				refreshSubtitles();
				break;
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled result or missing data goes to the base class with the presenter unchanged.
		if (resultCode == Activity.RESULT_OK && data != null) {
			switch (requestCode) {
				case REQUEST_CODE_LABEL:
					// The label screen returns a whole SetSelfInfoRequest, which replaces the
					// presenter's info before the subtitles are redrawn.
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
