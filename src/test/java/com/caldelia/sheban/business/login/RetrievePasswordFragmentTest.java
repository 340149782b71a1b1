/*
 * Tests the forgotten-password reset: a code is sent, the new password is checked for length and
 * for a matching confirmation, the reset finishes the screen, and afterwards only the new password
 * logs in. Two helpers tap next and read the latest toast, or fill and submit the password login
 * without waiting for its result.
 */
package com.caldelia.sheban.business.login;

import static com.caldelia.sheban.business.account.Flow.awaitScreen;
import static com.caldelia.sheban.business.account.Flow.follow;
import static com.caldelia.sheban.business.account.Flow.open;
import static com.caldelia.sheban.business.account.Flow.tap;
import static com.caldelia.sheban.business.account.Flow.type;
import static com.caldelia.sheban.business.account.Flow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.caldelia.sheban.R;
import com.caldelia.sheban.StandIns;
import com.caldelia.sheban.business.account.AccountManager;
import com.caldelia.sheban.business.main.MainFragment;
import com.caldelia.sheban.core.activity.BaseActivity;
import com.caldelia.sheban.standin.ApiStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RetrievePasswordFragmentTest {

    @After
    public void tearDown() {
        com.caldelia.sheban.Screens.closeAll();
    }
    private ApiStandIn api;

    @Before
    public void setUp() {
        api = StandIns.api();
        AccountManager.getInstance().clearAccount();
    }

    /**
     * Reads the toast right after the tap, so it fits only the checks the screen makes before any
     * request.
     */
    private static String toastAfterNext(BaseActivity activity) {
        tap(activity, R.id.next_button);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Returns right after the tap; callers wait on the toast or the next screen themselves.
     */
    private static BaseActivity login(String phone, String password) {
        BaseActivity activity = open(LoginFragment.class);
        type(activity, R.id.phone_number_edit_text, phone);
        type(activity, R.id.password_edit_text, password);
        ((CheckBox) activity.findViewById(R.id.agreement_view)).setChecked(true);
        tap(activity, R.id.next_button);
        return activity;
    }

    @Test
    public void forgotPasswordResetsItSoTheNewOneLogsInAndTheOldOneDoesNot() throws Exception {
        String phone = StandIns.newPhone();
        api.createUser(phone, "oldpass1", 0, "fp" + phone.substring(7), LoginFragmentTest.CITY);
        BaseActivity loginScreen = open(LoginFragment.class);
        tap(loginScreen, R.id.retrieve_password_view);
        BaseActivity activity = follow(loginScreen);

        type(activity, R.id.phone_number_edit_text, phone);
        tap(activity, R.id.send_verification_code_view);
        assertTrue(waitFor(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast())));
        // The code is read only after the sent toast, so it has been issued by then.
        type(activity, R.id.verification_code_edit_text, api.lastCode(phone));
        // "new1" has four characters, under the 6 to 12 range the toast names, so the length check
        // fires before the passwords are compared.
        type(activity, R.id.new_password_edit_text, "new1");
        type(activity, R.id.new_password_confirm_edit_text, "new1");
        assertEquals("请输入长度在6-12位的密码", toastAfterNext(activity));
        type(activity, R.id.new_password_edit_text, "newpass1");
        // Both lengths pass at eight characters but the two differ, so the mismatch toast follows.
        type(activity, R.id.new_password_confirm_edit_text, "newpass2");
        assertEquals("密码不一致", toastAfterNext(activity));
        type(activity, R.id.new_password_confirm_edit_text, "newpass1");
        tap(activity, R.id.next_button);
        assertTrue(waitFor(() -> "修改密码成功".equals(ShadowToast.getTextOfLatestToast())));
        // A successful reset closes the screen.
        assertTrue(activity.isFinishing());

        BaseActivity old = login(phone, "oldpass1");
        assertTrue(waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        // The old password now fails with the server's message and starts no screen.
        assertNull(org.robolectric.Shadows.shadowOf(old).getNextStartedActivity());
        assertEquals(MainFragment.class, awaitScreen(login(phone, "newpass1")));
    }
}
