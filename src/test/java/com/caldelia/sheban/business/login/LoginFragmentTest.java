/*
 * Tests LoginFragment's password login: the input checks and their toasts, a login against
 * ApiStandIn that stores the phone and token in AppPrefs, a wrong password that stores nothing,
 * and the routing LoginFragment.onFetchSuccess picks from the flags of a login response. The first
 * two tests go through the form with the Flow helpers; the routing test calls the success handler
 * directly with built responses and reads the intent it starts.
 */
package com.caldelia.sheban.business.login;

import static com.caldelia.sheban.business.account.Flow.awaitScreen;
import static com.caldelia.sheban.business.account.Flow.nextScreen;
import static com.caldelia.sheban.business.account.Flow.open;
import static com.caldelia.sheban.business.account.Flow.tap;
import static com.caldelia.sheban.business.account.Flow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.caldelia.sheban.R;
import com.caldelia.sheban.StandIns;
import com.caldelia.sheban.business.account.AccountManager;
import com.caldelia.sheban.business.invitecode.InviteCodeFragment;
import com.caldelia.sheban.business.main.MainFragment;
import com.caldelia.sheban.business.profile.create.ProfileCreateFemaleBasicFragment;
import com.caldelia.sheban.business.profile.create.ProfileCreateMaleBasicFragment;
import com.caldelia.sheban.business.profile.create.ProfileSexFragment;
import com.caldelia.sheban.core.activity.BaseActivity;
import com.caldelia.sheban.net.model.account.LoginResponse;
import com.caldelia.sheban.net.model.user.SetSelfInfoRequest;
import com.caldelia.sheban.prefs.AppPrefs;
import com.caldelia.sheban.standin.ApiStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Password login: its checks, the login against the stand-in, and the routing by the response. */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    @After
    public void tearDown() {
        com.caldelia.sheban.Screens.closeAll();
    }
    /**
     * City id for created users; MobileLoginFragmentTest and RetrievePasswordFragmentTest reuse
     * it.
     */
    static final int CITY = 110100;
    private ApiStandIn api;

    @Before
    public void setUp() {
        api = StandIns.api();
        AccountManager.getInstance().clearAccount();
    }

    @Test
    public void passwordLoginChecksFieldsAndAgreementThenLogsInToMain() throws Exception {
        String phone = StandIns.newPhone();
        api.createUser(phone, "secret1", 0, "pl" + phone.substring(7), CITY);
        BaseActivity activity = open(LoginFragment.class);

        // With both fields empty the account check fires; the agreement check comes only once the
        // fields are valid, as the second toast shows.
        tap(activity, R.id.next_button);
        assertEquals("请输入正确的账号密码", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.phone_number_edit_text, phone);
        type(activity, R.id.password_edit_text, "secret1");
        tap(activity, R.id.next_button);
        assertEquals("请先阅读和同意《用户协议》和《隐私政策》", ShadowToast.getTextOfLatestToast());
        // The agreement toast blocks the login, so no screen is started.
        assertNull(nextScreen(activity));

        ((CheckBox) activity.findViewById(R.id.agreement_view)).setChecked(true);
        tap(activity, R.id.next_button);
        assertEquals(MainFragment.class, awaitScreen(activity));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // A successful login keeps the phone number and a non-empty token in AppPrefs.
        assertEquals(phone, AppPrefs.getInstance().get("phone_number", ""));
        assertFalse(AppPrefs.getInstance().get("token", "").isEmpty());
    }

    @Test
    public void wrongPasswordStaysWithTheServersMessage() throws Exception {
        String phone = StandIns.newPhone();
        api.createUser(phone, "secret1", 0, "wp" + phone.substring(7), CITY);
        BaseActivity activity = open(LoginFragment.class);
        type(activity, R.id.phone_number_edit_text, phone);
        type(activity, R.id.password_edit_text, "secret2");
        ((CheckBox) activity.findViewById(R.id.agreement_view)).setChecked(true);
        tap(activity, R.id.next_button);
        // The message comes back with the server's reply, so the test polls for it instead of
        // reading the toast right after the tap.
        assertTrue(com.caldelia.sheban.business.account.Flow.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(nextScreen(activity));
        // A failed login must leave the token empty.
        assertTrue(AppPrefs.getInstance().get("token", "").isEmpty());
    }

    /**
     * Builds a response with fixed tokens and uid; city_id is CITY only when data_completed is 1,
     * so response(0, 1, 1) carries 110100 and response(1, 1, 0) carries 0.
     */
    private static LoginResponse response(int sex, int inviteDone, int dataDone) {
        LoginResponse r = new LoginResponse();
        r.data = new LoginResponse.Data();
        r.data.token = "t";
        r.data.im_token = "im";
        r.data.uid = "1";
        r.data.sex = sex;
        r.data.invite_code_completed = inviteDone;
        r.data.data_completed = dataDone;
        r.data.city_id = dataDone == 1 ? CITY : 0;
        return r;
    }

    /** Where a login leads, by the response: the app's own success handler on each state. */
    @Test
    public void routingByLoginResponse() throws Exception {
        // Columns are sex, invite_code_completed, data_completed, the expected fragment_class, and
        // the sex expected in the carried SetSelfInfoRequest (null when not checked). Sex -1 leads
        // to ProfileSexFragment; an incomplete invite code leads to InviteCodeFragment whatever
        // the sex; then incomplete data leads to the male or female form by sex 0 or 1; only all
        // complete reaches MainFragment.
        Object[][] cases = {
                {-1, 0, 0, ProfileSexFragment.class, null},
                {0, 0, 0, InviteCodeFragment.class, 0},
                {1, 0, 0, InviteCodeFragment.class, 1},
                {1, 1, 0, ProfileCreateFemaleBasicFragment.class, 1},
                {0, 1, 0, ProfileCreateMaleBasicFragment.class, 0},
                {0, 1, 1, MainFragment.class, null},
        };
        for (Object[] c : cases) {
            // The account is cleared for each case so a token stored by an earlier case cannot
            // satisfy the last assert.
            AccountManager.getInstance().clearAccount();
            BaseActivity activity = open(LoginFragment.class);
            LoginFragment fragment = (LoginFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
            type(activity, R.id.phone_number_edit_text, "13900000000");
            fragment.onFetchSuccess(response((int) c[0], (int) c[1], (int) c[2]), new LoginFragment.RefreshParams(true));
            android.content.Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
            // The case row is the assert message, so a failure names the row that broke.
            assertEquals(java.util.Arrays.toString(c), c[3], next.getSerializableExtra("fragment_class"));
            if (c[4] != null) {
                // For the invite-code and both profile routes the request rides in the intent
                // under InviteCodeFragment's extra key.
                SetSelfInfoRequest request = (SetSelfInfoRequest) next.getSerializableExtra(InviteCodeFragment.EXTRA_SET_SELF_INFO_REQUEST);
                assertEquals((int) c[4], request.sex);
            }
            // The token is stored only on the route to MainFragment; every other route leaves it
            // empty.
            assertEquals(c[3] == MainFragment.class, !AppPrefs.getInstance().get("token", "").isEmpty());
        }
    }
}
