/*
 * Robolectric tests of the mine tab, run against a backend whose data each test sets up by posting
 * straight to api.baseUrl() with tokens from tokenOf. A test then signs in through user(sex) and
 * opens MainFragment on the mine tab, either through mineTab or, in the first test, from
 * LaunchActivity. The view helpers look up ids only inside the mine fragment's own view and read
 * what the UI shows. setUp leaves no stored account before a test starts, and tearDown closes
 * every screen the test opened.
 */
package com.caldelia.sheban.business.mine;

import static android.os.Looper.getMainLooper;
import static com.caldelia.sheban.business.mine.Steps.follow;
import static com.caldelia.sheban.business.mine.Steps.nextScreen;
import static com.caldelia.sheban.business.mine.Steps.open;
import static com.caldelia.sheban.business.mine.Steps.post;
import static com.caldelia.sheban.business.mine.Steps.settle;
import static com.caldelia.sheban.business.mine.Steps.signIn;
import static com.caldelia.sheban.business.mine.Steps.tap;
import static com.caldelia.sheban.business.mine.Steps.tokenOf;
import static com.caldelia.sheban.business.mine.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.caldelia.sheban.R;
import com.caldelia.sheban.StandIns;
import com.caldelia.sheban.business.account.AccountManager;
import com.caldelia.sheban.business.auth.AuthGuideFragment;
import com.caldelia.sheban.business.blacklist.BlacklistFragment;
import com.caldelia.sheban.business.dialog.MessageDialogFragment;
import com.caldelia.sheban.business.invite.MyInviteFragment;
import com.caldelia.sheban.business.launch.LaunchActivity;
import com.caldelia.sheban.business.main.MainFragment;
import com.caldelia.sheban.business.myimages.MyImagesFragment;
import com.caldelia.sheban.business.myvideos.MyVideosMaleFragment;
import com.caldelia.sheban.business.profile.update.ProfileUpdateEvent;
import com.caldelia.sheban.business.profile.update.ProfileUpdateFragment;
import com.caldelia.sheban.business.share.ShareDialogFragment;
import com.caldelia.sheban.business.upload.UploadImageFragment;
import com.caldelia.sheban.business.user.UserVisitLogFragment;
import com.caldelia.sheban.business.vip.VipConstants;
import com.caldelia.sheban.business.vip.VipFragment;
import com.caldelia.sheban.business.wallet.InviteFriendsFragment;
import com.caldelia.sheban.business.wallet.MyWalletFragment;
import com.caldelia.sheban.business.webview.WebViewFragment;
import com.caldelia.sheban.core.activity.BaseActivity;
import com.caldelia.sheban.core.libraries.Libraries;
import com.caldelia.sheban.standin.ApiStandIn;
import com.caldelia.sheban.view.widget.SimpleItemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The mine tab: what user/user_index fills in, the rows and where they lead, refreshes, copy, evaluations. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    /**
     * City id given to every user this class creates, both the signed-in one and the helper
     * accounts.
     */
    static final int CITY = 110100;
    /**
     * A new api handle each test; phone is the signed-in user's number and is reassigned before a
     * second user(...) call so that a new account is created.
     */
    private ApiStandIn api;
    private String phone;

    @Before
    public void setUp() {
        api = StandIns.api();
        AccountManager.getInstance().clearAccount();
        AccountManager.getInstance().setFirstLaunch(false);
        phone = StandIns.newPhone();
    }

    /** A user of the given sex, signed in; returns the uid. */
    private String user(int sex) {
        // The nickname is "m" plus the phone from index 5 onward; the first test asserts exactly
        // this string, so the two must change together.
        String uid = api.createUser(phone, "secret1", sex, "m" + phone.substring(5), CITY);
        signIn(phone, "secret1");
        return uid;
    }

    /**
     * Returns only once the mine fragment has its userData, so callers can read fields filled in
     * from user/user_index right away.
     */
    private static BaseActivity mineTab() throws InterruptedException {
        return Steps.mainOnMineTab();
    }

    private static MineFragment mine(BaseActivity main) {
        return Steps.mine(main);
    }

    private static View view(BaseActivity main, int id) {
        // Searches the mine fragment's view rather than the activity, because other tabs reuse the
        // same ids.
        return mine(main).requireView().findViewById(id);
    }

    private static String text(BaseActivity main, int id) {
        // Answers "" while the mine fragment is not attached yet, so waitFor lambdas can poll
        // before the tab exists instead of failing on null.
        return mine(main) == null ? "" : ((TextView) view(main, id)).getText().toString();
    }

    private static boolean shown(BaseActivity main, int id) {
        return view(main, id).getVisibility() == View.VISIBLE;
    }

    private static String title(BaseActivity main, int id) {
        return ((SimpleItemView) view(main, id)).title_text_view.getText().toString();
    }

    private static void tapIn(BaseActivity main, int id) {
        // Idling the main looper after the click runs whatever the listener posted, such as
        // starting a screen or showing a dialog, before the caller asserts.
        view(main, id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        Steps.closeAll();
    }

    @Test
    public void fromTheStartTheMineTabShowsTheUsersIndex() throws Exception {
        // The setup produces each number checked at the end: one other user who has an icon opens
        // this user's page (one visitor), and one album photo is recorded (one pile image), which
        // two users then burn.
        String uid = user(0);
        String other = StandIns.newPhone();
        api.createUser(other, "secret1", 1, "v" + other.substring(5), CITY);
        String token = tokenOf(api.baseUrl(), other, "secret1");
        post(api.baseUrl(), token, "user/set_self_info", "{\"icon\":\"" + api.baseUrl() + "files/v.png\"}");
        // Viewing the peer's basic info is what counts as a visit; that visitor supplies the
        // single pile_layout child and the "等1人看过我" text.
        post(api.baseUrl(), token, "homepage/peer_info_basic", "{\"peer_uid\":\"" + uid + "\"}");
        String self = tokenOf(api.baseUrl(), phone, "secret1"), photo = api.baseUrl() + "files/a.jpg";
        // The upload is sent with the self token, so it goes into this user's album and gives
        // imgs_pile_layout its one child.
        post(api.baseUrl(), self, "common/upload_url", "{\"file_url\":\"" + photo + "\",\"type\":1,\"to_album\":1,\"description\":1}");
        // Two users look at the burn-after-reading photo, which burns it for each.
        String third = StandIns.newPhone();
        api.createUser(third, "secret1", 1, "t" + third.substring(5), CITY);
        for (String burner : new String[]{token, tokenOf(api.baseUrl(), third, "secret1")}) {
            post(api.baseUrl(), burner, "user/get_permission", "{\"action_type\":6,\"related_url\":\"" + photo + "\"}");
        }

        // Starts from LaunchActivity instead of mineTab, so this test covers the whole start path
        // into MainFragment and the tab switch.
        android.app.Activity launch = Steps.started(Robolectric.buildActivity(LaunchActivity.class));
        // Advances virtual time by three seconds so the launch screen's timed work runs and it
        // moves on to MainFragment.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        BaseActivity main = follow(launch, MainFragment.class);
        tap(main, R.id.tab_mine);
        // A non-empty nickname is the signal that user/user_index has filled in the tab.
        waitFor(() -> text(main, R.id.nickname_text_view).length() > 0);

        // The invite code is read from AccountManager, which the index response has filled, so the
        // status line can be checked against it exactly.
        String code = AccountManager.getInstance().getInviteCode();
        assertFalse(code.isEmpty());
        assertEquals("m" + phone.substring(5), text(main, R.id.nickname_text_view));
        assertEquals("邀请码：" + code, text(main, R.id.status_text_view));
        assertEquals("0.00", text(main, R.id.balance_text_view));
        // Only the start of the info line is compared, because text may follow "北京 · 25岁".
        assertTrue(text(main, R.id.info_text_view).startsWith("北京 · 25岁"));
        assertEquals(1, ((ViewGroup) view(main, R.id.imgs_pile_layout)).getChildCount());
        assertEquals(1, ((ViewGroup) view(main, R.id.pile_layout)).getChildCount());
        assertEquals("等1人看过我", text(main, R.id.tv_visitor_num));
        // Two burners were set up above, so the burn row's subtitle reads 2.
        assertEquals("已有2人焚烧了我的照片", ((SimpleItemView) view(main, R.id.burn_simple_item_view)).subtitle_text_view.getText().toString());
    }

    @Test
    public void everyRowOpensWhatItsListenerNames() throws Exception {
        user(0);
        BaseActivity main = mineTab();
        // Each row pairs a clickable view id with the fragment class that its click should start.
        // Three ids (the image pile, the album row and the burn row) all lead to MyImagesFragment.
        Object[][] rows = {
                {R.id.update_profile_view, ProfileUpdateFragment.class},
                {R.id.vip_simple_item_view, VipFragment.class},
                {R.id.invite_simple_item_view, MyInviteFragment.class},
                {R.id.updateload, UploadImageFragment.class},
                {R.id.imgs_pile_layout, MyImagesFragment.class},
                {R.id.my_images_simple_item_view, MyImagesFragment.class},
                {R.id.burn_simple_item_view, MyImagesFragment.class},
                {R.id.my_videos_simple_item_view, MyVideosMaleFragment.class},
                {R.id.private_simple_item_view, PrivateSettingFragment.class},
                {R.id.auth_simple_item_view, AuthGuideFragment.class},
                {R.id.gonglue, WebViewFragment.class},
                {R.id.history_fans, UserVisitLogFragment.class},
                {R.id.setting_black_list, BlacklistFragment.class},
                {R.id.my_wallet, MyWalletFragment.class},
                {R.id.setting_item, SettingFragment.class},
                {R.id.earn, InviteFriendsFragment.class},
        };
        for (Object[] row : rows) {
            tapIn(main, (int) row[0]);
            // The resource entry name is the failure message, so a failing run names the row that
            // opened the wrong screen.
            assertEquals(main.getResources().getResourceEntryName((int) row[0]), row[1], nextScreen(main));
        }
        // The two share views open a dialog inside the mine fragment instead of a new screen, so
        // they are checked apart from the table. Each dialog is dismissed and the looper idled so
        // the next tap starts with no dialog showing.
        for (int share : new int[]{R.id.share, R.id.share_simple_item_view}) {
            tapIn(main, share);
            ShareDialogFragment dialog = Steps.dialog(mine(main), ShareDialogFragment.class);
            assertNotNull(dialog);
            dialog.dismiss();
            shadowOf(getMainLooper()).idle();
        }
    }

    /** Rows by sex (men: VIP; women: evaluations, privacy, auth), VIP state from is_vip, auth state from is_confirmed. */
    @Test
    public void rowsShownBySexAndState() throws Exception {
        // Sex 0 is the male user, who sees the VIP row and none of the three rows shown to women.
        String uid = user(0);
        BaseActivity main = mineTab();
        assertTrue(shown(main, R.id.vip_simple_item_view));
        assertFalse(shown(main, R.id.evaluate_simple_item_view) || shown(main, R.id.private_simple_item_view) || shown(main, R.id.auth_simple_item_view));
        assertEquals("充值会员", title(main, R.id.vip_simple_item_view));
        assertFalse(AccountManager.getInstance().isVip);

        // Granting VIP on the server changes nothing on screen until the VipConstants event tells
        // the tab to reload, and waitFor then polls until the reload has set isVip.
        api.grantVip(uid);
        Libraries.INSTANCE.getEventBus().post(new VipConstants());
        waitFor(() -> AccountManager.getInstance().isVip);
        assertTrue(AccountManager.getInstance().isVip);
        assertEquals("我的会员", title(main, R.id.vip_simple_item_view));
        assertTrue(shown(main, R.id.vip_tag));

        // A new phone makes user(1) create and sign in a second, female account; her tab comes
        // from a fresh mineTab() call.
        phone = StandIns.newPhone();
        user(1);
        BaseActivity her = mineTab();
        assertFalse(shown(her, R.id.vip_simple_item_view));
        assertTrue(shown(her, R.id.evaluate_simple_item_view) && shown(her, R.id.private_simple_item_view) && shown(her, R.id.auth_simple_item_view));
        assertEquals("我要认证", title(her, R.id.auth_simple_item_view));
        // She never passed the reality check, so the auth row keeps its "我要认证" title and
        // hasRealName stays false.
        assertFalse(AccountManager.getInstance().hasRealName);
    }

    @Test
    public void refreshesOnPullAndOnProfileEvent() throws Exception {
        user(0);
        BaseActivity main = mineTab();
        String token = AccountManager.getInstance().getToken();
        // The nickname is changed on the server only; the tab can show it only after reloading.
        post(api.baseUrl(), token, "user/set_self_info", "{\"nickname\":\"n" + phone.substring(5) + "\"}");
        Steps.pull(view(main, R.id.swipe_refresh_layout));
        assertTrue(waitFor(() -> text(main, R.id.nickname_text_view).equals("n" + phone.substring(5))));

        // A different prefix for the second change means the second wait cannot pass on the value
        // left by the pull refresh, so it really tests the ProfileUpdateEvent path.
        post(api.baseUrl(), token, "user/set_self_info", "{\"nickname\":\"p" + phone.substring(5) + "\"}");
        Libraries.INSTANCE.getEventBus().post(new ProfileUpdateEvent());
        assertTrue(waitFor(() -> text(main, R.id.nickname_text_view).equals("p" + phone.substring(5))));
    }

    @Test
    public void copyInviteCodeAndHerEvaluations() throws Exception {
        // The signed-in user is a woman, because only women have the evaluations row.
        String uid = user(1);
        String man = StandIns.newPhone();
        api.createUser(man, "secret1", 0, "e" + man.substring(5), CITY);
        String token = tokenOf(api.baseUrl(), man, "secret1");
        // The man takes the first name offered by get_comment and adds it as a comment on her, so
        // she has exactly one evaluation.
        String name = post(api.baseUrl(), token, "homepage/get_comment", "{\"related_uid\":\"" + uid + "\"}")
                .getAsJsonObject("data").getAsJsonArray("comment_names").get(0).getAsString();
        post(api.baseUrl(), token, "homepage/add_comment", "{\"related_uid\":\"" + uid + "\",\"comment_names\":[\"" + name + "\"]}");
        BaseActivity main = mineTab();

        tapIn(main, R.id.copy_invite_code);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(AccountManager.getInstance().getInviteCode(), clip.getText().toString());

        Fragment tab = mine(main);
        tapIn(main, R.id.evaluate_simple_item_view);
        // The dialog is found by its class-name tag in the mine fragment's child manager. After
        // waiting for it to appear, settle lets its evaluations finish loading before the empty
        // view is checked.
        assertTrue(waitFor(() -> tab.getChildFragmentManager().findFragmentByTag(MineEvaluateDialogFragment.class.getName()) != null));
        settle();
        MineEvaluateDialogFragment dialog = (MineEvaluateDialogFragment) tab.getChildFragmentManager().findFragmentByTag(MineEvaluateDialogFragment.class.getName());
        // One evaluation exists, so the empty-state view is hidden.
        assertEquals(View.GONE, dialog.ll_empty.getVisibility());
    }

    @Test
    public void restoreBurnedPhotosAfterConfirming() throws Exception {
        user(1);
        BaseActivity main = mineTab();
        // Restoring needs confirmation: the tap only opens a MessageDialogFragment, and the
        // request is sent after OK is pressed.
        tapIn(main, R.id.burn_recovery_view);
        MessageDialogFragment dialog = Steps.dialog(mine(main), MessageDialogFragment.class);
        assertEquals("确认恢复全部阅后即焚", Steps.dialogText(dialog, R.id.message_text_view));
        Steps.tapIn(dialog, R.id.ok_text_view);
        assertTrue(waitFor(() -> "恢复成功".equals(ShadowToast.getTextOfLatestToast())));
    }
}
