/*
 * Runs the registration screen under Robolectric and checks it end to end: the order of its input
 * checks, sending the SMS code with its countdown, logging in after registering, the dialog for a
 * phone that is already registered, and how the area code changes the phone check. setUp signs out
 * and selects the "86" area code. Each test then opens the screen, types into its fields, taps
 * views and reads the latest toast, dialog or next screen. The final codes are read back from api,
 * so a test types the code that was actually sent.
 */
package com.caldelia.sheban.business.register;

import static android.os.Looper.getMainLooper;
import static com.caldelia.sheban.business.account.Flow.awaitScreen;
import static com.caldelia.sheban.business.account.Flow.open;
import static com.caldelia.sheban.business.account.Flow.tap;
import static com.caldelia.sheban.business.account.Flow.type;
import static com.caldelia.sheban.business.account.Flow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.caldelia.sheban.R;
import com.caldelia.sheban.StandIns;
import com.caldelia.sheban.business.account.AccountManager;
import com.caldelia.sheban.business.account.AreaCodeData;
import com.caldelia.sheban.business.account.AreaCodeManager;
import com.caldelia.sheban.business.dialog.ListChooseDialogFragment;
import com.caldelia.sheban.business.login.LoginFragment;
import com.caldelia.sheban.business.profile.create.ProfileSexFragment;
import com.caldelia.sheban.core.activity.BaseActivity;
import com.caldelia.sheban.standin.ApiStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Registration: checks in order, the SMS code and its countdown, auto-login, "already registered", area code. */
@RunWith(RobolectricTestRunner.class)
public class RegisterFragmentTest {

    @After
    public void tearDown() {
        com.caldelia.sheban.Screens.closeAll();
    }
    private ApiStandIn api;

    @Before
    public void setUp() {
        api = StandIns.api();
        // Starting signed out means the getUid check at the end of the first test proves that this
        // registration stored the account.
        AccountManager.getInstance().clearAccount();
        // Selects the entry whose area_code is "86", so every test starts on that code and its
        // 11-digit phone check, which the third test depends on; if no entry matches, the
        // selection stays as it was.
        for (AreaCodeData area : AreaCodeManager.getInstance().getLabelMap().keySet()) {
            if ("86".equals(area.area_code)) AreaCodeManager.getInstance().setSelectedArea(area);
        }
    }

    /**
     * ShadowToast keeps only the latest toast, so this returns the message the tap raised; if the
     * tap raised none, it returns an older toast's text.
     */
    private static String toastAfterNext(BaseActivity activity) {
        tap(activity, R.id.next_button);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void registerChecksInOrderSendsCodeWithCountdownThenLogsInToSexChoice() throws Exception {
        String phone = StandIns.newPhone();
        BaseActivity activity = open(RegisterFragment.class);
        // All fields are empty here, so the password check fires first; each later step fills one
        // more field, which shows the order: password, code, phone, then agreement.
        assertEquals("请输入长度在6-12位的密码", toastAfterNext(activity));
        type(activity, R.id.password_edit_text, "secret1");
        assertEquals("请输入验证码", toastAfterNext(activity));
        // "000000" only gets past the empty-code check; the real code is typed after sending.
        type(activity, R.id.verification_code_edit_text, "000000");
        assertEquals("手机号不合法", toastAfterNext(activity));
        type(activity, R.id.phone_number_edit_text, phone);
        assertEquals("请先阅读和同意《用户协议》和《隐私政策》", toastAfterNext(activity));

        TextView send = activity.findViewById(R.id.send_verification_code_view);
        send.performClick();
        // The send view is disabled once the code is sent, so waiting for that also means the
        // success toast below has been shown.
        assertTrue(waitFor(() -> !send.isEnabled()));
        assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast());
        assertTrue(send.getText().toString().endsWith("秒后重试"));
        // Advancing the main looper 61 seconds runs the countdown out; the view must then be
        // enabled again and have its send label back.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(send.isEnabled());
        assertEquals("发送验证码", send.getText().toString());

        // Uses the code api recorded for this phone, so the registration only succeeds if the code
        // sent earlier is accepted.
        type(activity, R.id.verification_code_edit_text, api.lastCode(phone));
        ((CheckBox) activity.findViewById(R.id.agreement_view)).setChecked(true);
        // All four checks now pass, so next registers, logs in and moves on to the sex choice of
        // profile creation.
        tap(activity, R.id.next_button);
        assertEquals(ProfileSexFragment.class, awaitScreen(activity));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(AccountManager.getInstance().getUid());
    }

    @Test
    public void registeredPhoneGetsTheDialogOfferingLogin() throws Exception {
        String phone = StandIns.newPhone();
        // Creating the user first makes the phone already registered; its nickname is "rg" plus
        // the phone from index 7, which is the last four digits of an 11-digit phone.
        api.createUser(phone, "secret1", 1, "rg" + phone.substring(7), 110100);
        BaseActivity activity = open(RegisterFragment.class);
        type(activity, R.id.phone_number_edit_text, phone);
        // For a registered phone, sending the code raises an AlertDialog, and its positive button
        // leads to the login screen.
        tap(activity, R.id.send_verification_code_view);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您的账号已是示例注册用户，可直接登录",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginFragment.class, awaitScreen(activity));
    }

    @Test
    public void areaCodeOtherThanChinaLiftsThe11DigitCheck() throws Exception {
        // "9" plus the phone from index 4 gives 1 + 7 = 8 digits for an 11-digit phone, which
        // fails the 11-digit check under "86".
        String phone = "9" + StandIns.newPhone().substring(4);
        BaseActivity activity = open(RegisterFragment.class);
        type(activity, R.id.phone_number_edit_text, phone);
        tap(activity, R.id.send_verification_code_view);
        assertEquals("手机号不合法", ShadowToast.getTextOfLatestToast());

        tap(activity, R.id.areaCode);
        // The chooser is looked up by its class-name tag in the child fragment manager of the
        // fragment in android.R.id.content.
        DialogFragment chooser = (DialogFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content)
                .getChildFragmentManager().findFragmentByTag(ListChooseDialogFragment.class.getName());
        Dialog dialog = chooser.getDialog();
        ViewGroup list = dialog.findViewById(R.id.list_linear_layout);
        // Clicks the text_container_view of the row labelled Hong Kong +852; the other rows are
        // left alone.
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            if ("中国香港+852".equals(((TextView) item.findViewById(R.id.text_view)).getText().toString())) {
                item.findViewById(R.id.text_container_view).performClick();
            }
        }
        // Runs the pending main-looper work so the chooser is dismissed and the area label is
        // updated before the checks.
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals("中国香港+852", ((TextView) activity.findViewById(R.id.areaCode)).getText().toString());

        tap(activity, R.id.send_verification_code_view);
        // Under +852 the same 8-digit number passes, and a code recorded by api shows that the
        // request reached the server.
        assertTrue(waitFor(() -> api.lastCode(phone) != null));
        assertTrue(waitFor(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast())));
    }
}
