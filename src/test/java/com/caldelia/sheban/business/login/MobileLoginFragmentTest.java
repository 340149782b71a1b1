/*
 * Tests the SMS-code login: from LoginFragment the mobile_password_login link opens
 * MobileLoginFragment, sending a code disables the button and shows a countdown, and the code
 * ApiStandIn last issued for the phone logs the user in to MainFragment with the success toast.
 */
package com.caldelia.sheban.business.login;

import static com.caldelia.sheban.business.account.Flow.awaitScreen;
import static com.caldelia.sheban.business.account.Flow.follow;
import static com.caldelia.sheban.business.account.Flow.open;
import static com.caldelia.sheban.business.account.Flow.tap;
import static com.caldelia.sheban.business.account.Flow.type;
import static com.caldelia.sheban.business.account.Flow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.TextView;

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
public class MobileLoginFragmentTest {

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

    @Test
    public void smsLoginSendsCodeCountsDownAndLogsInByCode() throws Exception {
        String phone = StandIns.newPhone();
        // Sex 1 with a complete profile, so a successful login routes straight to MainFragment.
        api.createUser(phone, "secret1", 1, "sm" + phone.substring(7), LoginFragmentTest.CITY);
        BaseActivity login = open(LoginFragment.class);
        tap(login, R.id.mobile_password_login);
        BaseActivity activity = follow(login);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof MobileLoginFragment);

        type(activity, R.id.phone_number_edit_text, phone);
        TextView send = activity.findViewById(R.id.send_verification_code_view);
        send.performClick();
        // The button is disabled only after the send request, so the test polls for it; its text
        // then ends with the countdown suffix.
        assertTrue(waitFor(() -> !send.isEnabled()));
        assertTrue(send.getText().toString().endsWith("秒后重试"));

        // The code goes into the field with the password id, which this screen uses for the SMS
        // code; lastCode reads what ApiStandIn issued for this phone.
        type(activity, R.id.password_edit_text, api.lastCode(phone));
        ((CheckBox) activity.findViewById(R.id.agreement_view)).setChecked(true);
        tap(activity, R.id.next_button);
        assertEquals(MainFragment.class, awaitScreen(activity));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }
}
