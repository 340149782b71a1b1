/*
 * Exercises the developer screen against ApiStandIn with a user created and signed in for each
 * test. setUp makes the user, signs in and opens the screen from DebugFragment.createIntent. Each
 * test then taps rows by their visible label through row() and reads the results from toasts, the
 * log pane, the clipboard, started intents and the IM client's current user id. Work that runs off
 * the main thread is waited for. tearDown closes all screens and publishes the no-update values
 * again, so a later check starts without a pending update.
 */
package com.caldelia.sheban.debug;

import static com.caldelia.sheban.business.mine.Steps.dialog;
import static com.caldelia.sheban.business.mine.Steps.follow;
import static com.caldelia.sheban.business.mine.Steps.open;
import static com.caldelia.sheban.business.mine.Steps.settle;
import static com.caldelia.sheban.business.mine.Steps.signIn;
import static com.caldelia.sheban.business.mine.Steps.tap;
import static com.caldelia.sheban.business.mine.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldelia.sheban.R;
import com.caldelia.sheban.StandIns;
import com.caldelia.sheban.business.account.AccountManager;
import com.caldelia.sheban.business.login.LoginFragment;
import com.caldelia.sheban.business.update.UpdateDialogFragment;
import com.caldelia.sheban.core.activity.BaseActivity;
import com.caldelia.sheban.standin.ApiStandIn;

import io.rong.imlib.RongIMClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The developer screen, reached by its createIntent: test logins, update check, dumps, IM, the log pane. */
@RunWith(RobolectricTestRunner.class)
public class DebugFragmentTest {
    /**
     * Set fresh in setUp for each test. phone is kept because the config and preference dumps must
     * show it.
     */
    private ApiStandIn api;
    private String phone;
    private BaseActivity debug;

    @Before
    public void setUp() {
        api = StandIns.api();
        phone = StandIns.newPhone();
        // The nickname is "d" followed by the phone number from index 5 on.
        api.createUser(phone, "secret1", 0, "d" + phone.substring(5), 110100);
        signIn(phone, "secret1");
        debug = open(DebugFragment.createIntent());
    }

    @After
    public void tearDown() {
        com.caldelia.sheban.business.mine.Steps.closeAll();
        // Restores the update values the first check in updateCheckDumpsAndLogPane expects,
        // because that test publishes version 1.
        api.publishUpdate(0, null, null);
    }

    /** Taps the debug row with this text. */
    private void row(String text) {
        // Rows are the direct children of list_linear_layout, and each has a text_view holding its
        // label. The first exact match is clicked.
        ViewGroup list = debug.findViewById(R.id.list_linear_layout);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView item = list.getChildAt(i).findViewById(R.id.text_view);
            if (text.equals(item.getText().toString())) {
                item.performClick();
                // Idling the main looper runs what the click posted before the caller asserts.
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
        // A label that matches no row fails the test instead of clicking nothing.
        throw new AssertionError("no row " + text);
    }

    private String log() {
        return ((TextView) debug.findViewById(R.id.log_text_view)).getText().toString();
    }

    /** Another account logs out first (its session ends), then the test account's login opens filled in. */
    @Test
    public void testLoginsSwitchAccounts() throws Exception {
        // The current token is kept so the server call below can show it no longer works after the
        // switch.
        String token = AccountManager.getInstance().getToken();
        row("测试账号 02非会员男");
        assertTrue(waitFor(() -> "退出登录成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(AccountManager.getInstance().getToken().isEmpty());
        // Calling user/user_index with the saved token must now return code 10001.
        assertEquals(10001, com.caldelia.sheban.business.mine.Steps.post(api.baseUrl(), token, "user/user_index", "{}").get("code").getAsInt());
        // The row opens the login screen prefilled with that test account's phone and password.
        BaseActivity login = follow(debug, LoginFragment.class);
        assertEquals("12345678902", ((TextView) login.findViewById(R.id.phone_number_edit_text)).getText().toString());
        assertEquals("111111", ((TextView) login.findViewById(R.id.password_edit_text)).getText().toString());

        // This row is checked only by the intent it starts: the login screen with auto_login set.
        row("测试账号 04会员男");
        Intent next = shadowOf(debug).getNextStartedActivity();
        assertEquals(LoginFragment.class, next.getSerializableExtra("fragment_class"));
        assertTrue(next.getBooleanExtra("auto_login", false));
    }

    @Test
    public void updateCheckDumpsAndLogPane() throws Exception {
        // With nothing published the check reports the app is current. After publishUpdate the
        // same row must bring up UpdateDialogFragment.
        row("应用内更新");
        assertTrue(waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast())));
        api.publishUpdate(1, "新版本", api.baseUrl() + "release/a.apk");
        row("应用内更新");
        // Looked up once and reused for the dialog check and the split menu calls below.
        DebugFragment fragment = com.caldelia.sheban.business.mine.Steps.shown(debug);
        assertTrue(waitFor(() -> dialog(fragment, UpdateDialogFragment.class) != null));

        // Each dump row writes into the log pane, so the checks search the pane's whole text.
        row("读取配置");
        assertTrue(log().contains("手机号: " + phone));
        assertTrue(log().contains("Token: " + AccountManager.getInstance().getToken()));
        row("读取 sp");
        assertTrue(log().contains(phone));
        row("切换接口环境");
        assertTrue(log().contains(api.baseUrl()));
        row("get_show_privacy 接口测试");
        // This row calls the API off the main thread, so the raw response is waited for in the
        // pane.
        assertTrue(waitFor(() -> log().contains("{\"data\":{\"show_privacy\":\"1\"}")));

        // clip_view copies the whole pane text. top_view and bottom_view are tapped without
        // assertions, and clear_view must leave the pane empty.
        tap(debug, R.id.clip_view);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(log(), clip.getPrimaryClip().getItemAt(0).getText().toString());
        tap(debug, R.id.top_view);
        tap(debug, R.id.bottom_view);
        tap(debug, R.id.clear_view);
        assertEquals("", log());

        View list = debug.findViewById(R.id.list_scroll_view), pane = debug.findViewById(R.id.log_view);
        // Successive presses of the split item cycle list only, log only, then both. The pairs are
        // list and pane visibility for each press.
        int[][] modes = {{View.VISIBLE, View.GONE}, {View.GONE, View.VISIBLE}, {View.VISIBLE, View.VISIBLE}};
        for (int[] mode : modes) {
            // The click handler is called directly with the toolbar's own menu item, so no menu
            // has to be opened.
            fragment.onMenuItemClick(((androidx.appcompat.widget.Toolbar) debug.findViewById(R.id.tool_bar)).getMenu().findItem(R.id.split));
            assertEquals(mode[0], list.getVisibility());
            assertEquals(mode[1], pane.getVisibility());
        }
    }

    @Test
    public void imConnectDisconnectAndLogout() throws Exception {
        // A logout first means the connect row starts with no current IM user.
        RongIMClient.getInstance().logout();
        row("融云连接");
        // Connecting finishes later; it counts once the IM user id equals the account's uid.
        assertTrue(waitFor(() -> AccountManager.getInstance().getUid().equals(RongIMClient.getInstance().getCurrentUserId())));
        row("融云断开连接 (接收推送)");
        // Disconnect clears the current user id at once, as logout does below. The reconnect in
        // between only needs some user id.
        assertNull(RongIMClient.getInstance().getCurrentUserId());
        row("融云连接");
        assertTrue(waitFor(() -> RongIMClient.getInstance().getCurrentUserId() != null));
        row("融云退出登录 (不接收推送)");
        assertNull(RongIMClient.getInstance().getCurrentUserId());
        settle();
    }
}
