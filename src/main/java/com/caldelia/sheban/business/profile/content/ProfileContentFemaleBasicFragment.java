/*
 * Edits a woman's basic profile on one screen: item clicks open list dialogs, a city picker, or
 * sub-screens started for a result, and each answer is written into the SetSelfInfoRequest held by
 * selfInfoPresenter. onSelected handles list dialogs by their tag, onCityPicked handles the city,
 * and onActivityResult handles sub-screens by request code, taking a replacement request from the
 * set_self_info_request extra. Each completed edit ends in refreshViews, which redraws the
 * right-hand texts from the request and then calls selfInfoPresenter.save(). The bust entry takes
 * two dialogs in a row, with chestValue carrying the first answer into the second.
 */
package com.caldelia.sheban.business.profile.content;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.sheban.R;
import com.caldelia.sheban.userinfo.ProfileOptions;
import com.caldelia.sheban.business.city.CityPickerDialog;
import com.caldelia.sheban.business.city.CityRepository;
import com.caldelia.sheban.business.city.City;
import com.caldelia.sheban.business.dialog.ListChooseDialogFragment;
import com.caldelia.sheban.business.image.ImageLoader;
import com.caldelia.sheban.business.profile.sub.ProfileIdCardFragment;
import com.caldelia.sheban.business.profile.sub.ProfileLabelFragment;
import com.caldelia.sheban.business.profile.sub.ProfileNicknameFragment;
import com.caldelia.sheban.business.profile.sub.QqEditFragment;
import com.caldelia.sheban.business.profile.sub.WechatEditFragment;
import com.caldelia.sheban.business.upload.UploadImageFragment;
import com.caldelia.sheban.core.util.ActivityUtils;
import com.caldelia.sheban.core.util.UiUtils;
import com.caldelia.sheban.net.model.user.SetSelfInfoRequest;
import com.caldelia.sheban.view.widget.NextButton;
import com.caldelia.sheban.view.widget.SimpleItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * 女性基本信息
 */
public final class ProfileContentFemaleBasicFragment extends ProfileContentBaseFragment implements
  CityPickerDialog.OnCityPickListener, ListChooseDialogFragment.Callback<Object> {

  /**
   * Dialog tags route each list choice back to its case in onSelected, so every tag value must
   * be distinct.
   */
  private static final String CHEST_KEY = "chest";
  private static final String CUP_KEY = "cup";

  /**
   * Request codes for the sub-screens; onActivityResult switches on them, so each must differ from
   * the others, and a code not listed there falls through to the superclass.
   */
  private static final int REQUEST_AVATAR = 1;
  private static final int REQUEST_NICKNAME = 2;
  private static final int REQUEST_WECHAT = 3;
  private static final int REQUEST_QQ = 4;
  private static final int REQUEST_LABEL = 5;
  private static final int REQUEST_IDCARD = 6;

  /**
   * Tags for the remaining list dialogs, matched as string cases in onSelected alongside CHEST_KEY
   * and CUP_KEY.
   */
  private static final String RELATIONSHIP_KEY = "relationship";
  private static final String DATE_KEY = "date";
  private static final String PAYMENT_KEY = "payment";
  private static final String AGE_KEY = "age";
  private static final String JOB_KEY = "job";
  private static final String HEIGHT_KEY = "height";
  private static final String WEIGHT_KEY = "weight";

  /**
   * Bust size picked in the first chest dialog, held until the cup dialog answers; only the
   * CUP_KEY case copies it into the request, so the request's chest fields change only once a cup
   * is picked.
   */
  private int chestValue;
  @BindView(R.id.subtitle_text_view) TextView subtitle_text_view;
  @BindView(R.id.avatar_view) View avatar_view;
  @BindView(R.id.avatar_text_view) TextView avatar_text_view;
  @BindView(R.id.avatar_image_view) ImageView avatar_image_view;
  @BindView(R.id.nickname_simple_item_view) SimpleItemView nickname_simple_item_view;
  @BindView(R.id.age_simple_item_view) SimpleItemView age_simple_item_view;
  @BindView(R.id.city_simple_item_view) SimpleItemView city_simple_item_view;
  @BindView(R.id.job_simple_item_view) SimpleItemView job_simple_item_view;
  @BindView(R.id.height_simple_item_view) SimpleItemView height_simple_item_view;
  @BindView(R.id.weight_simple_item_view) SimpleItemView weight_simple_item_view;
  @BindView(R.id.chest_simple_item_view) SimpleItemView chest_simple_item_view;

  @BindView(R.id.contact_wx) SimpleItemView contactWx;
  @BindView(R.id.contact_qq) SimpleItemView qq;
  @BindView(R.id.idcard) SimpleItemView idcard;
  @BindView(R.id.tags) SimpleItemView tags;
  @BindView(R.id.feeling) SimpleItemView feeling;
  @BindView(R.id.dating) SimpleItemView dating;
  @BindView(R.id.next_button) NextButton next_button;


  @SuppressLint("SetTextI18n")
  private void refreshViews() {
    // Returns until both a presenter and its request exist, so nothing is drawn or saved before
    // then.
    if (selfInfoPresenter == null) return;
    SetSelfInfoRequest setSelfInfoRequest = selfInfoPresenter.get();
    if (setSelfInfoRequest == null) return;

    ImageLoader.loadAvatar(avatar_image_view, setSelfInfoRequest.icon, 1);
    // Each text is set only when its value is non-empty, so an empty field leaves whatever the
    // item view already shows instead of clearing it.
    if (!TextUtils.isEmpty(setSelfInfoRequest.nickname)) {
      nickname_simple_item_view.rightTitleView.setText(setSelfInfoRequest.nickname);
    }
    if (!TextUtils.isEmpty(setSelfInfoRequest.age)) {
      age_simple_item_view.rightTitleView.setText(setSelfInfoRequest.age);
    }
    // The city name is formatted twice, once for the emptiness check and once for display; an
    // empty result leaves the city row's old text.
    if (!TextUtils.isEmpty(CityRepository.getInstance().formatCityName(setSelfInfoRequest.city_id, null, "", false))) {
      city_simple_item_view.rightTitleView.setText(CityRepository.getInstance().formatCityName(setSelfInfoRequest.city_id, null, "", false));
    }
    if (!TextUtils.isEmpty(setSelfInfoRequest.work)) {
      job_simple_item_view.rightTitleView.setText(setSelfInfoRequest.work);
    }
    if (!TextUtils.isEmpty(setSelfInfoRequest.height)) {
      height_simple_item_view.rightTitleView.setText(setSelfInfoRequest.height);
    }
    if (!TextUtils.isEmpty(setSelfInfoRequest.weight)) {
      weight_simple_item_view.rightTitleView.setText(setSelfInfoRequest.weight);
    }
    // The shown text is the bust-size lookup directly followed by the cup-letter lookup, each
    // given an empty string as its second argument; the check is on breast alone, so a bust size
    // with no cup is not shown.
    if (!TextUtils.isEmpty(setSelfInfoRequest.breast)) chest_simple_item_view.rightTitleView.setText(ProfileOptions.getInstance().lookupBustSize(setSelfInfoRequest.chest_circumference, "") + ProfileOptions.getInstance().lookupLetter(setSelfInfoRequest.breast, ""));
    if (!TextUtils.isEmpty(setSelfInfoRequest.wechat)) contactWx.rightTitleView.setText(setSelfInfoRequest.wechat);
    if (!TextUtils.isEmpty(setSelfInfoRequest.qq)) qq.rightTitleView.setText(setSelfInfoRequest.qq);
    if (!TextUtils.isEmpty(setSelfInfoRequest.is_single)) feeling.rightTitleView.setText(setSelfInfoRequest.is_single);
    // Multi-choice date types and the label list are joined with the 、 separator for display.
    if (!TextUtils.isEmpty(ProfileOptions.getInstance().joinStrings(setSelfInfoRequest.date_type, "、" ,""))) dating.rightTitleView.setText(ProfileOptions.getInstance().joinStrings(setSelfInfoRequest.date_type, "、" ,""));
    if (!TextUtils.isEmpty(ProfileOptions.getInstance().joinList(setSelfInfoRequest.label, "、", ""))) tags.rightTitleView.setText(ProfileOptions.getInstance().joinList(setSelfInfoRequest.label, "、", ""));

    // Saving here means every refresh, including the first one from onViewCreated, persists the
    // current request.
    selfInfoPresenter.save();
  }

  @OnClick(R.id.next_button)
  void next_button() {
    // Without a listener the click does nothing; onViewCreated also hides the button in that case.
    if (nextButtonListener != null) nextButtonListener.onNextClicked();
  }

  @OnClick(R.id.avatar_view)
  void avatar_view() {
    // Asks for confirmation first; only the positive button starts the upload screen, whose result
    // comes back under REQUEST_AVATAR.
    new AlertDialog.Builder(getContext())
      .setTitle("修改头像")
      .setMessage("修改头像需后台审核后才能显示！")
      .setPositiveButton("去修改", (dialog, which) -> {
        dialog.dismiss();
        ActivityUtils.instance.startBaseActivityIntentForResult(this, UploadImageFragment.newIntent(false, false, true), REQUEST_AVATAR);
      })
      .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
      .show();
  }

  @OnClick({R.id.nickname_simple_item_view})
  void nickname_simple_item_view() {
    // A missing profile flag makes the click a no-op; a disabled nickname or missing self info
    // shows the flag's hint instead of opening the editor.
    if (getProfileFlag() == null) return;
    if (!getProfileFlag().nicknameEnabled || getSelfInfo() == null) {
      UiUtils.instance.showToast(context, getProfileFlag().nicknameHint);
      return;
    }
    ActivityUtils.instance.startBaseActivityIntentForResult(this, ProfileNicknameFragment.createIntent(getSelfInfo(), true), REQUEST_NICKNAME);
  }

  @OnClick(R.id.age_simple_item_view)
  void age_simple_item_view() {
    // Stores the chosen label text, not its underlying value (see AGE_KEY in onSelected).
    ListChooseDialogFragment.showSingleChoice(getChildFragmentManager(), "请选择年龄", ProfileOptions.getInstance().ages, AGE_KEY);
  }

  @OnClick(R.id.city_simple_item_view)
  void city_simple_item_view() {
    if (getSelfInfo() == null) return;
    // Passes the current city_id to the picker; the chosen city comes back through onCityPicked,
    // which this fragment implements.
    CityPickerDialog.showPicker(getChildFragmentManager(), getSelfInfo().city_id);
  }

  @OnClick(R.id.job_simple_item_view)
  void job_simple_item_view() {
    ListChooseDialogFragment.showSingleChoice(getChildFragmentManager(), "请选择身份", ProfileOptions.getInstance().femaleWorkTypes, JOB_KEY);
  }

  @OnClick(R.id.height_simple_item_view)
  void height_simple_item_view() {
    ListChooseDialogFragment.showSingleChoice(getChildFragmentManager(), "请选择身高", ProfileOptions.getInstance().heights, HEIGHT_KEY);
  }

  @OnClick(R.id.weight_simple_item_view)
  void weight_simple_item_view() {
    ListChooseDialogFragment.showSingleChoice(getChildFragmentManager(), "请选择体重", ProfileOptions.getInstance().weights, WEIGHT_KEY);
  }

  @OnClick(R.id.chest_simple_item_view)
  void chest_simple_item_view() {
    // Step one of two: choosing a bust size opens the cup picker from onSelected.
    ListChooseDialogFragment.showSingleChoice(getChildFragmentManager(), "请选择胸围", ProfileOptions.getInstance().bustSizes, CHEST_KEY);
  }

  @OnClick(R.id.contact_wx)
  void wechat_simple_item_view() {
    // WeChat and QQ share the contactEnabled flag and the contactHint message.
    if (getProfileFlag() == null) return;
    if (!getProfileFlag().contactEnabled || getSelfInfo() == null) {
      UiUtils.instance.showToast(context, getProfileFlag().contactHint);
      return;
    }
    ActivityUtils.instance.startBaseActivityIntentForResult(this, WechatEditFragment.createIntent(getSelfInfo(), true), REQUEST_WECHAT);
  }

  @OnClick(R.id.contact_qq)
  void qq_simple_item_view() {
    if (getProfileFlag() == null) return;
    if (!getProfileFlag().contactEnabled || getSelfInfo() == null) {
      UiUtils.instance.showToast(context, getProfileFlag().contactHint);
      return;
    }
    ActivityUtils.instance.startBaseActivityIntentForResult(this, QqEditFragment.createIntent(getSelfInfo(), true), REQUEST_QQ);
  }

  @OnClick(R.id.idcard)
  void idcard_simple_item_view() {
    if (getProfileFlag() == null) return;
    // Unlike nickname and contact, the ID card editor has no enabled flag; only missing self info
    // blocks it, and the toast reuses contactHint.
    if (getSelfInfo() == null) {
      UiUtils.instance.showToast(context, getProfileFlag().contactHint);
      return;
    }
    ActivityUtils.instance.startBaseActivityIntentForResult(this, ProfileIdCardFragment.createIntent(getSelfInfo(), true), REQUEST_IDCARD);
  }

  @OnClick(R.id.tags)
  void label_simple_item_view() {
    if (getSelfInfo() == null) return;
    ActivityUtils.instance.startBaseActivityIntentForResult(this, ProfileLabelFragment.createIntent(getSelfInfo(), true), REQUEST_LABEL);
  }

  @OnClick(R.id.feeling)
  void relationship_simple_item_view() {
    ListChooseDialogFragment.showSingleChoice(getChildFragmentManager(), "请选择感情状况", ProfileOptions.getInstance().femaleSingleStatus, RELATIONSHIP_KEY);
  }

  @OnClick(R.id.dating)
  void date_simple_item_view() {
    if (getSelfInfo() == null) return;
    // Multi-select, with the indexes matching the current date_type values pre-checked; self info
    // is needed to build that list.
    ListChooseDialogFragment.showWithOptions(getChildFragmentManager(), "请选择约会内容(多选)", ProfileOptions.getInstance().dateTypes, true, ProfileOptions.getInstance().toDateTypeIndexes(getSelfInfo().date_type), DATE_KEY);
  }

  @Override
  public void onSelected(@NonNull List<Integer> positions, @NonNull List<Object> values, @NonNull List<String> labels, @Nullable String tag) {
    // Untagged dialogs, or a missing presenter or request, are ignored.
    if (tag == null) return;
    if (selfInfoPresenter == null) return;
    SetSelfInfoRequest setSelfInfoRequest = selfInfoPresenter.get();
    if (setSelfInfoRequest == null) return;
    switch (tag) {
      case AGE_KEY:
        // Single-choice dialogs deliver one entry, so index 0 is the selection and labels must not
        // be empty.
        setSelfInfoRequest.age = labels.get(0);
        refreshViews();
        break;
      case JOB_KEY:
        setSelfInfoRequest.work = labels.get(0);
        refreshViews();
        break;
      case HEIGHT_KEY:
        setSelfInfoRequest.height = labels.get(0);
        refreshViews();
        break;
      case WEIGHT_KEY:
        setSelfInfoRequest.weight = labels.get(0);
        refreshViews();
        break;
      case CHEST_KEY:
        // 选完胸围后继续选择罩杯
        chestValue = (int) values.get(0);
        ListChooseDialogFragment.showSingleChoice(getChildFragmentManager(), "请选择罩杯", ProfileOptions.getInstance().letterOptions, CUP_KEY);
        break;
      case CUP_KEY:
        // Both chest fields are written together, pairing the held bust size with the cup; cup
        // option values must be Strings for the cast.
        setSelfInfoRequest.chest_circumference = chestValue;
        setSelfInfoRequest.breast = (String) values.get(0);
        refreshViews();
        break;
      case RELATIONSHIP_KEY:
        setSelfInfoRequest.is_single = labels.get(0);
        refreshViews();
        break;
      case DATE_KEY:
        // Copies every checked label into a new list, so date_type holds display labels in the
        // order the dialog returns them.
        List<String> dates = new ArrayList<>();
        for (String str : labels) {
          dates.add(str);
        }
        setSelfInfoRequest.date_type = dates;
        refreshViews();
        break;
    }
  }

  @Override
  public void onCityPicked(@NonNull City city) {
    if (selfInfoPresenter == null) return;
    // Writes the city into getSelfInfo() before the refresh, which reads selfInfoPresenter.get();
    // with no self info only the refresh runs.
    if (getSelfInfo() != null) getSelfInfo().city_id = city.cityId;
    refreshViews();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Cancelled results or missing data go to the superclass untouched.
    if ((resultCode != Activity.RESULT_OK) || (data == null)) {
      super.onActivityResult(requestCode, resultCode, data);
      return;
    }
    // An OK result with data is dropped when there is no presenter.
    if (selfInfoPresenter == null) return;

    switch (requestCode) {
      case REQUEST_AVATAR:
        // Without a url extra the icon stays as it was, but the views are still refreshed and the
        // request saved.
        if (data.hasExtra("url") && getSelfInfo() != null) {
          getSelfInfo().icon = data.getStringExtra("url");
        }
        refreshViews();
        break;
      case REQUEST_NICKNAME:
        // The sub-screen returns a whole request, which replaces the presenter's copy before
        // redrawing.
        SetSelfInfoRequest request = (SetSelfInfoRequest) data.getSerializableExtra("set_self_info_request");
        selfInfoPresenter.setSelfInfo(request);
        refreshViews();
        break;
      case REQUEST_WECHAT:
      case REQUEST_QQ:
        SetSelfInfoRequest contactRequest = (SetSelfInfoRequest) data.getSerializableExtra("set_self_info_request");
        selfInfoPresenter.setSelfInfo(contactRequest);
        refreshViews();
        // 无 break，继续执行 REQUEST_LABEL 分支
      case REQUEST_LABEL:
        SetSelfInfoRequest request1 = (SetSelfInfoRequest) data.getSerializableExtra("set_self_info_request");
        selfInfoPresenter.setSelfInfo(request1);
        refreshViews();
        break;
      case REQUEST_IDCARD:
        SetSelfInfoRequest request2 = (SetSelfInfoRequest) data.getSerializableExtra("set_self_info_request");
        selfInfoPresenter.setSelfInfo(request2);
        refreshViews();
        break;
      default:
        super.onActivityResult(requestCode, resultCode, data);
        break;
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    subtitle_text_view.setVisibility(View.VISIBLE);
    // The next button appears only when a listener is set.
    next_button.setVisibility(nextButtonListener == null ? View.GONE : View.VISIBLE);
    // The chest row is hidden unless privacy fields are enabled; refreshViews still writes its
    // text.
    if (!ProfileOptions.getInstance().isShowPrivacy()) chest_simple_item_view.setVisibility(View.GONE);
    // First draw, which through refreshViews also saves the request.
    refreshViews();
  }

  @Override
  protected int getContentLayoutId() {
    // This layout must contain every id bound above with @BindView.
    return R.layout.profile_female_basic_fragment;
  }
}
