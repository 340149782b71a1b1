package com.caldelia.sheban;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.caldelia.sheban.business.account.AccountManager;
import com.caldelia.sheban.core.activity.BaseActivity;
import com.caldelia.sheban.core.util.ActivityUtils;
import com.caldelia.sheban.net.ApiService;
import com.caldelia.sheban.net.model.account.LoginResponse;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/**
 * Test steps the areas share: sign in as the login screen does, another user's requests, screens opened
 * as the app opens them, taps, waits. Each area's steps extend it.
 */
public class Screens {
    protected Screens() {
    }

    /** Logs in through the app's own request and AccountManager, as LoginFragment's success does. */
    public static void signIn(String phone, String psw) {
        AccountManager.getInstance().clearAccount();
        LoginResponse response = ApiService.getInstance().accountApi.login(phone, psw).blockingFirst();
        if (!AccountManager.getInstance().login(phone, response)) throw new AssertionError("session not kept");
    }

    /** Another user's doing on the stand-in, over plain HTTP: POST path with a JSON body; the whole answer. */
    public static JsonObject post(String baseUrl, String token, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) c.setRequestProperty("token", token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** A token for another user, from account/login. */
    public static String tokenOf(String baseUrl, String phone, String psw) throws Exception {
        return post(baseUrl, null, "account/login", "{\"account\":\"" + phone + "\",\"psw\":\"" + psw + "\",\"login_type\":1}")
                .getAsJsonObject("data").get("token").getAsString();
    }

    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> OPENED = new java.util.ArrayList<>();

    /** Opens a screen intent in BaseActivity as ActivityUtils does. */
    public static BaseActivity open(Intent screenIntent) {
        return started(Robolectric.buildActivity(BaseActivity.class,
                ActivityUtils.instance.createBaseActivityIntent(RuntimeEnvironment.getApplication(), screenIntent, null)));
    }

    /** Sets up an activity and keeps it to be closed by {@link #closeAll()}. */
    public static <A extends Activity> A started(org.robolectric.android.controller.ActivityController<A> controller) {
        OPENED.add(controller);
        return controller.setup().get();
    }

    /**
     * Closes what a test opened, newest first: its fragments leave the app's static event bus, so
     * they do not answer the next test's events.
     */
    public static void closeAll() {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            try {
                OPENED.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished or destroyed
            }
        }
        OPENED.clear();
    }

    public static BaseActivity open(Class<? extends Fragment> screen) {
        return open(new Intent().putExtra("fragment_class", screen));
    }

    /** Opens the screen an activity started last (and checks it is the given one). */
    public static BaseActivity follow(Activity from, Class<? extends Fragment> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || next.getSerializableExtra("fragment_class") != expected) {
            throw new AssertionError("expected " + expected.getSimpleName() + ", started "
                    + (next == null ? null : next.getSerializableExtra("fragment_class")));
        }
        return open(next);
    }

    /** The fragment class of the screen an activity started last, or null. */
    public static Object nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getSerializableExtra("fragment_class");
    }

    /** Waits for the io thread to answer and the main looper to run what it posted. */
    public static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        return done.getAsBoolean();
    }

    public static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
    }

    public static void tap(android.view.View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** The dialog fragment of a class a fragment shows among its children, or null. */
    public static <T extends androidx.fragment.app.DialogFragment> T dialog(Fragment host, Class<T> type) {
        shadowOf(getMainLooper()).idle();
        for (Fragment f : host.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    public static String dialogText(androidx.fragment.app.DialogFragment dialog, int id) {
        return ((android.widget.TextView) dialog.requireDialog().findViewById(id)).getText().toString();
    }

    public static void tapIn(androidx.fragment.app.DialogFragment dialog, int id) {
        dialog.requireDialog().findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** A pull on a SwipeRefreshLayout: its listener's onRefresh, as the layout calls it at the end of a drag. */
    public static void pull(android.view.View layout) throws Exception {
        java.lang.reflect.Field f = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T shown(BaseActivity activity) {
        return (T) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }
}
