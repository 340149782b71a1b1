/*
 * Dialog that shows a peer's avatar, nickname, VIP badge, QQ and WeChat handles, with buttons to
 * copy either handle. show() puts the PeerInfoBasicResponse.Data into the arguments as a
 * Serializable. onArgumentsReady() reads it back into peerData, and onDialogReady() fills the
 * views from it, so the arguments must be parsed before the dialog is ready. The click methods are
 * wired up by the generated binding class.
 */
package com.caldelia.sheban.business.user;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseDialogFragment;
import com.caldelia.sheban.business.image.ImageLoader;
import com.caldelia.sheban.core.util.UiUtils;
import com.caldelia.sheban.flag.BoolFlags;
import com.caldelia.sheban.net.model.homepage.PeerContactResponse;
import com.caldelia.sheban.net.model.homepage.PeerInfoBasicResponse;

public final class UserContactDialogFragment extends BaseDialogFragment {

  /**
   * Single argument key, written by show() and read back in onArgumentsReady().
   */
  private static final String KEY_DATA = "data";

  @BindView(R.id.avatar_image_view)
  ImageView avatar_image_view;

  @BindView(R.id.nickname_text_view)
  TextView nickname_text_view;

  @BindView(R.id.vip_view)
  View vip_view;

  @BindView(R.id.qq_text_view)
  TextView qq_text_view;

  @BindView(R.id.wechat_text_view)
  TextView wechat_text_view;

  private PeerInfoBasicResponse.Data peerData;

  public static void show(@NonNull FragmentManager fragmentManager, @NonNull PeerInfoBasicResponse.Data data) {
    UserContactDialogFragment dialogFragment = new UserContactDialogFragment();
    Bundle bundle = new Bundle();
    bundle.putSerializable(KEY_DATA, data);
    dialogFragment.setArguments(bundle);

    // The class name serves as the fragment tag.
    dialogFragment.show(fragmentManager, UserContactDialogFragment.class.getName());
  }

  @OnClick(R.id.close_view)
  void close_view() {
    dismiss();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
  }

  @OnClick(R.id.qq_copy_view)
  void qq_copy_view() {
    // The guard makes a tap before peerData is set do nothing instead of throwing.
    if (peerData != null) {
      UiUtils.INSTANCE.copyToClipboard(peerData.qq);
      UiUtils.INSTANCE.showToast(context, "复制成功");
    }
  }

  @OnClick(R.id.wechat_copy_view)
  void wechat_copy_view() {
    if (peerData != null) {
      UiUtils.INSTANCE.copyToClipboard(peerData.wechat);
      UiUtils.INSTANCE.showToast(context, "复制成功");
    }
  }

  @Override
  protected void onArgumentsReady(@NonNull Bundle arguments) {
    super.onArgumentsReady(arguments);
    // KEY_DATA is passed to checkRequiredArgs as the one key this dialog needs.
    checkRequiredArgs(arguments, new String[] {KEY_DATA});
    // The cast only holds because show() stores a PeerInfoBasicResponse.Data under this key.
    peerData = (PeerInfoBasicResponse.Data) arguments.getSerializable(KEY_DATA);
  }

  @Override
  protected void onDialogReady(@NonNull Dialog dialog) {
    super.onDialogReady(dialog);
    // Unlike the copy handlers, this reads peerData without a null check, so it relies on
    // onArgumentsReady() having stored non-null data.
    ImageLoader.loadAvatar(avatar_image_view, peerData.icon, peerData.sex);
    nickname_text_view.setText(peerData.nickname);
    // The badge is set to GONE rather than INVISIBLE when the flag is unset, so it takes no space
    // in the layout.
    vip_view.setVisibility(BoolFlags.isSet(peerData.is_vip) ? View.VISIBLE : View.GONE);
    qq_text_view.setText(peerData.qq);
    wechat_text_view.setText(peerData.wechat);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.user_contact_dialog_fragment;
  }

  public interface ContactCallback {

    void onContactLoaded(PeerContactResponse response);
  }
}
