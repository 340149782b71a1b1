package com.caldelia.sheban.message;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.CheckBox;
import android.widget.ListView;

import com.caldelia.sheban.R;
import com.caldelia.sheban.StandIns;
import com.caldelia.sheban.business.account.AccountManager;
import com.caldelia.sheban.business.login.LoginFragment;
import com.caldelia.sheban.standin.ApiStandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import io.rong.imlib.RongIMClient;

/**
 * Shared by the message and red packet tests: users on the API stand-in, signing in through the
 * app's login screen, starting the screens the app starts, waiting for the io threads.
 */
final class Chats {
    static final String PSW = "123456";
    final ApiStandIn api = StandIns.api();
    private final Map<String, String> phones = new HashMap<>();

    Chats() {
        AccountManager.getInstance().clearAccount();
    }

    /** A user with a complete profile (sex 0 man, 1 woman); returns the uid. */
    String user(int sex, String nickname) {
        String phone = StandIns.newPhone();
        String uid = api.createUser(phone, PSW, sex, nickname, 1);
        phones.put(uid, phone);
        return uid;
    }

    /** Signs out whoever is in, signs uid in on the login screen and waits for the IM connection. */
    void login(String uid) {
        AccountManager.getInstance().clearAccount();
        Activity login = Robolectric.buildActivity(com.caldelia.sheban.core.activity.BaseActivity.class,
                LoginFragment.createIntent(phones.get(uid), PSW, false)).setup().get();
        ((CheckBox) login.findViewById(R.id.agreement_view)).setChecked(true);
        login.findViewById(R.id.next_button).performClick();
        waitFor(() -> uid.equals(RongIMClient.getInstance().getCurrentUserId()));
    }

    /** Starts the screen from's last started intent names (explicitly or by its intent filter). */
    static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no screen started", intent != null);
        return start(intent);
    }

    static Activity start(Intent intent) {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent() != null
                    ? intent.getComponent().getClassName() : info.activityInfo.name).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The Serializable "fragment_class" of the screen from started last, or null. */
    static Object nextFragment(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getSerializableExtra("fragment_class");
    }

    static ListView list(Activity activity) {
        return activity.findViewById(R.id.rc_list);
    }

    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            sleepAndIdle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Lets the io threads answer and their results land (a few rounds). */
    static void idle() {
        for (int i = 0; i < 10; i++) sleepAndIdle();
    }

    private static void sleepAndIdle() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(getMainLooper()).idle();
    }
}
