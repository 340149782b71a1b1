/*
 * Drives the personal profile tab. A refresh issues getUserIndex, and onFetchSuccess stores the
 * data and calls bindUserData. That method copies flags into the shared AccountManager and fills
 * balances, rows that depend on sex, up to three own images and up to four visitor avatars.
 * ProfileUpdateEvent, VipConstants and MineConstants bus events rebind from a new index request,
 * and a successful upload result triggers a refresh. Most clicks open other screens. Burn recovery
 * first shows a confirmation dialog that calls back into onOk, which matches it by tag. After
 * every bind, updateVisibility hides again the rows that guests and review mode must not see.
 */
package com.caldelia.sheban.business.mine;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.caldelia.sheban.R;
import com.caldelia.sheban.analytics.AnalyticsEvents;
import com.caldelia.sheban.app.BaseListFragment;
import com.caldelia.sheban.business.account.AccountManager;
import com.caldelia.sheban.business.auth.AuthGuideFragment;
import com.caldelia.sheban.business.blacklist.BlacklistFragment;
import com.caldelia.sheban.business.city.CityRepository;
import com.caldelia.sheban.business.dialog.MessageDialogFragment;
import com.caldelia.sheban.business.image.ImageLoader;
import com.caldelia.sheban.business.invite.MyInviteFragment;
import com.caldelia.sheban.business.myimages.MyImagesFragment;
import com.caldelia.sheban.business.myvideos.MyVideosFemaleFragment;
import com.caldelia.sheban.business.myvideos.MyVideosMaleFragment;
import com.caldelia.sheban.business.profile.update.ProfileUpdateEvent;
import com.caldelia.sheban.business.profile.update.ProfileUpdateFragment;
import com.caldelia.sheban.business.share.ShareDialogFragment;
import com.caldelia.sheban.business.upload.UploadImageFragment;
import com.caldelia.sheban.business.user.UserVisitLogFragment;
import com.caldelia.sheban.business.vip.VipConstants;
import com.caldelia.sheban.business.vip.VipFragment;
import com.caldelia.sheban.business.wallet.ExchangeCoinFragment;
import com.caldelia.sheban.business.wallet.InviteFriendsFragment;
import com.caldelia.sheban.business.wallet.MyWalletFragment;
import com.caldelia.sheban.business.webview.WebViewFragment;
import com.caldelia.sheban.core.util.ActivityUtils;
import com.caldelia.sheban.core.util.DimenUtils;
import com.caldelia.sheban.core.util.UiUtils;
import com.caldelia.sheban.flag.BoolFlags;
import com.caldelia.sheban.net.model.user.GetSelfCommentResponse;
import com.caldelia.sheban.net.model.user.UserIndexResponse;
import com.caldelia.sheban.view.widget.PileLayout;
import com.caldelia.sheban.view.widget.SimpleItemView;
import com.caldelia.sheban.view.widget.round.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the dialog ActionListener so the burn-recovery confirmation can report back through
 * onOk.
 */
public final class MineFragment extends BaseListFragment<UserIndexResponse> implements MessageDialogFragment.ActionListener {
    @BindView(R.id.nickname_text_view)
    TextView nickname_text_view;
    @BindView(R.id.status_text_view)
    TextView status_text_view;
    @BindView(R.id.balance_text_view)
    TextView balance_text_view;
    @BindView(R.id.all_balance_text_view)
    TextView all_balance_text_view;
    @BindView(R.id.sexlogo)
    ImageView sexlogo;
    @BindView(R.id.tag_text_view)
    ImageView tag_text_view;
    @BindView(R.id.my_wallet)
    LinearLayout my_wallet;
    @BindView(R.id.ll_imgs)
    LinearLayout ll_imgs;

    @BindView(R.id.avatar_image_view)
    CircleImageView avatar_image_view;
    @BindView(R.id.invite_simple_item_view)
    SimpleItemView invite_simple_item_view;
    @BindView(R.id.earn)
    View earn;
    @BindView(R.id.vip_simple_item_view)
    SimpleItemView vip_simple_item_view;
    @BindView(R.id.share_simple_item_view)
    SimpleItemView share_simple_item_view;
    @BindView(R.id.my_images_simple_item_view)
    SimpleItemView my_images_simple_item_view;
    @BindView(R.id.my_videos_simple_item_view)
    View my_videos_simple_item_view;
    @BindView(R.id.evaluate_simple_item_view)
    SimpleItemView evaluate_simple_item_view;
    @BindView(R.id.burn_simple_item_view)
    SimpleItemView burn_simple_item_view;
    @BindView(R.id.private_simple_item_view)
    SimpleItemView private_simple_item_view;
    @BindView(R.id.info_text_view)
    TextView info_text_view;
    @BindView(R.id.add_view)
    View add_view;
    @BindView(R.id.vip_tag)
    View vip_tag;
    @BindView(R.id.auth_tag)
    View auth_tag;
    @BindView(R.id.auth_simple_item_view)
    SimpleItemView auth_simple_item_view;
    @BindView(R.id.imgs_pile_layout)
    PileLayout imgs_pile_layout;
    @BindView(R.id.pile_layout)
    PileLayout pile_layout;
    @BindView(R.id.tv_visitor_num)
    TextView tv_visitor_num;

    /**
     * Request code for the upload screen. onActivityResult refreshes only when this code comes
     * back with RESULT_OK.
     */
    private static final int REQUEST_CODE = 1;
    /**
     * Payload from the last successful fetch, set only in onFetchSuccess. The share, evaluate and
     * exchange handlers read it, and event-driven rebinds leave it unchanged.
     */
    UserIndexResponse.Data userData;
    /**
     * Whole response from the last bind, set by every bindUserData call, including those triggered
     * by events. The auth and copy handlers read it.
     */
    private UserIndexResponse indexResponse;
    /**
     * Dialog tag that onOk compares against to know the confirmation came from the burn-recovery
     * prompt.
     */
    private static final String BURN_RECOVERY_TAG = "burn_recovery";

    @Override
    protected int getContentLayoutId() {
        return R.layout.mine_fragment;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected boolean isSwipeRefreshEnabled() {
        return true;
    }

    @OnClick(R.id.update_profile_view)
    void update_profile_view(){
        ActivityUtils.instance.startFragment(this, ProfileUpdateFragment.class);
    }

    @OnClick(R.id.vip_simple_item_view)
    void vip_simple_item_view(){
        ActivityUtils.instance.startFragment(this, VipFragment.class);
        AnalyticsEvents.ClickEvents.trackEvent("event_name_click_my_vip");
    }

    @OnClick(R.id.invite_simple_item_view)
    void invite_simple_item_view() {
        ActivityUtils.instance.startFragment(this, MyInviteFragment.class);
    }

    @OnClick(R.id.updateload)
    void updateload(){
        // Started for a result so that onActivityResult can reload the index once the upload
        // finishes with RESULT_OK.
        ActivityUtils.instance.startBaseActivityIntentForResult(this, UploadImageFragment.newIntent(true, true, false), REQUEST_CODE);
    }

    @OnClick(R.id.imgs_pile_layout)
    void imgs_pile_layout(){
        // Opens the same screen with the same argument as the my-images row. burn_simple_item_view
        // opens it with 2 instead.
        ActivityUtils.instance.startBaseActivityIntent(this, MyImagesFragment.createIntent(0));
    }

    @OnClick(R.id.my_images_simple_item_view)
    void my_images_simple_item_view() {
        ActivityUtils.instance.startBaseActivityIntent(this, MyImagesFragment.createIntent(0));
    }

    @OnClick(R.id.my_videos_simple_item_view)
    void my_videos_simple_item_view(){
        // A sex value of 1 opens the female videos screen; any other value opens the male one.
        ActivityUtils.instance.startFragment(this, AccountManager.getInstance().getSex() == 1 ? MyVideosFemaleFragment.class : MyVideosMaleFragment.class);
    }

    @OnClick(R.id.private_simple_item_view)
    void private_simple_item_view(){
        ActivityUtils.instance.startFragment(this, PrivateSettingFragment.class);
    }

    @OnClick(R.id.burn_simple_item_view)
    void burn_simple_item_view() {
        ActivityUtils.instance.startBaseActivityIntent(this, MyImagesFragment.createIntent(2));
    }

    @OnClick(R.id.evaluate_simple_item_view)
    void evaluate_simple_item_view(){
        // Fetches the user's own comment tags first and opens the evaluate dialog only when they
        // arrive. The cached userData is passed along and is null if no refresh has succeeded yet.
        performRequest(httpClient.userApi.getSelfComment(), 1,
                (GetSelfCommentResponse response) ->{
                    MineEvaluateDialogFragment.showEvaluateDialog(getChildFragmentManager(), userData, response);
                }, null, null, null);
    }

    @OnClick(R.id.burn_recovery_view)
    void burn_recovery_view() {
        // Only asks for confirmation. The restore itself runs from onOk when the dialog answers
        // with BURN_RECOVERY_TAG.
        MessageDialogFragment.Builder.create(BURN_RECOVERY_TAG, "确认恢复全部阅后即焚")
                .show(getChildFragmentManager(), null);
    }

    private void restoreBurnRecovery() {
        // After the server restores the images, refresh reloads the index so the image strip and
        // counts show the change.
        performRequest(httpClient.homepageApi.recoverSnapImg(), 1, response -> {
            UiUtils.instance.showToast(context, "恢复成功");
            refresh();
        }, null, null, null);
    }

    @Override
    public boolean onOk(@NonNull String s, @Nullable Bundle bundle) {
        // Other tags reach this callback as well; they are acknowledged without any action.
        if (BURN_RECOVERY_TAG.equals(s)) {
            restoreBurnRecovery();
        }
        return true;
    }

    @Override
    public boolean onCancel(@NonNull String s, @NonNull Bundle bundle) {
        return true;
    }

    @Override
    public boolean onThird(@NonNull String s, @NonNull Bundle bundle) {
        return true;
    }

    /**
     * Only hides rows, never shows them. The guest rows disappear for guests and the burn row
     * while isAndroidInCheck is set. Because bindUserData can make these rows visible, this must
     * run after it. The share subtitle is cleared on every call.
     */
    private void updateVisibility(){
        if(AccountManager.getInstance().isGuest()) {
            vip_simple_item_view.setVisibility(View.GONE);
            my_wallet.setVisibility(View.GONE);
            my_videos_simple_item_view.setVisibility(View.GONE);
            earn.setVisibility(View.GONE);
            burn_simple_item_view.setVisibility(View.GONE);
        }
        share_simple_item_view.subtitle_text_view.setText("");
        if (AccountManager.getInstance().isAndroidInCheck()){
            burn_simple_item_view.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.auth_simple_item_view)
    void auth_simple_item_view() {
        // Verified users get no action. The guide opens when the index has not loaded yet or
        // is_confirmed is unset.
        if (indexResponse != null && BoolFlags.isSet(indexResponse.data.is_confirmed)) {
            // do nothing
        } else {
            ActivityUtils.instance.startFragment(this, AuthGuideFragment.class);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the first index fetch. updateVisibility runs right away so guest rows are hidden
        // before any data arrives.
        refresh();

        updateVisibility();
    }

    @OnClick(R.id.gonglue)
    void gonglue() {
        // The guide page is chosen by the account switch flag, not by the user's sex field.
        ActivityUtils.instance.startBaseActivityIntent(this, WebViewFragment.createUrlIntent(BoolFlags.isAccountSwitchOff() ? "http://www.guide.example/user_guidance_male.html" : "http://www.guide.example/user_guidance_female.html"));
    }

    @OnClick(R.id.history_fans)
    void historyFans() {
        ActivityUtils.instance.startFragment(this, UserVisitLogFragment.class);
    }

    @OnClick(R.id.copy_invite_code)
    void copy(){
        // The tap is ignored until an index has loaded. Any exception from the clipboard lookup or
        // write shows the failure toast instead of the success one.
        if (indexResponse != null && indexResponse.data!=null){
            try {
                ClipboardManager cbm = (ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cbm.setText(indexResponse.data.invite_code);
                UiUtils.instance.showToast(context, "复制成功");
            } catch (Exception e) {
                UiUtils.instance.showToast(context, "复制失败");
            }
        }
    }

    @OnClick(R.id.setting_black_list)
    void blackList() {
        ActivityUtils.instance.startFragment(this, BlacklistFragment.class);
    }

    @OnClick(R.id.my_wallet)
    void myWallet() {
        ActivityUtils.instance.startFragment(this, MyWalletFragment.class);
    }

    @OnClick(R.id.setting_item)
    void goSetting() {
        ActivityUtils.instance.startFragment(this, SettingFragment.class);
    }

    @OnClick(R.id.share_simple_item_view)
    void share_simple_item_view() {
        ShareDialogFragment.show(getChildFragmentManager());
    }

    @OnClick(R.id.share)
    void share() {
        // Ignored until the first successful fetch has filled userData.
        if (userData != null)
            ShareDialogFragment.showWithContent(getChildFragmentManager(), userData.share_title, userData.share_content, userData.share_url);
    }

    @OnClick(R.id.earn)
    void earnMoney() {
        ActivityUtils.instance.startFragment(this, InviteFriendsFragment.class);
    }

    /**
     * Coins to cash: the index's coin_num is the screen's first cap (it fetches its own as well).
     */
    @OnClick(R.id.exchange_coin)
    void exchangeCoin() {
        // Before the first successful fetch, the count extra is 0.
        ActivityUtils.instance.startBaseActivityIntent(this, new Intent().putExtra("fragment_class", ExchangeCoinFragment.class)
                .putExtra("count", userData == null ? 0 : userData.coin_num));
    }

    @Override
    protected io.reactivex.Observable<UserIndexResponse> createRequest(@NonNull RefreshParams params) {
        // Refreshes go through this index request, and the result arrives in onFetchSuccess.
        return httpClient.userApi.getUserIndex();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled uploads leave the screen as it is.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(@NonNull ProfileUpdateEvent event) {
        // Rebinds straight from a new index request instead of calling refresh. userData is not
        // updated on this path, so the share and exchange handlers keep the earlier payload.
        performRequest(httpClient.userApi.getUserIndex(), 0,
                response -> bindUserData(response),
                null, null, null);
    }

    @Override
    protected int getLoadingId(@NonNull RefreshParams params) {
        return 2;
    }

    @Override
    protected void onFetchSuccess(@NonNull UserIndexResponse response, @NonNull RefreshParams params) throws Exception {
        // userData is set before bindUserData and showFireNum run, although both read the response
        // passed in rather than the field.
        super.onFetchSuccess(response, params);
        userData = response.data;
        bindUserData(response);
        showFireNum(response);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsEvents.PvEvents.trackPageView(AnalyticsEvents.PvEvents.mainMe);
    }

    private void bindUserData(@NonNull UserIndexResponse response) {
        // Publishes flags to the shared AccountManager for other screens. Only a value of exactly
        // 1 counts as true here, whereas the auth row below uses BoolFlags.isSet.
        AccountManager.getInstance().isVip = response.data.is_vip == 1;
        AccountManager.getInstance().hasRealName = response.data.is_confirmed == 1;
        AccountManager.getInstance().nickname = response.data.nickname;
        AccountManager.getInstance().avatarUrl = response.data.icon;
        AccountManager.getInstance().setInviteCode(response.data.invite_code);

        indexResponse = response;
        // The avatar is requested at 72 by 72 dp converted to pixels, so it decodes at the view's
        // size on any screen density.
        ImageLoader.loadResizedImage(avatar_image_view,
                response.data.icon,
                DimenUtils.dpToPxRound(10.0f),
                (int) DimenUtils.dpToPxFloat(72f),
                (int) DimenUtils.dpToPxFloat(72f));
        nickname_text_view.setText(response.data.nickname);
        // When this flag reads true, the first branch shows the evaluation, privacy and auth rows
        // and hides the VIP row; the other branch does the reverse.
        boolean is_female = BoolFlags.intToBool(response.data.sex);
        String city = CityRepository.getInstance().formatCityName(response.data.city_id, null, "", true);
        String age = response.data.age;
        status_text_view.setText("邀请码：" + response.data.invite_code);
        balance_text_view.setText(response.data.real_deposit_num_str);
        all_balance_text_view.setText(response.data.deposit_num_str);
        if (is_female) {
            evaluate_simple_item_view.setVisibility(View.VISIBLE);
            vip_tag.setVisibility(View.GONE);
            String profession = response.data.work;
            String selfIntro = response.data.is_single;

            // Example: city A, age 25, work B and is_single C give "A · 25 · B · C". A null field
            // shows up as the text null through string concatenation.
            info_text_view.setText(city + " · " + age + " · " + profession + " · " + selfIntro);
            private_simple_item_view.setVisibility(View.VISIBLE);

            // vip
            vip_simple_item_view.setVisibility(View.GONE);

            auth_simple_item_view.setVisibility(View.VISIBLE);
            auth_tag.setVisibility(View.VISIBLE);
            // Each branch sets the title text, color, enabled state and badge, so switching
            // between verified and unverified fully resets the row on the next bind.
            if (BoolFlags.isSet(response.data.is_confirmed)) {
                auth_simple_item_view.title_text_view.setText("已认证");
                auth_simple_item_view.title_text_view.setTextColor(0xFF999999);
                auth_simple_item_view.subtitle_text_view.setText("");
                auth_simple_item_view.title_text_view.setEnabled(false);
                auth_tag.setBackgroundResource(R.drawable.authed);
            } else {
                auth_simple_item_view.title_text_view.setText("我要认证");
                auth_simple_item_view.title_text_view.setTextColor(0xFF333333);
                auth_simple_item_view.subtitle_text_view.setText("");
                auth_simple_item_view.title_text_view.setEnabled(true);
                auth_tag.setBackgroundResource(R.drawable.no_auth);
            }
        } else {
            auth_tag.setVisibility(View.GONE);
            private_simple_item_view.setVisibility(View.GONE);
            evaluate_simple_item_view.setVisibility(View.GONE);
            String profession = response.data.work;
            info_text_view.setText(city + " · " + age + " · " + profession);

            // vip
            vip_simple_item_view.setVisibility(View.VISIBLE);
            // A null or empty vip_overdue hides the tag and clears the right title. Otherwise the
            // date string is shown with the expiry suffix and the tag appears.
            if(TextUtils.isEmpty(response.data.vip_overdue)){
                vip_tag.setVisibility(View.GONE);
                vip_simple_item_view.title_text_view.setText("充值会员");
                vip_simple_item_view.setRightTitle("");
            } else {
                vip_simple_item_view.setRightTitle(response.data.vip_overdue + "到期");
                vip_simple_item_view.title_text_view.setText("我的会员");
                vip_tag.setVisibility(View.VISIBLE);
            }

            auth_simple_item_view.setVisibility(View.GONE);
        }
        my_images_simple_item_view.divider_view.setVisibility(View.GONE);

        // The strip is emptied on each bind so repeated binds do not stack images. At most three
        // entries are shown, so a list of five fills three slots.
        List<UserIndexResponse.Data.SelfImages> selfImagesList = response.data.self_image;
        boolean hasMyImages = selfImagesList != null && selfImagesList.size() > 0;
        imgs_pile_layout.removeAllViews();
        if(hasMyImages) {
            LayoutInflater inflater = LayoutInflater.from(context);
            final int IMAGES_COUNT_MAX = 3;
            for (int i = 0; i < selfImagesList.size() && i < IMAGES_COUNT_MAX; i++) {
                // Inflated without a parent, so the layout parameters on the item's root element
                // are not applied. The visitor avatars below pass the parent with attachToRoot
                // false instead.
                View rootView = inflater.inflate(R.layout.my_images_item, null);
                UserIndexResponse.Data.SelfImages data = selfImagesList.get(i);
                // The file_status checks below run after this block. For status 0 they hide the
                // label, and for 4 and 5 they replace its text and background.
                if(data.is_snap_chat == 1) {
                    rootView.findViewById(R.id.desc).setVisibility(View.VISIBLE);
                    ImageLoader.loadThumbnail((ImageView)rootView.findViewById(R.id.image_view), data.img_url);
                    ((TextView)rootView.findViewById(R.id.desc)).setText("阅后即焚");
                    ((TextView)rootView.findViewById(R.id.desc)).setBackgroundColor(Color.parseColor("#2D2D36"));
                }
                // Statuses other than 0, 4 and 5 leave the item as the block above left it. A
                // non-snap image with such a status therefore gets no thumbnail loaded.
                int status = data.file_status;
                if (status == 0){
                    rootView.findViewById(R.id.desc).setVisibility(View.INVISIBLE);
                    ImageLoader.loadThumbnail((ImageView)rootView.findViewById(R.id.image_view), data.img_url);
                } else if (status == 4){
                    rootView.findViewById(R.id.desc).setVisibility(View.VISIBLE);
                    ImageLoader.loadThumbnail((ImageView)rootView.findViewById(R.id.image_view), data.img_url);
                    ((TextView)rootView.findViewById(R.id.desc)).setText("审核中");
                    ((TextView)rootView.findViewById(R.id.desc)).setBackgroundColor(Color.parseColor("#4A90E2"));
                } else if (status == 5){
                    rootView.findViewById(R.id.desc).setVisibility(View.VISIBLE);
                    ImageLoader.loadThumbnail((ImageView)rootView.findViewById(R.id.image_view), data.img_url);
                    ((TextView)rootView.findViewById(R.id.desc)).setText("不通过");
                    ((TextView)rootView.findViewById(R.id.desc)).setBackgroundColor(Color.parseColor("#A8B1B3"));
                }
                imgs_pile_layout.addView(rootView);
            }
        }

        sexlogo.setImageResource(BoolFlags.intToBool(response.data.sex) ? R.drawable.label_female:R.drawable.label_male);

        boolean hasMyVisitor = false;
        final UserIndexResponse.Data.Visitor visitor = response.data.history_visitor;

        // A visitor block counts only if its icon array is non-empty. visitor_num is displayed as
        // received, regardless of how many icons are drawn.
        if(visitor != null && visitor.icon.length > 0) {
            hasMyVisitor = true;
        }

        pile_layout.setVisibility(hasMyVisitor ? View.VISIBLE:View.GONE);
        tv_visitor_num.setVisibility(hasMyVisitor ? View.VISIBLE:View.GONE);

        if(hasMyVisitor) {
            pile_layout.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(context);
            final int COUNT_MAX = 4;
            // At most four avatars are drawn, so seven icons give four views. The removeAllViews
            // above stops rebinds from stacking avatars.
            for (int i = 0; i < visitor.icon.length && i < COUNT_MAX; i++) {
                CircleImageView view = (CircleImageView) inflater.inflate(R.layout.visitor_avatar_item, pile_layout, false);
                Glide.with(this).load(visitor.icon[i]).into(view);
                pile_layout.addView(view);
            }
            tv_visitor_num.setText("等" + visitor.visitor_num + "人看过我");
        }

        // Runs last because the branches above can make rows visible that guests must not see.
        updateVisibility();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(@NonNull VipConstants event) {
        // Membership changes rebind the same way as profile edits, through a new index request,
        // and also leave userData unchanged.
        performRequest(httpClient.userApi.getUserIndex(), 0,
                response -> bindUserData(response),
                null, null, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(@NonNull MineConstants event) {
        performRequest(httpClient.userApi.getUserIndex(), 0,
                response -> bindUserData(response),
                null, null, null);
    }

    private void showFireNum(@NonNull UserIndexResponse response){
        // Guests keep the layout's subtitle on the burn row, which updateVisibility hides for them
        // anyway.
        if (!AccountManager.getInstance().isGuest()) {
            burn_simple_item_view.subtitle_text_view.setText("已有" + response.data.fire_num + "人焚烧了我的照片");
        }
    }


}
