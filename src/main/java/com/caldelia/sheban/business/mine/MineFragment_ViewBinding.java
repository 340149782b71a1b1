/*
 * Binds the views of MineFragment's layout into the fragment's fields and attaches a click
 * listener to each tappable view; unbind undoes all of it. The constructor looks up every view by
 * id under the given root. It fails with an exception if a view is missing or has the wrong type.
 * It keeps a private reference to each view that got a listener. unbind uses those references to
 * detach the listeners, so the constructor and unbind must list the same views. Each listener
 * receives both this binding and the fragment.
 */
package com.caldelia.sheban.business.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment_ViewBinding;
import com.caldelia.sheban.view.widget.PileLayout;
import com.caldelia.sheban.view.widget.SimpleItemView;
import com.caldelia.sheban.view.widget.round.CircleImageView;

/**
 * Base-class bindings are chained through super in both the constructor and unbind. This class
 * handles only the views listed here.
 */
public final class MineFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * This is the fragment being bound. The first unbind sets it to null, and that null is what
   * makes a second unbind throw.
   */
  private MineFragment target;

  /**
   * Each View field below holds a view that received a listener. It is kept only so unbind can
   * call setOnClickListener(null) on it and drop the reference.
   */
  private View vipItemView;

  private View authItemView;

  private View burnItemView;

  private View inviteItemView;

  private View imgsPileView;

  private View privateItemView;

  private View evaluateItemView;

  private View myVideosItemView;

  private View shareItemView;

  private View myWalletView;

  private View earnView;

  private View myImagesItemView;

  private View updateProfileView;

  private View burnRecoveryView;

  private View shareView;

  private View settingItemView;

  private View blackListView;

  private View copyInviteCodeView;

  private View historyFansView;

  private View updateloadView;

  private View gonglueView;

  private View exchangeCoinView;

  /**
   * This must run on the main thread, as its UiThread annotation requires, because it reads and
   * changes views. The first missing or mistyped id aborts construction with an exception, and
   * fields assigned before it stay set on the target.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View view) {
    // The base binding is constructed first, with the same fragment and root view, before any
    // lookup here.
    super(target, view);

    this.target = target;

    // findRequiredViewAsType combines the lookup with a type check. The quoted text only feeds the
    // exception message when the id is absent or the view is not of the expected class.
    target.nickname_text_view = Utils.findRequiredViewAsType(view, R.id.nickname_text_view, "field 'nickname_text_view'", TextView.class);
    target.info_text_view = Utils.findRequiredViewAsType(view, R.id.info_text_view, "field 'info_text_view'", TextView.class);
    target.avatar_image_view = Utils.findRequiredViewAsType(view, R.id.avatar_image_view, "field 'avatar_image_view'", CircleImageView.class);
    // This is bound as an ImageView, so the layout must hold an ImageView or a subclass under this
    // id.
    target.tag_text_view = Utils.findRequiredViewAsType(view, R.id.tag_text_view, "field 'tag_text_view'", ImageView.class);
    // vip_tag and auth_tag are looked up without a type check, so any View class is accepted for
    // them.
    target.vip_tag = Utils.findRequiredView(view, R.id.vip_tag, "field 'vip_tag'");
    target.auth_tag = Utils.findRequiredView(view, R.id.auth_tag, "field 'auth_tag'");
    // Views that get both a field and a click handler take four steps: an untyped required lookup,
    // a castView to the field's type, storing the untyped reference for unbind, then attaching a
    // listener built from this binding and the target.
    View vip_simple_item_view = Utils.findRequiredView(view, R.id.vip_simple_item_view, "field 'vip_simple_item_view' and method 'vip_simple_item_view'");
    target.vip_simple_item_view = Utils.castView(vip_simple_item_view, R.id.vip_simple_item_view, "field 'vip_simple_item_view'", SimpleItemView.class);
    vipItemView = vip_simple_item_view;
    // The listener holds the binding and the fragment, so both stay reachable from the view until
    // unbind clears it.
    vip_simple_item_view.setOnClickListener(new VipItemClickListener(this, target));
    View auth_simple_item_view = Utils.findRequiredView(view, R.id.auth_simple_item_view, "field 'auth_simple_item_view' and method 'auth_simple_item_view'");
    target.auth_simple_item_view = Utils.castView(auth_simple_item_view, R.id.auth_simple_item_view, "field 'auth_simple_item_view'", SimpleItemView.class);
    authItemView = auth_simple_item_view;
    auth_simple_item_view.setOnClickListener(new AuthItemClickListener(this, target));
    View burn_simple_item_view = Utils.findRequiredView(view, R.id.burn_simple_item_view, "field 'burn_simple_item_view' and method 'burn_simple_item_view'");
    target.burn_simple_item_view = Utils.castView(burn_simple_item_view, R.id.burn_simple_item_view, "field 'burn_simple_item_view'", SimpleItemView.class);
    burnItemView = burn_simple_item_view;
    burn_simple_item_view.setOnClickListener(new BurnItemClickListener(this, target));
    View invite_simple_item_view = Utils.findRequiredView(view, R.id.invite_simple_item_view, "field 'invite_simple_item_view' and method 'invite_simple_item_view'");
    target.invite_simple_item_view = Utils.castView(invite_simple_item_view, R.id.invite_simple_item_view, "field 'invite_simple_item_view'", SimpleItemView.class);
    inviteItemView = invite_simple_item_view;
    invite_simple_item_view.setOnClickListener(new InviteItemClickListener(this, target));
    target.tv_visitor_num = Utils.findRequiredViewAsType(view, R.id.tv_visitor_num, "field 'tv_visitor_num'", TextView.class);
    target.pile_layout = Utils.findRequiredViewAsType(view, R.id.pile_layout, "field 'pile_layout'", PileLayout.class);
    // imgs_pile_layout is a second PileLayout, separate from pile_layout above, and only this one
    // gets a click listener.
    View imgs_pile_layout = Utils.findRequiredView(view, R.id.imgs_pile_layout, "field 'imgs_pile_layout' and method 'imgs_pile_layout'");
    target.imgs_pile_layout = Utils.castView(imgs_pile_layout, R.id.imgs_pile_layout, "field 'imgs_pile_layout'", PileLayout.class);
    imgsPileView = imgs_pile_layout;
    imgs_pile_layout.setOnClickListener(new ImgsPileClickListener(this, target));
    View private_simple_item_view = Utils.findRequiredView(view, R.id.private_simple_item_view, "field 'private_simple_item_view' and method 'private_simple_item_view'");
    target.private_simple_item_view = Utils.castView(private_simple_item_view, R.id.private_simple_item_view, "field 'private_simple_item_view'", SimpleItemView.class);
    privateItemView = private_simple_item_view;
    private_simple_item_view.setOnClickListener(new PrivateItemClickListener(this, target));
    View evaluate_simple_item_view = Utils.findRequiredView(view, R.id.evaluate_simple_item_view, "field 'evaluate_simple_item_view' and method 'evaluate_simple_item_view'");
    target.evaluate_simple_item_view = Utils.castView(evaluate_simple_item_view, R.id.evaluate_simple_item_view, "field 'evaluate_simple_item_view'", SimpleItemView.class);
    evaluateItemView = evaluate_simple_item_view;
    evaluate_simple_item_view.setOnClickListener(new EvaluateItemClickListener(this, target));
    View my_videos_simple_item_view = Utils.findRequiredView(view, R.id.my_videos_simple_item_view, "field 'my_videos_simple_item_view' and method 'my_videos_simple_item_view'");
    // This is assigned without castView, so the field accepts any View. The same holds for earn
    // below.
    target.my_videos_simple_item_view = my_videos_simple_item_view;
    myVideosItemView = my_videos_simple_item_view;
    my_videos_simple_item_view.setOnClickListener(new MyVideosItemClickListener(this, target));
    View share_simple_item_view = Utils.findRequiredView(view, R.id.share_simple_item_view, "field 'share_simple_item_view' and method 'share_simple_item_view'");
    target.share_simple_item_view = Utils.castView(share_simple_item_view, R.id.share_simple_item_view, "field 'share_simple_item_view'", SimpleItemView.class);
    shareItemView = share_simple_item_view;
    share_simple_item_view.setOnClickListener(new ShareItemClickListener(this, target));
    // The description names the handler myWallet rather than the id, as earn does with earnMoney
    // below. The text only affects the error message.
    View my_wallet = Utils.findRequiredView(view, R.id.my_wallet, "field 'my_wallet' and method 'myWallet'");
    target.my_wallet = Utils.castView(my_wallet, R.id.my_wallet, "field 'my_wallet'", LinearLayout.class);
    myWalletView = my_wallet;
    my_wallet.setOnClickListener(new MyWalletClickListener(this, target));
    View earn = Utils.findRequiredView(view, R.id.earn, "field 'earn' and method 'earnMoney'");
    target.earn = earn;
    earnView = earn;
    earn.setOnClickListener(new EarnMoneyClickListener(this, target));
    target.status_text_view = Utils.findRequiredViewAsType(view, R.id.status_text_view, "field 'status_text_view'", TextView.class);
    target.sexlogo = Utils.findRequiredViewAsType(view, R.id.sexlogo, "field 'sexlogo'", ImageView.class);
    View my_images_simple_item_view = Utils.findRequiredView(view, R.id.my_images_simple_item_view, "field 'my_images_simple_item_view' and method 'my_images_simple_item_view'");
    target.my_images_simple_item_view = Utils.castView(my_images_simple_item_view, R.id.my_images_simple_item_view, "field 'my_images_simple_item_view'", SimpleItemView.class);
    myImagesItemView = my_images_simple_item_view;
    my_images_simple_item_view.setOnClickListener(new MyImagesClickListener(this, target));
    // add_view and ll_imgs get no listener here, so they are not tracked for unbind.
    target.add_view = Utils.findRequiredView(view, R.id.add_view, "field 'add_view'");
    target.ll_imgs = Utils.findRequiredViewAsType(view, R.id.ll_imgs, "field 'll_imgs'", LinearLayout.class);
    target.balance_text_view = Utils.findRequiredViewAsType(view, R.id.balance_text_view, "field 'balance_text_view'", TextView.class);
    target.all_balance_text_view = Utils.findRequiredViewAsType(view, R.id.all_balance_text_view, "field 'all_balance_text_view'", TextView.class);

    // From here on, views are bound only for their click handlers. Nothing is written to the
    // fragment, and the reference lives solely in this binding's field.
    View update_profile_view = Utils.findRequiredView(view, R.id.update_profile_view, "method 'update_profile_view'");
    updateProfileView = update_profile_view;
    update_profile_view.setOnClickListener(new UpdateProfileClickListener(this, target));

    View burn_recovery_view = Utils.findRequiredView(view, R.id.burn_recovery_view, "method 'burn_recovery_view'");
    burnRecoveryView = burn_recovery_view;
    burn_recovery_view.setOnClickListener(new BurnRecoveryClickListener(this, target));

    // share is a separate view from share_simple_item_view above and has its own
    // ShareClickListener.
    View share = Utils.findRequiredView(view, R.id.share, "method 'share'");
    shareView = share;
    share.setOnClickListener(new ShareClickListener(this, target));

    View setting_item = Utils.findRequiredView(view, R.id.setting_item, "method 'goSetting'");
    settingItemView = setting_item;
    setting_item.setOnClickListener(new GoSettingClickListener(this, target));

    View setting_black_list = Utils.findRequiredView(view, R.id.setting_black_list, "method 'blackList'");
    blackListView = setting_black_list;
    setting_black_list.setOnClickListener(new MineBlackListClickListener(this, target));

    View copy_invite_code = Utils.findRequiredView(view, R.id.copy_invite_code, "method 'copy'");
    copyInviteCodeView = copy_invite_code;
    copy_invite_code.setOnClickListener(new CopyClickListener(this, target));

    View history_fans = Utils.findRequiredView(view, R.id.history_fans, "method 'historyFans'");
    historyFansView = history_fans;
    history_fans.setOnClickListener(new HistoryFansClickListener(this, target));

    View updateload = Utils.findRequiredView(view, R.id.updateload, "method 'updateload'");
    updateloadView = updateload;
    updateload.setOnClickListener(new UpdateloadClickListener(this, target));

    View gonglue = Utils.findRequiredView(view, R.id.gonglue, "method 'gonglue'");
    gonglueView = gonglue;
    gonglue.setOnClickListener(new GonglueClickListener(this, target));

    // exchange_coin is the last view wired. Any view added to this list needs a matching detach
    // step in unbind.
    View exchange_coin = Utils.findRequiredView(view, R.id.exchange_coin, "method 'exchangeCoin'");
    exchangeCoinView = exchange_coin;
    exchange_coin.setOnClickListener(new ExchangeCoinClickListener(this, target));
  }

  /**
   * Releases everything the constructor set up, in three stages. It nulls the fragment's bound
   * fields, detaches and drops every stored listener view, and lets the base binding release its
   * own state last.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind finds target already null and throws IllegalStateException, so callers must
    // unbind exactly once per binding.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // This is cleared first, so if a later step throws, another call reports the bindings as
    // cleared instead of running again.
    this.target = null;

    // Nulling the fragment's fields lets the views be collected while the fragment instance lives
    // on. Any access after unbind then fails with a NullPointerException.
    target.nickname_text_view = null;
    target.info_text_view = null;
    target.avatar_image_view = null;
    target.tag_text_view = null;
    target.vip_tag = null;
    target.auth_tag = null;
    target.vip_simple_item_view = null;
    target.auth_simple_item_view = null;
    target.burn_simple_item_view = null;
    target.invite_simple_item_view = null;
    target.tv_visitor_num = null;
    target.pile_layout = null;
    target.imgs_pile_layout = null;
    target.private_simple_item_view = null;
    target.evaluate_simple_item_view = null;
    target.my_videos_simple_item_view = null;
    target.share_simple_item_view = null;
    target.my_wallet = null;
    target.earn = null;
    target.status_text_view = null;
    target.sexlogo = null;
    target.my_images_simple_item_view = null;
    target.add_view = null;
    target.ll_imgs = null;
    target.balance_text_view = null;
    target.all_balance_text_view = null;

    // Removing each listener breaks the chain from view to listener to fragment. These fields are
    // non-null here because a constructor that throws yields no binding to unbind.
    vipItemView.setOnClickListener(null);
    vipItemView = null;
    authItemView.setOnClickListener(null);
    authItemView = null;
    burnItemView.setOnClickListener(null);
    burnItemView = null;
    inviteItemView.setOnClickListener(null);
    inviteItemView = null;
    imgsPileView.setOnClickListener(null);
    imgsPileView = null;
    privateItemView.setOnClickListener(null);
    privateItemView = null;
    evaluateItemView.setOnClickListener(null);
    evaluateItemView = null;
    myVideosItemView.setOnClickListener(null);
    myVideosItemView = null;
    shareItemView.setOnClickListener(null);
    shareItemView = null;
    myWalletView.setOnClickListener(null);
    myWalletView = null;
    earnView.setOnClickListener(null);
    earnView = null;
    myImagesItemView.setOnClickListener(null);
    myImagesItemView = null;
    updateProfileView.setOnClickListener(null);
    updateProfileView = null;
    burnRecoveryView.setOnClickListener(null);
    burnRecoveryView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    settingItemView.setOnClickListener(null);
    settingItemView = null;
    blackListView.setOnClickListener(null);
    blackListView = null;
    copyInviteCodeView.setOnClickListener(null);
    copyInviteCodeView = null;
    historyFansView.setOnClickListener(null);
    historyFansView = null;
    updateloadView.setOnClickListener(null);
    updateloadView = null;
    gonglueView.setOnClickListener(null);
    gonglueView = null;
    exchangeCoinView.setOnClickListener(null);
    exchangeCoinView = null;

    // The base binding is released last, mirroring the constructor, where it was bound first.
    super.unbind();
  }
}
