/*
 * Privacy settings screen with two on/off rows, hide distance and hide home, and a pair of album
 * visibility rows. onViewCreated sets up the title bar and row styling, then calls refresh.
 * createRequest supplies the getPrivacy call, and onFetchSuccess copies the returned flags into
 * the rows' selected states. Each click handler runs only when BoolFlags.isAccountSwitchOff() is
 * true or the account has a real name. It changes a row's selection only in the success callback
 * of its setPrivacy request.
 */
package com.caldelia.sheban.business.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseListFragment;
import com.caldelia.sheban.business.account.AccountManager;
import com.caldelia.sheban.flag.BoolFlags;
import com.caldelia.sheban.net.model.user.PrivacyResponse;
import com.caldelia.sheban.view.widget.SimpleItemView;

public class PrivateSettingFragment extends BaseListFragment<PrivacyResponse> {


  @BindView(R.id.hide_distance_simple_item_view)
  SimpleItemView hide_distance_simple_item_view;

  @BindView(R.id.public_simple_item_view)
  SimpleItemView public_simple_item_view;

  @BindView(R.id.private_simple_item_view)
  SimpleItemView private_simple_item_view;

  @BindView(R.id.hide_home_simple_item_view)
  SimpleItemView hide_home_simple_item_view;

  private void initTitleBar() {
    title_bar.setVisibility(View.VISIBLE);
    title_bar.center_text_view.setText("隐私设置");
    // The back icon finishes the whole hosting activity.
    title_bar.setLeftIcon(R.drawable.title_bar_back_black, view -> activity.finish());
  }

  @Override
  protected io.reactivex.Observable<PrivacyResponse> createRequest(@NonNull RefreshParams params) {
    return httpClient.userApi.getPrivacy();
  }

  @Override protected int getContentLayoutId() {
    return R.layout.fragment_private_setting;
  }

  @OnClick(R.id.hide_distance_simple_item_view)
  void hide_distance_simple_item_view() {
    // When this check fails, the click is ignored: no request is sent and the selection does not
    // change.
    if (BoolFlags.isAccountSwitchOff() || AccountManager.getInstance().hasRealName) {
      // Sends the opposite of the current state: a selected row sends 0 and an unselected one
      // sends 1. The success callback flips the selection to match; for example, selected sends 0
      // and ends deselected.
      performRequest(httpClient.userApi.setPrivacy("hide_distance", hide_distance_simple_item_view.isSelected()?0:1), 1, response -> {
        hide_distance_simple_item_view.setSelected(!hide_distance_simple_item_view.isSelected());
      }, null, null, null);
    }
  }

  @OnClick(R.id.hide_home_simple_item_view)
  void hide_home_simple_item_view() {
    if (BoolFlags.isAccountSwitchOff() || AccountManager.getInstance().hasRealName) {
      // This is the same toggle as hide distance, but the server key for this row is hide_self,
      // which onFetchSuccess also reads.
      performRequest(httpClient.userApi.setPrivacy("hide_self", hide_home_simple_item_view.isSelected()?0:1), 1, response -> {
        hide_home_simple_item_view.setSelected(!hide_home_simple_item_view.isSelected());
      }, null, null, null);
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initTitleBar();

    // Both toggle rows get a 48 by 26 dp select box, converted to pixels for the current density.
    // The album rows keep their box size and only swap the drawable.
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) hide_distance_simple_item_view.select_box_view.getLayoutParams();
    params.width = DensityUtils.dip2px(getContext(),48);
    params.height = DensityUtils.dip2px(getContext(),26);
    hide_distance_simple_item_view.select_box_view.setLayoutParams(params);
    hide_distance_simple_item_view.select_box_view.setImageResource(R.drawable.select_box_private);

    LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) hide_home_simple_item_view.select_box_view.getLayoutParams();
    params2.width = DensityUtils.dip2px(getContext(),48);
    params2.height = DensityUtils.dip2px(getContext(),26);
    hide_home_simple_item_view.select_box_view.setLayoutParams(params2);
    hide_home_simple_item_view.select_box_view.setImageResource(R.drawable.select_box_private);

    public_simple_item_view.select_box_view.setImageResource(R.drawable.select_box_black);
    private_simple_item_view.select_box_view.setImageResource(R.drawable.select_box_black);

    refresh();
  }

  @OnClick(R.id.private_simple_item_view)
  void private_simple_item_view() {
    if (BoolFlags.isAccountSwitchOff() || AccountManager.getInstance().hasRealName) {
      // show_album 0 means private. The two album rows act as a pair with exactly one selected,
      // matching onFetchSuccess.
      performRequest(httpClient.userApi.setPrivacy("show_album", 0), 1, response -> {
        public_simple_item_view.setSelected(false);
        private_simple_item_view.setSelected(true);
      }, null, null, null);
    }
  }

  @OnClick(R.id.public_simple_item_view)
  void public_simple_item_view() {
    if (BoolFlags.isAccountSwitchOff() || AccountManager.getInstance().hasRealName) {
      // Unlike the toggles, the album rows send a fixed value. Tapping the row that is already
      // selected re-sends its value and leaves the selection unchanged.
      performRequest(httpClient.userApi.setPrivacy("show_album", 1), 1, response -> {
        public_simple_item_view.setSelected(true);
        private_simple_item_view.setSelected(false);
      }, null, null, null);
    }
  }


  @Override
  protected void onFetchSuccess(@NonNull PrivacyResponse response, @NonNull RefreshParams params)
      throws Exception {
    super.onFetchSuccess(response, params);
    // Any positive show_album selects public and anything else selects private, so exactly one
    // album row is selected after a fetch. The toggle rows follow their flags the same way, with a
    // value above 0 meaning selected.
    if (response.data.show_album>0) {
      public_simple_item_view.setSelected(true);
      private_simple_item_view.setSelected(false);
    } else {
      public_simple_item_view.setSelected(false);
      private_simple_item_view.setSelected(true);
    }

    hide_home_simple_item_view.setSelected(response.data.hide_self>0);
    hide_distance_simple_item_view.setSelected(response.data.hide_distance>0);
  }



}
