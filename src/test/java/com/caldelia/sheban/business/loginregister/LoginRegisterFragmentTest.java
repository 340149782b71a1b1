/*
 * Checks that the login-register landing opened by LoginRegisterFragment.newIntent(false) starts
 * LoginFragment from its login button and RegisterFragment from its register button.
 */
package com.caldelia.sheban.business.loginregister;

import static com.caldelia.sheban.business.account.Flow.nextScreen;
import static com.caldelia.sheban.business.account.Flow.open;
import static com.caldelia.sheban.business.account.Flow.tap;
import static org.junit.Assert.assertEquals;

import com.caldelia.sheban.R;
import com.caldelia.sheban.business.login.LoginFragment;
import com.caldelia.sheban.business.register.RegisterFragment;
import com.caldelia.sheban.core.activity.BaseActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginRegisterFragmentTest {

    @After
    public void tearDown() {
        com.caldelia.sheban.Screens.closeAll();
    }

    @Test
    public void landingLeadsToPasswordLoginAndToRegister() {
        BaseActivity activity = open(LoginRegisterFragment.newIntent(false));
        tap(activity, R.id.login_view);
        // Both taps happen on one activity, and each assert reads the screen its own tap started.
        assertEquals(LoginFragment.class, nextScreen(activity));
        tap(activity, R.id.register_view);
        assertEquals(RegisterFragment.class, nextScreen(activity));
    }
}
