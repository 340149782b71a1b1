package com.caldelia.sheban.business.mine;

import static com.caldelia.sheban.business.mine.Steps.follow;
import static com.caldelia.sheban.business.mine.Steps.open;
import static com.caldelia.sheban.business.mine.Steps.post;
import static com.caldelia.sheban.business.mine.Steps.signIn;
import static com.caldelia.sheban.business.mine.Steps.tap;
import static com.caldelia.sheban.business.mine.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.caldelia.sheban.R;
import com.caldelia.sheban.StandIns;
import com.caldelia.sheban.business.account.AccountManager;
import com.caldelia.sheban.business.blacklist.BlacklistFragment;
import com.caldelia.sheban.business.changepassword.ChangePasswordFragment;
import com.caldelia.sheban.business.dialog.MessageDialogFragment;
import com.caldelia.sheban.business.loginregister.LoginRegisterFragment;
import com.caldelia.sheban.business.update.UpdateDialogFragment;
import com.caldelia.sheban.business.webview.WebViewFragment;
import com.caldelia.sheban.core.activity.BaseActivity;
import com.caldelia.sheban.prefs.AppPrefs;
import com.caldelia.sheban.standin.ApiStandIn;
import com.caldelia.sheban.view.widget.GradientButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings: its rows, change password, the update check, logout and account deletion. */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {
    private ApiStandIn api;
    private String phone;
    private BaseActivity settings;

    @Before
    public void setUp() throws Exception {
        api = StandIns.api();
        phone = StandIns.newPhone();
        api.createUser(phone, "secret1", 0, "s" + phone.substring(5), 110100);
        signIn(phone, "secret1");
        BaseActivity main = Steps.mainOnMineTab();
        Steps.mine(main).requireView().findViewById(R.id.setting_item).performClick();
        settings = follow(main, SettingFragment.class);
    }

    @After
    public void tearDown() {
        api.publishUpdate(0, null, null);
    }

    private SettingFragment fragment() {
        return Steps.shown(settings);
    }

    private static boolean answered(String toast) {
        return toast.equals(ShadowToast.getTextOfLatestToast());
    }

    private static boolean loginWorks(String baseUrl, String phone, String psw) throws Exception {
        return post(baseUrl, null, "account/login", "{\"account\":\"" + phone + "\",\"psw\":\"" + psw + "\",\"login_type\":1}")
                .get("code").getAsInt() == 0;
    }

    @Test
    public void rowsOpenBlacklistWebPagesAndChangePassword() {
        tap(settings, R.id.blacklist_simple_item_view);
        assertEquals(BlacklistFragment.class, Steps.nextScreen(settings));
        int[] pages = {R.id.service_simple_item_view, R.id.agreement, R.id.privacy};
        String[] urls = {"faq_sb.html", "user_agreement_sb.html", "privacy_sb.html"};
        for (int i = 0; i < pages.length; i++) {
            tap(settings, pages[i]);
            Intent next = shadowOf(settings).getNextStartedActivity();
            assertEquals(WebViewFragment.class, next.getSerializableExtra("fragment_class"));
            assertTrue(next.getStringExtra("url").endsWith(urls[i]));
        }
        tap(settings, R.id.change_password_simple_item_view);
        assertEquals(ChangePasswordFragment.class, Steps.nextScreen(settings));
    }

    @Test
    public void changePasswordThenOnlyTheNewOneLogsIn() throws Exception {
        tap(settings, R.id.change_password_simple_item_view);
        BaseActivity change = follow(settings, ChangePasswordFragment.class);
        GradientButton ok = change.findViewById(R.id.ok_gradient_button);
        String[][] cases = {{"secret1", "abc12", "abc12"}, {"secret1", "abc123", "abc124"}, {"secret1", "abc123", "abc123"}};
        boolean[] valid = {false, false, true};
        for (int i = 0; i < cases.length; i++) {
            ((TextView) change.findViewById(R.id.old_password_edit_text)).setText(cases[i][0]);
            ((TextView) change.findViewById(R.id.new_password_edit_text)).setText(cases[i][1]);
            ((TextView) change.findViewById(R.id.new_password_confirm_edit_text)).setText(cases[i][2]);
            assertEquals(String.join(",", cases[i]), valid[i], ok.isSelected());
        }
        tap(change, R.id.ok_gradient_button);
        assertTrue(waitFor(() -> answered("修改成功")));
        assertEquals(LoginRegisterFragment.class, Steps.nextScreen(change));
        assertFalse(AccountManager.getInstance().hasToken());
        assertTrue(AppPrefs.getInstance().get("token", "").isEmpty());
        assertTrue(loginWorks(api.baseUrl(), phone, "abc123"));
        assertFalse(loginWorks(api.baseUrl(), phone, "secret1"));
    }

    /** need_update 0: a toast; 1: the dialog with "取消"; 2: the dialog with "退出应用". */
    @Test
    public void updateCheckDecision() throws Exception {
        tap(settings, R.id.update_simple_item_view);
        assertTrue(waitFor(() -> answered("当前已是最新版本")));
        assertFalse(AccountManager.getInstance().isAndroidInCheck());
        String[] cancel = {null, "取消", "退出应用"};
        for (int need = 1; need <= 2; need++) {
            api.publishUpdate(need, "新版本 " + need, api.baseUrl() + "files/app.apk");
            tap(settings, R.id.update_simple_item_view);
            assertTrue(waitFor(() -> Steps.dialog(fragment(), UpdateDialogFragment.class) != null));
            UpdateDialogFragment dialog = Steps.dialog(fragment(), UpdateDialogFragment.class);
            assertEquals("新版本 " + need, Steps.dialogText(dialog, R.id.message_text_view));
            assertEquals(cancel[need], Steps.dialogText(dialog, R.id.cancel_text_view));
            dialog.dismiss();
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void logoutAfterConfirmingEndsTheSession() throws Exception {
        String token = AccountManager.getInstance().getToken();
        tap(settings, R.id.logout_simple_item_view);
        MessageDialogFragment dialog = Steps.dialog(fragment(), MessageDialogFragment.class);
        assertEquals("确认退出账号吗？", Steps.dialogText(dialog, R.id.message_text_view));
        Steps.tapIn(dialog, R.id.ok_text_view);
        assertTrue(waitFor(() -> answered("退出登录成功")));
        assertEquals(LoginRegisterFragment.class, Steps.nextScreen(settings));
        assertTrue(AppPrefs.getInstance().get("token", "").isEmpty());
        assertEquals(10001, post(api.baseUrl(), token, "user/user_index", "{}").get("code").getAsInt());
    }

    @Test
    public void deleteAccountAfterConfirmingAndThePhoneCanNoLongerLogIn() throws Exception {
        tap(settings, R.id.logoff);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertNull(Steps.nextScreen(settings));
        assertTrue(loginWorks(api.baseUrl(), phone, "secret1"));

        tap(settings, R.id.logoff);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(waitFor(() -> answered("注销账号成功")));
        assertEquals(LoginRegisterFragment.class, Steps.nextScreen(settings));
        assertFalse(loginWorks(api.baseUrl(), phone, "secret1"));
        assertTrue(AppPrefs.getInstance().get("token", "").isEmpty());
    }
}
