/*
 * Robolectric tests of the home screen's city label, its use of the location fix, and the
 * notification prompt. Each test makes users through MainSteps, then signs in or starts from
 * LaunchActivity and drives taps. It then waits on the feed's uids, the label text, toasts or the
 * API's count of user/refresh_state calls. A location exists only after locateInHangzhou grants
 * fine location and sets a position on AMapLocationClient. The app receives it only once firstFix
 * advances the main looper. The two @After methods close the screens and clear that position, so
 * neither carries into the next test.
 */
package com.caldelia.sheban.business.home;

import static com.caldelia.sheban.business.home.HomeFeedTest.shownList;
import static com.caldelia.sheban.business.home.HomeFeedTest.uids;
import static com.caldelia.sheban.business.main.MainSteps.awaitDialog;
import static com.caldelia.sheban.business.main.MainSteps.find;
import static com.caldelia.sheban.business.main.MainSteps.login;
import static com.caldelia.sheban.business.main.MainSteps.newUser;
import static com.caldelia.sheban.business.main.MainSteps.open;
import static com.caldelia.sheban.business.main.MainSteps.openNext;
import static com.caldelia.sheban.business.main.MainSteps.refuseLocation;
import static android.os.Looper.getMainLooper;
import static com.caldelia.sheban.business.main.MainSteps.runStarted;
import static com.caldelia.sheban.business.main.MainSteps.shows;
import static com.caldelia.sheban.business.main.MainSteps.tap;
import static com.caldelia.sheban.business.main.MainSteps.tapRow;
import static com.caldelia.sheban.business.main.MainSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.caldelia.sheban.business.account.AccountManager;
import com.caldelia.sheban.business.launch.LaunchActivity;
import com.caldelia.sheban.business.main.MainFragment;
import com.caldelia.sheban.R;
import com.caldelia.sheban.StandIns;
import com.caldelia.sheban.business.city.CityListFragment;
import com.caldelia.sheban.business.main.MainSteps;
import com.caldelia.sheban.business.main.MainSteps.User;
import com.caldelia.sheban.core.activity.BaseActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @After
    public void tearDown() {
        com.caldelia.sheban.Screens.closeAll();
    }
    /**
     * City id for users who must appear in the feed only once the home city label becomes "杭州".
     */
    private static final int HANGZHOU = 330100;

    @After
    public void noPosition() {
        AMapLocationClient.clearStandInLocation();
    }

    /**
     * Callers still need firstFix after this before a fix reaches the app. The arguments are
     * latitude 30.27, longitude 120.15, province, city and a trailing value passed as given.
     */
    private static void locateInHangzhou() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AMapLocationClient.setStandInLocation(30.27, 120.15, "浙江", "杭州", "0571");
    }

    /** A device's first fix takes a moment (the stand-in's second). */
    private static void firstFix() {
        // Moves the main looper's clock on by one second so the delayed first fix is delivered;
        // callers run it once the screen that asks for location is up.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * requireView throws if the HomeFragment on the main screen has no view yet.
     */
    private static String cityLabel(BaseActivity main) {
        return ((TextView) find(main, HomeFragment.class).requireView().findViewById(R.id.city)).getText().toString();
    }

    @Test
    public void cityLabelPicksProvinceThenCityAndTheFeedReloadsForIt() throws Exception {
        // there gets HANGZHOU while here is made without a city id; the feed for the starting
        // label "深圳" must list here but not there.
        User there = newUser(1, "杭", HANGZHOU), here = newUser(1, "深");
        BaseActivity main = login(newUser(0, "我"));
        assertEquals("深圳", cityLabel(main));
        assertTrue(waitFor(() -> uids(main).contains(here.uid)));
        assertFalse(uids(main).contains(there.uid));
        // The position is set only after login, so the label checked above came from the account,
        // and the city list's "当前城市：杭州" line can only come from the fix.
        locateInHangzhou();
        tap(main, R.id.city);
        assertEquals(CityListFragment.class, MainSteps.nextScreen(main));
        // runStarted hands the lambda the screen main started, the province list. firstFix runs
        // inside it because that screen asks for the fix. Tapping "浙江" starts the city list, which
        // the nested runStarted handles.
        runStarted(main, provinces -> {
            firstFix();
            assertTrue(shows(provinces.getWindow().getDecorView(), "当前城市：杭州"));
            tapRow(provinces, "浙江");
            runStarted(provinces, cities -> tapRow(cities, "杭州"));
        });
        // Picking the city updates the label on main and reloads the feed, so there appears and
        // here drops out.
        assertEquals("杭州", cityLabel(main));
        assertTrue(waitFor(() -> uids(main).contains(there.uid)));
        assertFalse(uids(main).contains(here.uid));
    }

    @Test
    public void grantedLocationSetsTheCityReloadsAndReportsThePosition() throws Exception {
        // The position is set before login, so after firstFix the label moves to "杭州" and the feed
        // to woman, leaving away out.
        locateInHangzhou();
        User man = newUser(0, "他", HANGZHOU), woman = newUser(1, "她", HANGZHOU), away = newUser(1, "深");
        BaseActivity main = login(man);
        firstFix();
        assertTrue(waitFor(() -> cityLabel(main).equals("杭州") && uids(main).contains(woman.uid)));
        assertTrue(waitFor(() -> !uids(main).contains(away.uid)));
        // Both located: she sees how far he is, which the server knows only from his report.
        int reports = StandIns.api().calls("user/refresh_state");
        BaseActivity hers = login(woman);
        firstFix();
        assertTrue(waitFor(() -> StandIns.api().calls("user/refresh_state") > reports));
        // Pulls her list so it is fetched after both reports; both users sit at the same position,
        // so his row's distance_str must read "0.0km".
        HomeFeedTest.pull(shownList(hers));
        assertTrue(waitFor(() -> uids(hers).contains(man.uid)
                && "0.0km".equals(shownList(hers).adapter.getData().get(uids(hers).indexOf(man.uid)).getData().distance_str)));
    }

    /** A returning user with location granted: the fix comes after the start, moves the city and is reported. */
    @Test
    public void aSecondStartWithLocationGrantedMovesTheCityToTheFix() throws Exception {
        User man = newUser(0, "他");
        // signIn logs in without opening screens, and setFirstLaunch(false) marks the app as
        // started before, so launch() must lead to MainFragment.
        MainSteps.signIn(man.phone, MainSteps.PASSWORD);
        AccountManager.getInstance().setFirstLaunch(false);
        locateInHangzhou();
        int reports = StandIns.api().calls("user/refresh_state");
        BaseActivity main = launch();
        // Right after launch the label is still "深圳" because no fix has come yet. This shows it is
        // the fix, not the start, that moves the label to "杭州" and sends a new refresh_state call.
        assertEquals("深圳", cityLabel(main));
        firstFix();
        assertTrue(waitFor(() -> cityLabel(main).equals("杭州") && StandIns.api().calls("user/refresh_state") > reports));
    }

    @Test
    public void refusedLocationToasts() throws Exception {
        BaseActivity main = login(newUser(0, "我"));
        refuseLocation(main);
        assertEquals("获取权限失败", ShadowToast.getTextOfLatestToast());
    }

    /** Starts the app from its launcher as a logged-in user; returns the main screen it opens. */
    private static BaseActivity launch() {
        // Idling three seconds lets the launch screen's timed step run before its next screen is
        // read; openNext then opens that MainFragment screen.
        LaunchActivity launch = MainSteps.started(Robolectric.buildActivity(LaunchActivity.class));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainFragment.class, MainSteps.nextScreen(launch));
        return openNext(launch);
    }

    private static boolean notificationPromptShown() {
        // getLatestDialog is null when no dialog was made, and isShowing rejects one already
        // dismissed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && shows(dialog.getWindow().getDecorView(), "是否开启新消息通知");
    }

    @Test
    public void notificationPromptShowsOnceOnTheSecondLaunch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Notifications are switched off on the shadow NotificationManager so the app has a reason
        // to prompt.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        // login is the first start; after setFirstLaunch(false) the first launch() shows no prompt
        // and the second one does.
        login(newUser(0, "我"));
        AccountManager.getInstance().setFirstLaunch(false);
        launch();
        assertFalse(notificationPromptShown());
        launch();
        assertTrue(notificationPromptShown());
        // button1 is the dialog's positive button and must start the system's app-notification
        // settings. Opening MainFragment again afterwards shows no prompt, so it appears only
        // once.
        tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", shadowOf(app).getNextStartedActivity().getAction());
        open(MainFragment.createIntent());
        assertFalse(notificationPromptShown());
    }
}
