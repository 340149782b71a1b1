/*
 * Robolectric tests of the invite code step a man reaches at login. Accounts are prepared through
 * ApiService calls against the ApiStandIn before any screen runs. manWithoutInviteCode registers a
 * phone and sets sex 0, and someonesInviteCode reads another user's code; both clear the account
 * afterwards so the login screen starts signed out. inviteCodeScreen logs in and asserts that the
 * next activity shows InviteCodeFragment. The tests check the refusals and the saved code, and
 * that buying a code opens the pay dialog while the order stays unpaid.
 */
package com.caldelia.sheban.business.invitecode;

import static com.caldelia.sheban.business.account.Flow.awaitScreen;
import static com.caldelia.sheban.business.account.Flow.follow;
import static com.caldelia.sheban.business.account.Flow.nextScreen;
import static com.caldelia.sheban.business.account.Flow.open;
import static com.caldelia.sheban.business.account.Flow.tap;
import static com.caldelia.sheban.business.account.Flow.type;
import static com.caldelia.sheban.business.account.Flow.waitFor;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.caldelia.sheban.R;
import com.caldelia.sheban.StandIns;
import com.caldelia.sheban.business.account.AccountManager;
import com.caldelia.sheban.business.login.LoginFragment;
import com.caldelia.sheban.business.pay.PayDialogFragment;
import com.caldelia.sheban.business.profile.create.ProfileCreateMaleBasicFragment;
import com.caldelia.sheban.core.activity.BaseActivity;
import com.caldelia.sheban.net.ApiService;
import com.caldelia.sheban.prefs.AppPrefs;
import com.caldelia.sheban.standin.ApiStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

/** The invite code step a man meets after sign-up: enter a code, or buy one. */
@RunWith(RobolectricTestRunner.class)
public class InviteCodeFragmentTest {

    /**
     * JUnit runs this after every test, also after a failed assertion.
     */
    @After
    public void tearDown() {
        com.caldelia.sheban.Screens.closeAll();
    }
    /**
     * The helpers put a token in AppPrefs before the calls here that need a signed-in user.
     */
    private final ApiService app = ApiService.getInstance();
    private ApiStandIn api;

    @Before
    public void setUp() {
        api = StandIns.api();
        // The login screen in each test starts with no account signed in.
        AccountManager.getInstance().clearAccount();
    }

    /** A man who signed up and chose his sex, with no invite code yet; returns his phone. */
    private String manWithoutInviteCode() {
        String phone = StandIns.newPhone();
        // blockingFirst waits for each call, so the steps run in order: send a code, register with
        // the last code the server sent to this phone, then set sex 0.
        app.accountApi.sendCodeRegister(phone).blockingFirst();
        AppPrefs.getInstance().put("token", app.accountApi.register(phone, api.lastCode(phone), "secret1").blockingFirst().data.token);
        app.userApi.setSex(0).blockingFirst();
        // The man stays registered on the server while the app is signed out again.
        AccountManager.getInstance().clearAccount();
        return phone;
    }

    private String someonesInviteCode() {
        String phone = StandIns.newPhone();
        // A sex 1 user in city 110100, the value Steps.BEIJING holds; the nickname is "iv" plus
        // the phone from index 7.
        api.createUser(phone, "secret1", 1, "iv" + phone.substring(7), 110100);
        AppPrefs.getInstance().put("token", app.accountApi.login(phone, "secret1").blockingFirst().data.token);
        // The code is read from the user index while this user's token is in AppPrefs.
        String code = app.userApi.getUserIndex().blockingFirst().data.invite_code;
        AccountManager.getInstance().clearAccount();
        return code;
    }

    /** Logs in with the password; the app leads a man without a code to the invite code screen. */
    private static BaseActivity inviteCodeScreen(String phone) throws InterruptedException {
        BaseActivity login = open(LoginFragment.class);
        type(login, R.id.phone_number_edit_text, phone);
        type(login, R.id.password_edit_text, "secret1");
        ((CheckBox) login.findViewById(R.id.agreement_view)).setChecked(true);
        tap(login, R.id.next_button);
        // follow is given no class here; the assertion below checks the shown fragment instead.
        BaseActivity activity = follow(login);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof InviteCodeFragment);
        return activity;
    }

    @Test
    public void inviteCodeIsAskedForThenSavedAndTheProfileFormFollows() throws Exception {
        String code = someonesInviteCode();
        String phone = manWithoutInviteCode();
        BaseActivity activity = inviteCodeScreen(phone);

        // With the field empty the refusal toast is read at once; blank spaces give a different
        // toast later, so that one is polled with waitFor.
        tap(activity, R.id.next_button);
        assertEquals("请输入正确的邀请码", ShadowToast.getTextOfLatestToast());
        // A blank code is no code: refused like a wrong one, the step stays.
        type(activity, R.id.phone_number_edit_text, "   ");
        tap(activity, R.id.next_button);
        assertTrue(waitFor(() -> "邀请码不正确".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(nextScreen(activity));

        // A real code moves on to ProfileCreateMaleBasicFragment and finishes this screen; logging
        // in again through the API reads invite_code_completed as 1.
        type(activity, R.id.phone_number_edit_text, code);
        tap(activity, R.id.next_button);
        assertEquals(ProfileCreateMaleBasicFragment.class, awaitScreen(activity));
        assertTrue(activity.isFinishing());
        assertEquals(1, app.accountApi.login(phone, "secret1").blockingFirst().data.invite_code_completed);
    }

    @Test
    public void buyingACodeOpensThePayDialogAndStaysUnpaid() throws Exception {
        BaseActivity activity = inviteCodeScreen(manWithoutInviteCode());
        tap(activity, R.id.tvBuyCode);
        // The pay dialog is a child of the content fragment, found by the tag PayDialogFragment's
        // class name.
        DialogFragment pay = (DialogFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content)
                .getChildFragmentManager().findFragmentByTag(PayDialogFragment.class.getName());
        Dialog dialog = pay.getDialog();
        assertTrue(dialog.isShowing());
        // The price is formatted with two decimals in the default locale, e.g. a price of 99 reads
        // 支付金额：99.00元.
        assertEquals(String.format(Locale.getDefault(), "支付金额：%.2f元", (float) AccountManager.getInstance().inviteCodePrice),
                ((TextView) dialog.findViewById(R.id.money_text_view)).getText().toString());

        dialog.findViewById(R.id.wechat_pay_simple_item_view).performClick();
        // The looper is idled between the two clicks so the payment choice is handled before ok is
        // pressed.
        shadowOf(getMainLooper()).idle();
        dialog.findViewById(R.id.ok_gradient_button).performClick();
        String uid = AccountManager.getInstance().getUid();
        // waitFor polls the server until an order for this uid exists; checkOrderResult then
        // answers 0 because nothing marked it paid.
        assertTrue(waitFor(() -> api.lastOrderId(uid) != null));
        assertEquals(0, app.userApi.checkOrderResult(api.lastOrderId(uid)).blockingFirst().data.result);
        // Unpaid, the activity still shows InviteCodeFragment and is not finishing.
        assertEquals(InviteCodeFragment.class, activity.getFragmentClass());
        assertTrue(!activity.isFinishing());
    }
}
