/*
 * Drives LaunchActivity under Robolectric and checks where the splash routes: to the
 * login-register landing without a session, to MainFragment with a saved one, and through the
 * privacy consent dialogs on a first launch. Each test builds the activity through start(),
 * advances the main looper with idle() past the splash delay, and reads the routed screen with
 * Flow.nextScreen. The ApiStandIn from setUp counts calls per endpoint, so the tests compare
 * counts taken before and after a start to see which requests a launch made.
 */
package com.caldelia.sheban.business.launch;

import static android.os.Looper.getMainLooper;
import static com.caldelia.sheban.business.account.Flow.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;
import android.widget.CheckBox;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.caldelia.sheban.R;
import com.caldelia.sheban.StandIns;
import com.caldelia.sheban.business.account.AccountManager;
import com.caldelia.sheban.business.account.Flow;
import com.caldelia.sheban.business.login.LoginFragment;
import com.caldelia.sheban.business.main.MainFragment;
import com.caldelia.sheban.core.activity.BaseActivity;
import com.caldelia.sheban.business.dialog.PrivateDialogFragment;
import com.caldelia.sheban.business.dialog.PrivateTipDialogFragment;
import com.caldelia.sheban.business.loginregister.LoginRegisterFragment;
import com.caldelia.sheban.prefs.AppPrefs;
import com.caldelia.sheban.standin.ApiStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.rong.imlib.RongIMClient;

import java.time.Duration;

/** The app's start: splash routing, the launch counter, the install report and the privacy consent. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @After
    public void tearDown() {
        com.caldelia.sheban.Screens.closeAll();
    }
    /**
     * Endpoint counts are read from it as deltas against a count taken in the test, never as
     * absolute numbers.
     */
    private ApiStandIn api;

    @Before
    public void setUp() {
        api = StandIns.api();
        // Each test starts from a cleared account; the privacy test relies on first launch being
        // true after this, while the others set it false to skip the consent dialog.
        AccountManager.getInstance().clearAccount();
    }

    private static LaunchActivity start() {
        return com.caldelia.sheban.Screens.started(Robolectric.buildActivity(LaunchActivity.class));
    }

    private static void idle(long ms) throws InterruptedException {
        // The real sleep gives work on other threads time to post to the main looper before its
        // clock is advanced by ms; idle(0) runs only what is already due.
        Thread.sleep(100);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static FragmentManager dialogs(LaunchActivity activity) {
        // Dialogs are looked up in the child fragment manager of the fragment in
        // android.R.id.content, not in the activity's own manager.
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content).getChildFragmentManager();
    }

    private static Dialog shown(LaunchActivity activity, Class<? extends DialogFragment> type) {
        // Fragments are found by a tag equal to the class's full name; the result is null both
        // when no fragment exists and when its dialog is hidden, so one null check covers
        // dismissed and never shown alike.
        Fragment f = dialogs(activity).findFragmentByTag(type.getName());
        Dialog dialog = f == null ? null : ((DialogFragment) f).getDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void splashCountsLaunchesReportsInstallOnceAndOpensLandingWithoutSession() throws Exception {
        AccountManager.getInstance().setFirstLaunch(false);
        // Counts are taken before the first start so later asserts can check the deltas: one
        // app_active report, and no push binding without a session.
        int reports = api.calls("common/app_active"), binds = api.calls("account/set_push_id");
        LaunchActivity first = start();
        assertTrue(Flow.waitFor(() -> api.calls("common/app_active") == reports + 1));
        // At 1900 ms the splash has not routed; 200 ms more, 2100 in all, and it has, so the delay
        // lies between these two marks.
        idle(1900);
        assertNull(nextScreen(first));
        idle(200);
        assertEquals(LoginRegisterFragment.class, nextScreen(first));
        assertTrue(first.isFinishing());
        // A second start adds one to the launch count (2 in all) but, even after a further 200 ms
        // wait, sends no second app_active report.
        LaunchActivity second = start();
        idle(2100);
        assertEquals(LoginRegisterFragment.class, nextScreen(second));
        assertEquals(2, (int) AppPrefs.getInstance().get("INSERT_LAUNCH_COUNT", 0));
        Thread.sleep(200);
        assertEquals(reports + 1, api.calls("common/app_active"));
        assertEquals(binds, api.calls("account/set_push_id"));
    }

    @Test
    public void startButtonOpensLandingOnce() throws Exception {
        AccountManager.getInstance().setFirstLaunch(false);
        LaunchActivity activity = start();
        // The tap routes at once, before the timer; the null after 2100 ms shows the timer then
        // starts nothing more, so the landing opens only once.
        activity.findViewById(R.id.app_start).performClick();
        idle(0);
        assertEquals(LoginRegisterFragment.class, nextScreen(activity));
        idle(2100);
        assertNull(nextScreen(activity));
    }

    @Test
    public void savedSessionOpensMainOnANewStartBindsPushIdAndConnectsIm() throws Exception {
        String phone = StandIns.newPhone();
        String uid = api.createUser(phone, "secret1", 0, "ss" + phone.substring(7), 110100);
        AccountManager.getInstance().setFirstLaunch(false);
        // Logs in through the real LoginFragment so the session is stored the way the app stores
        // it, then waits until the IM client reports the uid.
        BaseActivity login = Flow.open(LoginFragment.class);
        Flow.type(login, R.id.phone_number_edit_text, phone);
        Flow.type(login, R.id.password_edit_text, "secret1");
        ((CheckBox) login.findViewById(R.id.agreement_view)).setChecked(true);
        Flow.tap(login, R.id.next_button);
        assertEquals(MainFragment.class, Flow.awaitScreen(login));
        assertTrue(Flow.waitFor(() -> uid.equals(RongIMClient.getInstance().getCurrentUserId())));

        // A new start of the app: nothing in memory, the session in the preferences.
        AccountManager.getInstance().resetFields();
        // Logging out of the IM client here lets the later wait show that the launch itself
        // reconnects it.
        RongIMClient.getInstance().logout();
        // The push binding count is taken after the login, so the expected +1 comes from the
        // launch alone.
        int binds = api.calls("account/set_push_id");
        LaunchActivity activity = start();
        idle(2100);
        // follow() opens the started screen, which must host MainFragment and must have the uid
        // restored from the saved session.
        BaseActivity main = Flow.follow(activity);
        assertTrue(main.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof MainFragment);
        assertEquals(uid, AccountManager.getInstance().getUid());
        assertTrue(Flow.waitFor(() -> uid.equals(RongIMClient.getInstance().getCurrentUserId())));
        assertTrue(Flow.waitFor(() -> api.calls("account/set_push_id") == binds + 1));
    }

    @Test
    public void privacyConsentCancelShowsTipWhichReturnsToConsentAndAgreeContinues() throws Exception {
        // No setFirstLaunch(false) here, so the consent dialog shows instead of routing.
        LaunchActivity activity = start();
        idle(2100);
        Dialog consent = shown(activity, PrivateDialogFragment.class);
        assertNotNull(consent);
        WebView page = consent.findViewById(R.id.simple_web_view);
        assertEquals("file:///android_asset/privacy.html", shadowOf(page).getLastLoadedUrl());
        // No screen is started while consent is pending.
        assertNull(nextScreen(activity));
        // Back must leave the consent dialog showing.
        consent.onBackPressed();
        idle(0);
        assertTrue(consent.isShowing());

        // Cancel swaps the consent for the tip dialog, and only one of the two shows at a time.
        consent.findViewById(R.id.cancel_view).performClick();
        idle(0);
        Dialog tip = shown(activity, PrivateTipDialogFragment.class);
        assertNotNull(tip);
        assertNull(shown(activity, PrivateDialogFragment.class));
        tip.onBackPressed();
        idle(0);
        assertTrue(tip.isShowing());
        // bind_view on the tip returns to the consent without agreeing, so first launch stays
        // true.
        tip.findViewById(R.id.bind_view).performClick();
        idle(0);
        assertNull(shown(activity, PrivateTipDialogFragment.class));
        consent = shown(activity, PrivateDialogFragment.class);
        assertNotNull(consent);
        assertTrue(AccountManager.getInstance().isFirstLaunch());

        // bind_view on the consent agrees: first launch is cleared, the splash routes to the
        // landing after its delay, and a later start shows no consent.
        consent.findViewById(R.id.bind_view).performClick();
        idle(2100);
        assertFalse(AccountManager.getInstance().isFirstLaunch());
        assertEquals(LoginRegisterFragment.class, nextScreen(activity));
        assertNull(shown(start(), PrivateDialogFragment.class));
    }
}
