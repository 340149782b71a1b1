/*
 * Checks the two share dialogs under Robolectric's native graphics, so views draw real bitmaps and
 * the QR codes can be read back with ZXing. setUp logs in user 1 and keeps its uid so shares can
 * be counted. Each test opens a screen, taps its share entry and finds the dialog fragment as a
 * child of the hosted fragment. It compares the card with data fetched directly through
 * ApiService, then taps a target and inspects the ACTION_SEND intent that was started. qrText
 * decodes a QR image and sharedText reads an intent's text.
 */
package com.caldelia.sheban.business.share;

import static com.caldelia.sheban.business.pay.AppSteps.child;
import static com.caldelia.sheban.business.pay.AppSteps.click;
import static com.caldelia.sheban.business.pay.AppSteps.hosted;
import static com.caldelia.sheban.business.pay.AppSteps.logIn;
import static com.caldelia.sheban.business.pay.AppSteps.open;
import static com.caldelia.sheban.business.pay.AppSteps.started;
import static com.caldelia.sheban.business.pay.AppSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldelia.sheban.R;
import com.caldelia.sheban.StandIns;
import com.caldelia.sheban.business.pay.AppSteps;
import com.caldelia.sheban.business.user.UserFragment;
import com.caldelia.sheban.business.wallet.InviteFriendsFragment;
import com.caldelia.sheban.core.activity.BaseActivity;
import com.caldelia.sheban.core.util.ActivityUtils;
import com.caldelia.sheban.net.ApiService;
import com.caldelia.sheban.net.NetHelper;
import com.caldelia.sheban.net.api.UserApi;
import com.caldelia.sheban.net.model.user.SetIconRequest;
import com.caldelia.sheban.standin.ApiStandIn;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Share (ShareDialogFragment, SharePostsDialogFragment): the card, the targets, the report. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {
    private ApiStandIn api;
    private String uid;

    @Before
    public void setUp() {
        api = StandIns.api();
        uid = logIn(api, 1);
    }

    @After
    public void tearDown() {
        AppSteps.closeAll();
    }

    /**
     * Takes the ImageView's bitmap, so its drawable must be a BitmapDrawable. It copies the pixels
     * row by row into one int array, binarizes them and decodes them with QRCodeReader; decode
     * throws if no QR code is found.
     */
    private static String qrText(ImageView view) throws Exception {
        Bitmap qr = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // One int per pixel (a 300×300 bitmap needs 90000), with the row stride equal to the
        // width.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    /**
     * Fails unless the intent is ACTION_SEND, then returns its EXTRA_TEXT, which is null if there
     * is none.
     */
    private static String sharedText(Intent send) {
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void mineShareBuildsTheCardAndHandsItToWechatQqAndWeibo() throws Exception {
        BaseActivity main = AppSteps.startAtMine();
        click(main.findViewById(R.id.share_simple_item_view));
        ShareDialogFragment share = child(AppSteps.mine(main), ShareDialogFragment.class);
        // The URL is fetched straight from the API, so the dialog's own copy can be checked
        // against it.
        String url = ApiService.getInstance().userApi.getInviteUserShare().blockingFirst().data.share_url;
        // share.url is filled after a request, so the test waits for it before reading the card.
        assertTrue(waitFor(() -> url.equals(share.url)));
        Dialog dialog = share.getDialog();
        assertEquals(ApiService.getInstance().userApi.getSelfInfo().blockingFirst().data.nickname, ((TextView) share.shareView.findViewById(R.id.nickName)).getText().toString());
        assertEquals(url, qrText(share.shareView.findViewById(R.id.qrCode)));
        // Running the main looper one second ahead lets the card be drawn into share.bitmap, whose
        // width must then match the card view's width.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(share.shareView.getWidth(), share.bitmap.getWidth());

        click(dialog.findViewById(R.id.wechat_share_item_view));
        assertTrue(sharedText(started(Intent.ACTION_SEND)).endsWith(url));
        click(dialog.findViewById(R.id.qq_share_item_view));
        assertTrue(sharedText(started(Intent.ACTION_SEND)).endsWith(url));
        click(dialog.findViewById(R.id.weibo_share_item_view));
        // Weibo goes through WeiboShareActivity. The test starts it from the recorded intent, and
        // it must send ACTION_SEND with the text and an EXTRA_STREAM image, then finish.
        Activity weibo = open(WeiboShareActivity.class, started(WeiboShareActivity.class.getName())).get();
        Intent send = started(Intent.ACTION_SEND);
        assertTrue(sharedText(send).endsWith(url));
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(weibo.isFinishing());
    }

    @Test
    public void aProfileShareIsReportedAndQqTellsCancelFromSuccess() {
        // The returned peer id must appear in the shared text of that profile.
        String peer = api.createUser(StandIns.newPhone(), "secret1", 0, "他", AppSteps.CITY);
        ActivityController<BaseActivity> profile = open(BaseActivity.class, UserFragment.createIntent(peer, null));
        click(profile.get().findViewById(R.id.share));
        ShareDialogFragment share = child(hosted(profile.get()), ShareDialogFragment.class);
        click(share.getDialog().findViewById(R.id.qq_share_item_view));
        Intent qq = started(Intent.ACTION_SEND);
        assertTrue(sharedText(qq).contains(peer));
        // The first QQ tap is already reported, giving a count of 1 before any result comes back.
        assertTrue(waitFor(() -> api.shares(uid) == 1));

        // The result code picks the toast: RESULT_CANCELED shows the cancel message and RESULT_OK
        // the success message. The count still reaches 2 after the second tap, so the cancel did
        // not undo the first report.
        shadowOf(profile.get()).receiveResult(qq, Activity.RESULT_CANCELED, null);
        assertEquals("取消分享", ShadowToast.getTextOfLatestToast());
        click(share.getDialog().findViewById(R.id.qq_share_item_view));
        shadowOf(profile.get()).receiveResult(started(Intent.ACTION_SEND), Activity.RESULT_OK, new Intent());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(waitFor(() -> api.shares(uid) == 2));
    }

    @Test
    public void invitePostersCarryTheInviteUrlAndQqSharesOne() throws Exception {
        SetIconRequest icon = new SetIconRequest();
        icon.img_url = api.baseUrl() + "files/poster.png";
        // blockingFirst waits for the setIcon response, so the icon is set before the invite
        // screen opens.
        NetHelper.getInstance().create(UserApi.class).setIcon(icon).blockingFirst();
        BaseActivity earn = open(BaseActivity.class, ActivityUtils.instance.createBaseActivityIntent(RuntimeEnvironment.getApplication(), null, InviteFriendsFragment.class)).get();
        click(earn.findViewById(R.id.tv_share_post));
        SharePostsDialogFragment posters = child(hosted(earn), SharePostsDialogFragment.class);
        String url = ApiService.getInstance().userApi.getInviteUser().blockingFirst().data.invite_url;
        LinearLayout layout = posters.posts_layout;
        // Exactly one poster must be laid out.
        assertEquals(1, layout.getChildCount());
        View poster = layout.getChildAt(0);
        // The poster's QR code must encode invite_url from getInviteUser, a different endpoint
        // from the share_url used by the card.
        assertEquals(url, qrText(poster.findViewById(R.id.poster_qr_code)));
        // Gives the poster a second of main-looper time before the QQ share, as the card test
        // does.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        click(posters.getDialog().findViewById(R.id.qq_share_item_view));
        assertTrue(sharedText(started(Intent.ACTION_SEND)).endsWith(url));
    }
}
