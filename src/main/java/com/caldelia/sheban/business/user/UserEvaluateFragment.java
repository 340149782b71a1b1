/*
 * Screen for rating a peer by choosing tags. It reads the peer's info, a GetCommentResponse and a
 * uid from the launching Intent. onViewCreated() fills the header, shows up to six existing
 * comments and offers comment_names as selectable tags. The OK button copies the sorted selected
 * tag names and the uid into the single AddCommentRequest and calls refresh(), whose request is
 * built by createRequest(). A successful submit shows a toast and goes back.
 */
package com.caldelia.sheban.business.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseListFragment;
import com.caldelia.sheban.business.city.CityRepository;
import com.caldelia.sheban.business.dialog.MessageDialogFragment;
import com.caldelia.sheban.business.image.ImageLoader;
import com.caldelia.sheban.common.ObjectUtils;
import com.caldelia.sheban.core.util.UiUtils;
import com.caldelia.sheban.flag.BoolFlags;
import com.caldelia.sheban.net.model.EmptyStringResponse;
import com.caldelia.sheban.net.model.homepage.AddCommentRequest;
import com.caldelia.sheban.net.model.homepage.GetCommentResponse;
import com.caldelia.sheban.net.model.homepage.PeerInfoBasicResponse;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class UserEvaluateFragment extends BaseListFragment<EmptyStringResponse>
    implements MessageDialogFragment.ActionListener, TagFlowLayout.OnSelectListener {

  /**
   * Created once per fragment. comment_names starts as an empty list in the constructor and is
   * refilled on each OK.
   */
  private final AddCommentRequest request;

  /**
   * Extra keys for uid and type. The other extras, "fragment_class", "data" and "peerInfo", are
   * written as literals.
   */
  private static final String KEY_UID = "uid";
  private static final String KEY_TYPE = "type";

  @BindView(R.id.avatar_image_view)
  ImageView avatarImageView;

  @BindView(R.id.nickname_text_view)
  TextView nicknameTextView;

  @BindView(R.id.tag_text_view)
  ImageView tagTextView;

  @BindView(R.id.vip_view)
  ImageView vipView;

  @BindView(R.id.tv_profile)
  TextView tv_profile;

  @BindView(R.id.ll_empty)
  LinearLayout ll_empty;

  @BindView(R.id.tag_flow_layout)
  TagFlowLayout tag_flow_layout;

  /**
   * Six fixed comment slots, so comments past the sixth are never shown.
   */
  @BindViews(
      value = {
          R.id.user_evaluate_item_view_1,
          R.id.user_evaluate_item_view_2,
          R.id.user_evaluate_item_view_3,
          R.id.user_evaluate_item_view_4,
          R.id.user_evaluate_item_view_5,
          R.id.user_evaluate_item_view_6
      })
  List<UserNewEvaluateItemView> user_evaluate_item_views;

  private String uid;
  private int type;
  PeerInfoBasicResponse.Data peerInfo;
  private static final int DEFAULT_TYPE = 1;


  @OnClick(R.id.ok_gradient_button)
  void ok_gradient_button() {
    // Cleared first because the same request object is reused on every tap. Without this, tags
    // from an earlier tap would build up.
    request.comment_names.clear();
    // getSelectedList() returns positions into tagNames, the list the tag adapter was built from,
    // so the two must stay in step.
    for (int index : tag_flow_layout.getSelectedList()) {
      request.comment_names.add(tagNames.get(index));
    }
    // Sorting makes the submitted names independent of tap order: picking "b" then "a" sends ["a",
    // "b"].
    Collections.sort(request.comment_names);
    request.related_uid = uid;
    // Only a comment_permission of 1 goes on to refresh(). Otherwise the comment_msg is
    // toasted, and only when it is non-empty.
    if (commentResponse.data.comment_permission == 1) {
      refresh();
    } else {
      if(ObjectUtils.isNotEmpty(commentResponse.data.comment_msg))UiUtils.INSTANCE.showToast(context,commentResponse.data.comment_msg);
    }
  }

  public static Intent createIntent(@NonNull String uid, @NonNull GetCommentResponse data, @NonNull PeerInfoBasicResponse.Data peerInfo) {
    // The only factory that puts the "data" and "peerInfo" extras, which onViewCreated() reads.
    return new Intent().putExtra("fragment_class", UserEvaluateFragment.class).putExtra("data", data).putExtra("peerInfo",peerInfo).putExtra(KEY_UID, uid);
  }

    /**
     * Sets only uid and type, without the "data" and "peerInfo" extras that onViewCreated() and
     * ok_gradient_button() read.
     */
    public static Intent createIntent(@NonNull String uid, int type) {
    return new Intent().putExtra("fragment_class", UserEvaluateFragment.class).putExtra(KEY_UID, uid).putExtra(KEY_TYPE, type);
  }

  private GetCommentResponse commentResponse;

  public UserEvaluateFragment() {
    request = new AddCommentRequest();
    // comment_names is created here so ok_gradient_button() can clear and refill it without a null
    // check.
    request.comment_names = new ArrayList<>();
  }

  @Override
  protected Observable<EmptyStringResponse> createRequest(@NonNull BaseListFragment.RefreshParams params) {
    // params is ignored. Every submit sends this one request object with whatever
    // ok_gradient_button() last put in it.
    return httpClient.homepageApi.submitComment(request);
  }

  @Override
  protected int getLoadingId(@NonNull BaseListFragment.RefreshParams params) {
    return 1;
  }

    @Override
    protected void onParseArguments(@NonNull Intent arguments, @NonNull Bundle savedInstance) {
        super.onParseArguments(arguments, savedInstance);
        // KEY_UID is passed as the one extra this screen requires.
        onParseIntentArgs(arguments, new String[] { KEY_UID });
        uid = arguments.getStringExtra(KEY_UID);
        // Falls back to DEFAULT_TYPE (1) when the Intent has no KEY_TYPE extra.
        type = arguments.getIntExtra(KEY_TYPE, DEFAULT_TYPE);
        // getSerializableExtra returns null for a missing extra, so both fields can be null after
        // this.
        commentResponse = (GetCommentResponse) arguments.getSerializableExtra("data");
        peerInfo = (PeerInfoBasicResponse.Data) arguments.getSerializableExtra("peerInfo");
    }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
      title_bar.setVisibility(View.VISIBLE);
      title_bar.setLeftIcon(R.drawable.title_bar_back_black, v -> activity.onBackPressed());
      title_bar.setCenterText("评价TA");
      title_bar.setRightText("提交", v -> refresh());
      // The right-hand submit text is wired to refresh() but hidden at once, so the OK button is
      // the visible way to submit.
      title_bar.right_text_view.setVisibility(View.GONE);
    nicknameTextView.setText(peerInfo.nickname);
    // The parts are joined with " · ". For example, a formatted city C, age 25 and work "teacher"
    // give "C · 25 · teacher".
    String profile = CityRepository.getInstance().formatCityName(peerInfo.city_id, null, "", true) +
            " \u00B7 " + peerInfo.age +
            " \u00B7 " + peerInfo.work;
    tv_profile.setText(profile);
    tagTextView.setVisibility(BoolFlags.isSet(peerInfo.is_confirmed) ? View.VISIBLE : View.GONE);
    vipView.setVisibility(BoolFlags.isSet(peerInfo.is_vip) ? View.VISIBLE : View.GONE);
    // A square size of 74dp in pixels, about 222 on a screen with density 3.0.
    int width = DensityUtils.dip2px(getActivity(), 74.0F);
    int height = width;
    // Both placeholder and error image use the female default avatar regardless of sex
    ImageLoader.loadResizedImageWithOptions(avatarImageView, peerInfo.icon, 0, width, height, R.drawable.default_avatar_female, R.drawable.default_avatar_female);
    // Stops at the shorter of the comment list and the six slots. With two comments, slots 1 and 2
    // are filled and made visible, and slots 3 to 6 keep their layout visibility.
    for (int i = 0; i < commentResponse.data.comment_data.size() && i < user_evaluate_item_views.size(); i++) {
            GetCommentResponse.Data.CommentData commentData = commentResponse.data.comment_data.get(i);
        UserNewEvaluateItemView itemView = user_evaluate_item_views.get(i);
        itemView.setData(commentData);
        itemView.setVisibility(View.VISIBLE);
    }
      // The empty notice shows only when comment_data has no entries.
      ll_empty.setVisibility(commentResponse.data.comment_data.size()>0 ? View.GONE : View.VISIBLE);

    // Copied into a new list that the tag adapter and the OK handler share, so both index the same
    // names.
    tagNames = new ArrayList<>(commentResponse.data.comment_names);
    tag_flow_layout.setAdapter(new EvaluateTagAdapter(this, this.tagNames));
    tag_flow_layout.setOnSelectListener(this);
  }

  @Override
  protected void onFetchSuccess(@NonNull EmptyStringResponse response, @NonNull BaseListFragment.RefreshParams params) throws Exception {
    super.onFetchSuccess(response, params);
      UiUtils.INSTANCE.showToast(context, "提交成功");
    // Going back after the first successful submit means the screen is never reused for another
    // submission.
    activity.onBackPressed();
  }

  @Override
  public boolean onOk(@NonNull String dialogTag, @NonNull Bundle parameters) {
    // The dialog callbacks all report the event as handled and do nothing else.
    return true;
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.user_evalute_fragment;
  }

  private List<String> tagNames;

  @Override
  public void onSelected(Set<Integer> selectPosSet) {

  }

  @Override
  public boolean onCancel(@NonNull String dialogTag, @NonNull Bundle parameters) {
    return true;
  }

  @Override
  public boolean onThird(@NonNull String dialogTag, @NonNull Bundle parameters) {
    return true;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // A result with RESULT_OK for request code 1 is absorbed here. Every other result, including a
    // cancelled code 1, goes to the superclass.
    if (resultCode == Activity.RESULT_OK && data != null) {
      switch (requestCode) {
        case 1:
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
