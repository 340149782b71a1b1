/*
 * Shows a bottom-anchored dialog that shares a link to QQ, WeChat chats, WeChat Moments or Weibo.
 * The title, summary and URL come from the fragment arguments. When no title was given, they come
 * instead from the invite-share API, whose reply also fills a share card (avatar or image,
 * nickname, QR code of the URL) and schedules layoutTask. Each share handler scales a copy from
 * shareSource to a fixed square, passes it with the text to the target SDK or activity, logs an
 * analytics click and calls reportInviteShare. QQ results come back as ActivityResult events on
 * the EventBus and reach this fragment's IUiListener callbacks.
 */
package com.caldelia.sheban.business.share;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import butterknife.OnClick;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.caldelia.sheban.R;
import com.caldelia.sheban.analytics.AnalyticsEvents;
import com.caldelia.sheban.app.BaseDialogFragment;
import com.caldelia.sheban.business.account.AccountManager;
import com.caldelia.sheban.business.image.ImageLoader;
import com.caldelia.sheban.common.BitmapUtils;
import com.caldelia.sheban.common.QrCodeUtils;
import com.caldelia.sheban.core.activity.ActivityResult;
import com.caldelia.sheban.core.util.ActivityUtils;
import com.caldelia.sheban.core.util.AppUtils;
import com.caldelia.sheban.core.util.UiUtils;
import com.caldelia.sheban.flag.BoolFlags;
import com.caldelia.sheban.share.ThirdPartySdks;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShareDialogFragment extends BaseDialogFragment implements IUiListener {

    ImageView shareImage;
    View shareView;
    /**
     * Text and link sent to every target; set from the arguments in onArgumentsReady and
     * overwritten by the invite-share reply when the title was empty.
     */
    String title;
    String content;
    String url;
    String imgUrl;
    /**
     * Read only through shareSource, which hands out a copy because dismiss recycles this bitmap.
     */
    Bitmap bitmap;

    // 是否允许邀请用户
    private boolean invitePermitted = false;
    /**
     * Lets onResume tell the dialog's first appearance apart from a later return to it.
     */
    private boolean firstResume = true;

    /**
     * A single instance is kept so that removeCallbacks in postLayout can cancel a pending run.
     */
    private Runnable layoutTask = new ShareDialogCaptureRunnable(this);

    /**
     * Removes any pending layoutTask before posting it again 1000 ms later, so repeated calls
     * leave one pending run; does nothing until applyShareLayout has set shareImage.
     */
    final void postLayout() {
        if (shareImage != null) {
            shareImage.removeCallbacks(layoutTask);
            shareImage.postDelayed(layoutTask, 1000);
        }
    }

    /**
     * A copy of the captured share card, or the app icon while no card was captured. Callers may
     * recycle it.
     */
    private Bitmap shareSource() {
        if (bitmap != null && !bitmap.isRecycled()) {
            return bitmap.copy(Bitmap.Config.ARGB_8888, false);
        }
        return BitmapFactory.decodeResource(getResources(), R.drawable.app_icon);
    }

    /**
     * Sends an action report through the user API only when invitePermitted; every callback is
     * null, so the outcome is not handled here.
     */
    private void reportInviteShare() {
        if (invitePermitted) {
            requestWithCallbacks(api.userApi.addAction(5,""), 0, null, null, null, null);
        }
    }

    /**
     * Opens without invite reporting and with an empty argument Bundle, so onViewInflated fetches
     * the share text from the invite-share API.
     */
    public static void show(@NonNull FragmentManager manager) {
        showWithInvite(manager, false);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        BitmapUtils.recycle(bitmap);
    }

    @Override
    public void onCancel() {
        UiUtils.instance.showToast(context, "取消分享");
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(@NonNull ActivityResult result) {
        if (result.getActivity() == getActivity()) {
            if (result.getRequestCode() == 10103) {
                Tencent.onActivityResultData(result.getRequestCode(), result.getResultCode(), result.getData(), this);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.share_dialog_fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any resume after the first dismisses the dialog, so coming back from a share target or
        // the Weibo activity closes it.
        if (!firstResume) {
            dismiss();
        }
        firstResume = false;
    }

    @OnClick(R.id.qq_share_item_view)
    void qq_share_item_view() {
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        bundle.putString("targetUrl", url); //这条分享消息被好友点击后的跳转URL
        bundle.putString("title",title); //分享的标题
        bundle.putString("summary",content); //分享的消息摘要
        // Every target shares the captured card (or the app icon) scaled to a fixed square. The
        // original is recycled right after scaling because only the copy is used.
        Bitmap bmp = shareSource();
        Bitmap scaled = Bitmap.createScaledBitmap(bmp, 120, 120, true);
        bmp.recycle();

        // BitmapSaver writes the 120×120 thumbnail to a file, and QQ receives only the path under
        // imageLocalUrl.
        bundle.putString("imageLocalUrl", BitmapSaver.saveBitmap(context, scaled));
        bundle.putInt("cflag", 2);
        ThirdPartySdks.getTencent().shareToQQ(activity, bundle, this);
        AnalyticsEvents.ClickEvents.trackWithType("EVENT_NAME_SHARE", "click_qq_share");
        reportInviteShare();
    }

    @OnClick(R.id.wechat_moments_share_item_view)
    void wechat_moments_share_item_view() {
        // Shares the link as a web page to WeChat Moments (WXSceneTimeline) with a 120×120 PNG
        // thumbnail; toPngBytes recycles the scaled bitmap once its bytes are taken.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;
        Bitmap bmp = shareSource();
        Bitmap thumb = Bitmap.createScaledBitmap(bmp, 120, 120, true);
        bmp.recycle();
        msg.thumbData = toPngBytes(thumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        // Appends the current time in milliseconds so each request gets its own transaction id.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        ThirdPartySdks.getWxApi().sendReq(req);
        AnalyticsEvents.ClickEvents.trackWithType("EVENT_NAME_SHARE", "click_wx_share");
        reportInviteShare();
    }

    @OnClick(R.id.wechat_share_item_view)
    void wechat_share_item_view() {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;
        Bitmap bmp = shareSource();
        Bitmap thumb = Bitmap.createScaledBitmap(bmp, 150, 150, true);
        bmp.recycle();
        msg.thumbData = toPngBytes(thumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.transaction = "webpage" + System.currentTimeMillis();
        req.scene = SendMessageToWX.Req.WXSceneSession;
        ThirdPartySdks.getWxApi().sendReq(req);
        AnalyticsEvents.ClickEvents.trackWithType("EVENT_NAME_SHARE", "click_wx_share");
        reportInviteShare();
    }

    @OnClick(R.id.weibo_share_item_view)
    void weibo_share_item_view() {
        Bitmap bitmap = shareSource();
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, 320, 320, true);
        bitmap.recycle();

        String sharePath = BitmapSaver.saveBitmap(context, scaled);

        Intent intent = new Intent(getActivity(), WeiboShareActivity.class);
        intent.putExtra("sharePath", sharePath);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("url", url);

        ActivityUtils.instance.startActivity(context, intent);
        AnalyticsEvents.ClickEvents.trackWithType("EVENT_NAME_SHARE", "click_weibo_share");
        reportInviteShare();
    }

    /**
     * invitePermitted is set directly on the instance, not through the Bundle that
     * onArgumentsReady reads.
     */
    public static void showWithInvite(@NonNull FragmentManager manager, boolean invitePermitted) {
        ShareDialogFragment fragment = new ShareDialogFragment();
        fragment.invitePermitted = invitePermitted;
        fragment.setArguments(new Bundle());
        fragment.show(manager, ShareDialogFragment.class.getName());
    }

    /**
     * Enables invite reporting and supplies the text; with a non-empty title, onViewInflated skips
     * the API call, so applyShareLayout is not called from there.
     */
    public static void showWithContent(@NonNull FragmentManager manager, String title, String content, String url) {
        ShareDialogFragment fragment = new ShareDialogFragment();
        fragment.invitePermitted = true;
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        fragment.show(manager, ShareDialogFragment.class.getName());
    }

    @Override
    protected void onArgumentsReady(@NonNull Bundle bundle) {
        super.onArgumentsReady(bundle);
        // A missing key leaves the field null, and a null or empty title makes onViewInflated
        // fetch the text.
        title = bundle.getString("title");
        content = bundle.getString("content");
        url = bundle.getString("url");
        imgUrl = bundle.getString("imgUrl");
    }

    @Override
    protected void onViewInflated(View view) {
        // Tapping the dialog's root view closes it.
        view.setOnClickListener(v -> dismiss());
        // Only an empty title triggers the fetch; a failed request dismisses the dialog.
        if (TextUtils.isEmpty(title)) {
            requestWithCallbacks(api.userApi.getInviteUserShare(), 0, (r) -> {
                if (r != null && r.data != null) {
                    this.title = r.data.share_title;
                    this.content = r.data.share_content;
                    this.url = r.data.share_url;
                    // With the account switch on, the card shows the account avatar and the
                    // real-name mark; otherwise it shows the server's img_url and the VIP mark.
                    // The new-user card is chosen only when the server flag is set and
                    // invitePermitted is true.
                    if (!BoolFlags.isAccountSwitchOff()) {
                        applyShareLayout(false, AccountManager.getInstance().avatarUrl, AccountManager.getInstance().nickname, r.data.share_url,
                                BoolFlags.isSet(r.data.share_permission_new_user) && invitePermitted, r.data.share_content_url_new_user);
                    } else {
                        applyShareLayout(true, r.data.img_url, AccountManager.getInstance().nickname, r.data.share_url,
                                BoolFlags.isSet(r.data.share_permission_new_user) && invitePermitted, r.data.share_content_url_new_user);
                    }
                }
            }, (e) -> {
                dismiss();
            }, null, null);
        }
    }

    /**
     * Shows the card picked by newShare (new_user_share_two when true, user_share_one otherwise)
     * and hides the other. It then looks up shareView, shareImage and the other children inside
     * that card, so both cards need those ids; new_user_share may be absent.
     */
    private void applyShareLayout(boolean image, String path, String nickName, String qrData, boolean newShare, String contentImgUrl) {
        // The API reply can arrive late, so the work is skipped once the fragment is detached.
        if (isDetached()) return;
        View vContentOne = getDialog().findViewById(R.id.new_user_share_two);
        View vContentTwo = getDialog().findViewById(R.id.user_share_one);
        View vShare = newShare ? vContentOne : vContentTwo;
        if (newShare) {
            vContentOne.setVisibility(View.VISIBLE);
            vContentTwo.setVisibility(View.GONE);
        } else {
            vContentOne.setVisibility(View.GONE);
            vContentTwo.setVisibility(View.VISIBLE);
        }
        shareView = vShare.findViewById(R.id.shareView);
        shareImage = vShare.findViewById(R.id.shareImage);
        ImageView qrCode = vShare.findViewById(R.id.qrCode);
        View vreal = vShare.findViewById(R.id.realImage);
        TextView realText = vShare.findViewById(R.id.realText);
        TextView name = vShare.findViewById(R.id.nickName);
        // The QR code encodes qrData (the share URL) as an 80 dp square, converted to pixels for
        // the screen density.
        qrCode.setImageBitmap(QrCodeUtils.createQrCode(qrData, DensityUtils.dip2px(getContext(), 80), DensityUtils.dip2px(getContext(), 80), null));
        name.setText(nickName);
        // image picks the badge that may appear: the VIP mark for VIP accounts, or the real-name
        // text for verified ones; neither is hidden again here.
        if (image) {
            if (AccountManager.getInstance().isVip) {
                vreal.setVisibility(View.VISIBLE);
            }
        } else {
            if (AccountManager.getInstance().hasRealName) {
                realText.setText("已认证");
                realText.setVisibility(View.VISIBLE);
            }
        }
        ImageView newUserShareImage = vShare.findViewById(R.id.new_user_share);
        if (newUserShareImage != null) {
            // Without a content image URL a bundled tip image is used; otherwise the remote image
            // is loaded, resized to 335×116 dp.
            if (TextUtils.isEmpty(contentImgUrl)) {
                newUserShareImage.setImageResource(R.drawable.new_share_tips);
            } else {
                ImageLoader.loadResizedImage(newUserShareImage, contentImgUrl, 0, DensityUtils.dip2px(AppUtils.getApp(), 335), DensityUtils.dip2px(AppUtils.getApp(), 116));
            }
        }

        ImageLoader.loadRoundedThumbnail(shareImage, path, 0);
        // Runs after the card image load has been started, so layoutTask fires one second later.
        postLayout();
    }

    @Override
    protected void onDialogReady(@NonNull Dialog dialog) {
        // Logs the share page view, then makes the window full width, content height and anchored
        // to the screen bottom.
        super.onDialogReady(dialog);

        AnalyticsEvents.PvEvents.trackPageView(AnalyticsEvents.PvEvents.share);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.BOTTOM;
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void onComplete(Object o) {
        UiUtils.instance.showToast(context, "分享成功");
    }

    @Override
    public void onError(UiError error) {
        UiUtils.instance.showToast(context, "分享失败, " +
            error.errorCode + ", "+
            error.errorMessage + ", "+
            error.errorDetail);
    }

    /**
     * PNG is lossless, so the quality value 100 has no effect. The bitmap may be recycled right
     * after compress because its bytes are already in the stream. Closing a ByteArrayOutputStream
     * has no effect.
     */
    public static byte[] toPngBytes(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (recycle) {
            bitmap.recycle();
        }

        byte[] imageData = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imageData;
    }
}
