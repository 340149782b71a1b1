package com.caldelia.sheban.business.pay;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.caldelia.sheban.R;
import com.caldelia.sheban.StandIns;
import com.caldelia.sheban.business.account.AccountManager;
import com.caldelia.sheban.business.launch.LaunchActivity;
import com.caldelia.sheban.business.main.MainFragment;
import com.caldelia.sheban.business.mine.MineFragment;
import com.caldelia.sheban.core.activity.BaseActivity;
import com.caldelia.sheban.net.ApiService;
import com.caldelia.sheban.standin.ApiStandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Steps the VIP, pay, share, access and real-person tests share: a logged-in user, the app's start
 * up to the Mine tab, waiting on the paused main looper, and the screens the app started.
 */
public final class AppSteps {
    public static final int CITY = 440300;
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private AppSteps() {
    }

    /** A made-up user with a complete profile, logged in as the app does (session saved). */
    public static String logIn(ApiStandIn api, int sex) {
        AccountManager.getInstance().clearAccount();
        String phone = StandIns.newPhone();
        String uid = api.createUser(phone, "secret1", sex, (sex == 1 ? "她" : "他") + phone.substring(7), CITY);
        AccountManager.getInstance().login(phone, ApiService.getInstance().accountApi.login(phone, "secret1").blockingFirst());
        AccountManager.getInstance().setFirstLaunch(false);
        return uid;
    }

    /** The app's start with the saved session: the launcher opens the main screen; then its Mine tab. */
    public static BaseActivity startAtMine() {
        open(LaunchActivity.class, null);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        BaseActivity main = open(BaseActivity.class, started(MainFragment.class.getName())).get();
        click(main.findViewById(R.id.tab_mine));
        waitFor(() -> main.findViewById(R.id.nickname_text_view) != null
                && ((android.widget.TextView) main.findViewById(R.id.nickname_text_view)).length() > 0);
        return main;
    }

    public static MineFragment mine(BaseActivity main) {
        return (MineFragment) hosted(main).getChildFragmentManager().findFragmentByTag(MineFragment.class.getName());
    }

    /** Creates, starts and resumes an activity; closeAll destroys it after the test. */
    public static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        settle();
        return controller;
    }

    /** Destroys what open made, so no screen of one test hears the next test's events. */
    public static void closeAll() {
        for (ActivityController<?> controller : opened) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished or destroyed
            }
        }
        opened.clear();
    }

    /** The fragment a BaseActivity hosts. */
    public static Fragment hosted(BaseActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /** A child fragment (dialogs are tagged with their class name), or null. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        return (T) parent.getChildFragmentManager().findFragmentByTag(type.getName());
    }

    /** Clicks, then idles so the debounced click listeners take the next click. */
    public static void click(View view) {
        view.performClick();
        settle();
    }

    /** Waits for the io threads and idles the main looper until cond holds (or 5 s pass). */
    public static boolean waitFor(BooleanSupplier cond) {
        for (int i = 0; i < 250 && !cond.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(getMainLooper()).idle();
        }
        return cond.getAsBoolean();
    }

    /** Lets requests in flight answer and their results land. */
    public static void settle() {
        for (int i = 0; i < 15; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(getMainLooper()).idle();
        }
    }

    /**
     * The next started activity whose component class, hosted "fragment_class" or action is name,
     * skipping others (e.g. permission requests); null if none.
     */
    public static Intent started(String name) {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            Serializable fragment = intent.getSerializableExtra("fragment_class");
            if (name.equals(intent.getAction())
                    || intent.getComponent() != null && name.equals(intent.getComponent().getClassName())
                    || fragment instanceof Class && name.equals(((Class<?>) fragment).getName())) {
                return intent;
            }
        }
        return null;
    }
}
