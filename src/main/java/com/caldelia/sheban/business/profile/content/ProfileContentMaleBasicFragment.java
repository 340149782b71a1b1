/*
 * Male basic-profile page. Each row opens an editor, which can be a choice dialog, the city picker
 * or a screen started for a result. The choice is written into the SetSelfInfoRequest returned by
 * getSelfInfo. updateViews then redraws the rows and saves through the holder. Dialog choices
 * return through onSelected, routed by tag, and city picks return through onCityPicked. Started
 * screens return through onActivityResult, which swaps in a whole new request for nickname, label
 * and self-info results. The next button is hidden unless a NextButtonListener host was found.
 */
package com.caldelia.sheban.business.profile.content;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.sheban.R;
import com.caldelia.sheban.business.city.City;
import com.caldelia.sheban.business.city.CityPickerDialog;
import com.caldelia.sheban.business.city.CityRepository;
import com.caldelia.sheban.business.dialog.ListChooseDialogFragment;
import com.caldelia.sheban.business.image.ImageLoader;
import com.caldelia.sheban.business.profile.sub.ProfileLabelFragment;
import com.caldelia.sheban.business.profile.sub.ProfileNicknameFragment;
import com.caldelia.sheban.business.upload.UploadImageFragment;
import com.caldelia.sheban.core.util.ActivityUtils;
import com.caldelia.sheban.core.util.UiUtils;
import com.caldelia.sheban.userinfo.ProfileOptions;
import com.caldelia.sheban.net.model.user.SetSelfInfoRequest;
import com.caldelia.sheban.view.widget.NextButton;
import com.caldelia.sheban.view.widget.SimpleItemView;

import java.util.List;

public final class ProfileContentMaleBasicFragment extends ProfileContentBaseFragment implements ListChooseDialogFragment.Callback<Object>, CityPickerDialog.OnCityPickListener {

    /**
     * Request codes matched in onActivityResult; they must stay distinct because the switch there
     * routes each result by code alone.
     */
    private static final int REQUEST_NICKNAME = 1;
    private static final int REQUEST_LABEL = 2;
    private static final int REQUEST_AVATAR = 3;
    private static final int REQUEST_SELF_INFO = 6;

    /**
     * These tags route onSelected results to the field they set. They must match the tags passed
     * to showSingleChoice.
     */
    private static final String AGE_TAG = "age";
    /**
     * The job dialog's chosen value is stored in the request's work field.
     */
    private static final String JOB_TAG = "job";

    @BindView(R.id.subtitle_text_view)
    TextView subtitle_text_view;

    @BindView(R.id.next_button)
    NextButton next_button;

    @BindView(R.id.avatar_view)
    View avatar_view;

    @BindView(R.id.avatar_image_view)
    ImageView avatar_image_view;

    @BindView(R.id.avatar_text_view)
    TextView avatar_text_view;

    @BindView(R.id.nickname_simple_item_view)
    SimpleItemView nickname_simple_item_view;

    @BindView(R.id.age_simple_item_view)
    SimpleItemView age_simple_item_view;

    @BindView(R.id.city_simple_item_view)
    SimpleItemView city_simple_item_view;

    @BindView(R.id.job_simple_item_view)
    SimpleItemView job_simple_item_view;

    @BindView(R.id.label_simple_item_view)
    SimpleItemView label_simple_item_view;

    /**
     * Only the city id is stored; updateViews derives the displayed name from it. With no holder
     * the pick is dropped, but the views are still refreshed.
     */
    @Override
    public void onCityPicked(@NonNull City city) {
        if (getSelfInfo() != null) {
            getSelfInfo().city_id = city.cityId;
        }
        updateViews();
    }

    @OnClick(R.id.age_simple_item_view)
    void age_simple_item_view() {
        // The chosen age arrives later in onSelected under AGE_TAG; the options come from
        // ProfileOptions.olderAges.
        ListChooseDialogFragment.showSingleChoice(getChildFragmentManager(), "请选择年龄", ProfileOptions.getInstance().olderAges, AGE_TAG);
    }

    @OnClick(R.id.avatar_view)
    void avatar_view() {
        // The upload screen's answer returns as REQUEST_AVATAR, with the image address read from
        // the "url" extra.
        ActivityUtils.INSTANCE.startBaseActivityIntentForResult(this, UploadImageFragment.newIntent(false, false, true), REQUEST_AVATAR);
    }

    @OnClick(R.id.city_simple_item_view)
    void city_simple_item_view() {
        // With no holder there is no current city id to preselect, so no picker opens.
        if (getSelfInfo() != null) {
            CityPickerDialog.showPicker(getChildFragmentManager(), getSelfInfo().city_id);
        }
    }

    @OnClick(R.id.job_simple_item_view)
    void job_simple_item_view() {
        ListChooseDialogFragment.showSingleChoice(getChildFragmentManager(), "请选择职业", ProfileOptions.getInstance().maleWorkTypes, JOB_TAG);
    }

    @OnClick(R.id.label_simple_item_view)
    void label_simple_item_view() {
        // The label screen gets the current request; its result is read back as a whole request
        // under REQUEST_LABEL.
        if (getSelfInfo() != null) {
            ActivityUtils.INSTANCE.startBaseActivityIntentForResult(this, ProfileLabelFragment.createIntent(getSelfInfo(), false), REQUEST_LABEL);
        }

    }

    @OnClick(R.id.next_button)
    void next_button() {
        // With no host the click does nothing; onViewCreated also hides the button in that case.
        if (null != nextButtonListener) {
            nextButtonListener.onNextClicked();
        }
    }

    @OnClick(R.id.nickname_simple_item_view)
    void nickname_simple_item_view() {
        // With no flag the row ignores clicks entirely and shows no toast.
        if (getProfileFlag() == null) {
            return;
        }

        // If nicknames are disabled, or no holder exists, the flag's nicknameHint is shown as a
        // toast instead of opening the editor.
        if (getProfileFlag().nicknameEnabled && getSelfInfo() != null) {
            ActivityUtils.INSTANCE.startBaseActivityIntentForResult(this, ProfileNicknameFragment.createIntent(getSelfInfo(), false), REQUEST_NICKNAME);
        } else {
            UiUtils.INSTANCE.showToast(context, getProfileFlag().nicknameHint);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled results, results without data and unknown codes all fall through to the
        // superclass.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_AVATAR:
                    // The icon changes only when the extra is present, but the views refresh
                    // either way.
                    if (data.hasExtra("url") && getSelfInfo() != null) {
                        getSelfInfo().icon = data.getStringExtra("url");
                    }
                    updateViews();
                    // Returning here keeps handled codes away from the superclass handler.
                    return;

                case REQUEST_NICKNAME:
                case REQUEST_LABEL:
                    // The returned request replaces the holder's copy as a whole. If the extra is
                    // missing, getSerializableExtra returns null, and that null is passed on.
                    if (selfInfoPresenter != null) {
                        selfInfoPresenter.setSelfInfo((SetSelfInfoRequest) data.getSerializableExtra("set_self_info_request"));
                    }
                    updateViews();
                    return;
                case REQUEST_SELF_INFO:
                    if (selfInfoPresenter != null) {
                        selfInfoPresenter.setSelfInfo((SetSelfInfoRequest) data.getSerializableExtra("set_self_info_request"));
                    }
                    updateViews();
                    return;
                default:
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // onAttach has already run by this point, so the host lookup is settled; visibility is set
        // only here.
        next_button.setVisibility(nextButtonListener == null ? View.GONE : View.VISIBLE);

        updateViews();
    }

    /**
     * Only non-empty values are written, so a row whose value becomes empty keeps its previous
     * text. Every call ends by saving through the holder, so each edit path persists by calling
     * this method. The avatar is loaded even when icon is empty.
     */
    private void updateViews() {
        if (getSelfInfo() == null) {
            return;
        }

        ImageLoader.loadAvatar(avatar_image_view, getSelfInfo().icon, 0);

        if (!TextUtils.isEmpty(getSelfInfo().nickname)) {
            nickname_simple_item_view.rightTitleView.setText(getSelfInfo().nickname);
        }
        if (!TextUtils.isEmpty(getSelfInfo().age)) {
            age_simple_item_view.rightTitleView.setText(getSelfInfo().age);
        }

        // formatCityName is called twice, once to test the result and once to set it. If it
        // returns an empty string, for example for an unset id, the row is left untouched.
        if (!TextUtils.isEmpty(CityRepository.getInstance().formatCityName(getSelfInfo().city_id, null, "", false))) {
            city_simple_item_view.rightTitleView.setText(CityRepository.getInstance().formatCityName(getSelfInfo().city_id, null, "", false));
        }

        if (!TextUtils.isEmpty(getSelfInfo().work)) {
            job_simple_item_view.rightTitleView.setText(getSelfInfo().work);
        }

        // Labels are joined with "、" between items. For example, two labels become "A、B". An empty
        // join leaves the old text in place.
        if (!TextUtils.isEmpty(ProfileOptions.getInstance().joinItems(getSelfInfo().label, "、", ""))) {
            label_simple_item_view.rightTitleView.setText(ProfileOptions.getInstance().joinItems(getSelfInfo().label, "、", ""));
        }

        // The holder may have been cleared after getSelfInfo was checked, so it is tested again
        // before saving.
        if (this.selfInfoPresenter != null) {
            this.selfInfoPresenter.save();
        }
    }

    /**
     * Only the first selected value is used, which requires at least one value. A null or unknown
     * tag, or a missing holder, changes nothing and skips the refresh.
     */
    @Override
    public void onSelected(@NonNull List<Integer> selectedIndices, @NonNull List<Object> selectedItems, @NonNull List<String> selectedValues, @Nullable String tag) {
        if (tag != null && getSelfInfo() != null) {
            switch (tag) {
                case AGE_TAG:
                    getSelfInfo().age = selectedValues.get(0);
                    updateViews();
                    break;
                case JOB_TAG:
                    getSelfInfo().work = selectedValues.get(0);
                    updateViews();
                    break;
            }
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.profile_male_basic_fragment;
    }
}
