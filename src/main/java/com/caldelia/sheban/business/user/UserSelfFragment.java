/*
 * Shows a peer's profile rows (invite, date, payment and label), filled from a
 * PeerInfoBasicResponse.Data passed in the arguments. newInstance puts the data under DATA_KEY,
 * onParseArguments reads it back into data, and onViewCreated and the invite click both read that
 * field, so they depend on the arguments having been parsed first. The sex flag picks which rows
 * are shown and which ProfileOptions method formats the labels.
 */
package com.caldelia.sheban.business.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment;
import com.caldelia.sheban.userinfo.ProfileOptions;
import com.caldelia.sheban.business.invite.PeerInviteFragment;
import com.caldelia.sheban.flag.BoolFlags;
import com.caldelia.sheban.core.util.ActivityUtils;
import com.caldelia.sheban.net.model.homepage.PeerInfoBasicResponse;
import com.caldelia.sheban.view.widget.SimpleItemView;

public final class UserSelfFragment extends BaseFragment {

  private static final String DATA_KEY = "data";

  @BindView(R.id.invite_simple_item_view) SimpleItemView invite_simple_item_view;
  @BindView(R.id.date_simple_item_view) SimpleItemView date_simple_item_view;
  @BindView(R.id.payment_simple_item_view) SimpleItemView payment_simple_item_view;
  @BindView(R.id.label_simple_item_view) SimpleItemView label_simple_item_view;

  private PeerInfoBasicResponse.Data data;

  /**
   * The data must be Serializable to go into the bundle; keeping it in the arguments lets the
   * fragment restore it after recreation.
   */
  public static UserSelfFragment newInstance(@NonNull PeerInfoBasicResponse.Data data) {
    UserSelfFragment fragment = new UserSelfFragment();
    Bundle arguments = new Bundle();
    arguments.putSerializable(DATA_KEY, data);
    fragment.setArguments(arguments);
    return fragment;
  }

  @OnClick(R.id.invite_simple_item_view)
  void invite_simple_item_view() {
    // Opens the invite screen for this peer, keyed by data.peer_uid.
    ActivityUtils.instance.startBaseActivityIntent(this,
            PeerInviteFragment.createIntent(data.peer_uid, null));
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Date and payment rows are only shown for one value of the sex flag.
    if (BoolFlags.intToBool(data.sex)) {
      date_simple_item_view.setVisibility(View.VISIBLE);
      date_simple_item_view.subtitle_text_view
              .setText(ProfileOptions.getInstance().joinStrings(data.date_type, "、", ""));
      payment_simple_item_view.setVisibility(View.VISIBLE);
      payment_simple_item_view.subtitle_text_view
              .setText(ProfileOptions.getInstance().lookupPayType(data.pay_type, ""));
      // In this branch labels go through joinList; the other branch uses joinItems for the same
      // field.
      label_simple_item_view.subtitle_text_view
              .setText(ProfileOptions.getInstance().joinList(data.label, "、", ""));
    } else {
      // GONE, not INVISIBLE, so the hidden rows take no space in the layout.
      date_simple_item_view.setVisibility(View.GONE);
      payment_simple_item_view.setVisibility(View.GONE);
      label_simple_item_view.subtitle_text_view
              .setText(ProfileOptions.getInstance().joinItems(data.label, "、", ""));
    }
  }

  @Override
  protected void onParseArguments(@NonNull Intent intent, @NonNull Bundle args) {
    super.onParseArguments(intent, args);
    onParseBundleArgs(args, new String[]{DATA_KEY});
    data = (PeerInfoBasicResponse.Data) args.getSerializable(DATA_KEY);
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.user_self_fragment;
  }
}
