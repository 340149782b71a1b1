/*
 * Shows a bottom sheet of poster images and shares the chosen one to QQ. showWithUrls packs the
 * image URLs and the invite link into arguments, and onArgumentsReady unpacks them. onViewInflated
 * builds one poster view per URL, each showing the same QR code of the invite link, and selects
 * the first. qq_share_item_view draws the selected view into a bitmap, saves it, and passes the
 * file path and link to the Tencent SDK. The SDK's result comes back as an ActivityResult on the
 * event bus, and onEvent hands it to Tencent with this fragment as listener, so onComplete,
 * onError or onCancel shows the outcome.
 */
package com.caldelia.sheban.business.share;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseDialogFragment;
import com.caldelia.sheban.business.image.ImageLoader;
import com.caldelia.sheban.common.QrCodeUtils;
import com.caldelia.sheban.core.activity.ActivityResult;
import com.caldelia.sheban.core.util.UiUtils;
import com.caldelia.sheban.share.ThirdPartySdks;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Bottom sheet of share posters. Each poster carries the invite link's QR code; a tap picks the
 * poster to share (the first at start), and QQ shares the picked poster as drawn, with the link.
 * Like ShareDialogFragment it is the Tencent share listener.
 */
public final class SharePostsDialogFragment extends BaseDialogFragment implements IUiListener {
    private static final String ARG_URLS = "urls";
    private static final String ARG_INVITE_URL = "invite_url";

    /**
     * Set by SharePostsDialogFragment_ViewBinding and nulled again in its unbind.
     */
    LinearLayout posts_layout;

    private ArrayList<String> urls;
    private String inviteUrl;
    /**
     * The one poster view carrying the selected state. It is null until a poster exists, and
     * selectPoster clears the old view before marking the new one.
     */
    private View selectedPoster;

    public static void showWithUrls(@NonNull FragmentManager manager, @Nullable List<String> urls, @Nullable String inviteUrl) {
        SharePostsDialogFragment fragment = new SharePostsDialogFragment();
        Bundle args = new Bundle();
        // A null list becomes an empty one, and a given list is copied, so the caller's later
        // changes don't reach the dialog. For example, null urls opens the sheet with no posters.
        args.putStringArrayList(ARG_URLS, urls == null ? new ArrayList<>() : new ArrayList<>(urls));
        args.putString(ARG_INVITE_URL, inviteUrl);
        fragment.setArguments(args);
        fragment.show(manager, SharePostsDialogFragment.class.getName());
    }

    @Override
    protected void onArgumentsReady(@NonNull Bundle bundle) {
        super.onArgumentsReady(bundle);
        urls = bundle.getStringArrayList(ARG_URLS);
        // Covers arguments without the key, so the loop in onViewInflated never meets a null list.
        if (urls == null) urls = new ArrayList<>();
        inviteUrl = bundle.getString(ARG_INVITE_URL);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.share_posts_dialog_fragment;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void onViewInflated(View view) {
        // A tap outside the posters and the share bar dismisses.
        view.setOnClickListener(v -> dismiss());
        int qrSize = getResources().getDimensionPixelSize(R.dimen.share_qr_size);
        // The QR bitmap is built once and set on every poster's QR view, instead of being built
        // once per poster.
        Bitmap qrCode = QrCodeUtils.createQrCode(inviteUrl, qrSize, qrSize, null);
        LayoutInflater inflater = LayoutInflater.from(context);
        for (String url : urls) {
            // Inflated with posts_layout for its layout params but not attached, so the addView
            // below adds it exactly once.
            View poster = inflater.inflate(R.layout.share_posts_item, posts_layout, false);
            ImageLoader.loadImage(poster.findViewById(R.id.poster_image_view), url);
            ((ImageView) poster.findViewById(R.id.poster_qr_code)).setImageBitmap(qrCode);
            poster.setOnClickListener(this::selectPoster);
            posts_layout.addView(poster);
        }
        // Preselects the first poster so sharing works without a tap. With no URLs nothing is
        // selected, and the share shows the no-poster toast.
        if (posts_layout.getChildCount() > 0) selectPoster(posts_layout.getChildAt(0));
    }

    private void selectPoster(View poster) {
        if (selectedPoster != null) selectedPoster.setSelected(false);
        selectedPoster = poster;
        poster.setSelected(true);
    }

    @Override
    protected void onDialogReady(@NonNull Dialog dialog) {
        super.onDialogReady(dialog);
        // Full screen width, content height, pinned to the bottom edge.
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.BOTTOM;
            window.setAttributes(layoutParams);
        }
    }

    void qq_share_item_view() {
        // A poster not yet laid out has zero size, and Bitmap.createBitmap throws on a zero width
        // or height, so that case is handled like having no poster.
        if (selectedPoster == null || selectedPoster.getWidth() <= 0 || selectedPoster.getHeight() <= 0) {
            UiUtils.instance.showToast(context, "暂无海报");
            return;
        }
        // The poster is shared as drawn, QR code included; QQ takes it as a local file.
        Bitmap bitmap = Bitmap.createBitmap(selectedPoster.getWidth(), selectedPoster.getHeight(), Bitmap.Config.ARGB_8888);
        selectedPoster.draw(new Canvas(bitmap));
        String path = BitmapSaver.saveBitmap(context, bitmap);
        // The bitmap is recycled right after saving. From here on the share relies only on the
        // saved file at path.
        bitmap.recycle();
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 5);
        bundle.putString("imageLocalUrl", path);
        bundle.putString("title", getString(R.string.share_poster));
        bundle.putString("targetUrl", inviteUrl);
        ThirdPartySdks.getTencent().shareToQQ(activity, bundle, this);
    }

    /**
     * QQ's result comes back as the host activity's result, relayed on the event bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(@NonNull ActivityResult result) {
        // Passes on only results for this dialog's own activity with request code 10103. All other
        // activity results on the bus are ignored.
        if (result.getActivity() == getActivity() && result.getRequestCode() == 10103) {
            Tencent.onActivityResultData(result.getRequestCode(), result.getResultCode(), result.getData(), this);
        }
    }

    @Override
    public void onComplete(Object o) {
        UiUtils.instance.showToast(context, "分享成功");
    }

    @Override
    public void onError(UiError error) {
        UiUtils.instance.showToast(context, "分享失败, " + error.errorCode + ", " + error.errorMessage);
    }

    @Override
    public void onCancel() {
        UiUtils.instance.showToast(context, "取消分享");
    }
}
