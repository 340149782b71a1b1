package com.caldelia.sheban.business.invite;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.caldelia.sheban.StandIns;
import com.caldelia.sheban.business.account.AccountManager;
import com.caldelia.sheban.core.activity.BaseActivity;
import com.caldelia.sheban.core.util.ActivityUtils;
import com.caldelia.sheban.net.ApiService;
import com.caldelia.sheban.net.model.account.LoginResponse;
import com.caldelia.sheban.standin.ApiStandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/** Test steps of the invite area: sign in as the login screen does, open screens as the app does, wait. */
public final class Steps {
    private Steps() {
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

    /** Opens a screen intent in BaseActivity as ActivityUtils does. */
    public static BaseActivity open(Intent screenIntent) {
        return Robolectric.buildActivity(BaseActivity.class,
                ActivityUtils.instance.createBaseActivityIntent(RuntimeEnvironment.getApplication(), screenIntent, null)).setup().get();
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
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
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

    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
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

    private static final java.util.List<ShadowActivity.IntentForResult> started = new java.util.ArrayList<>();

    /** Hands a finished screen's result back to the screen that started it for a result. */
    public static void returnResult(Activity from, Activity finished) {
        for (ShadowActivity.IntentForResult next; (next = shadowOf(from).getNextStartedActivityForResult()) != null; ) {
            started.add(next);
        }
        Object screen = finished.getIntent().getSerializableExtra("fragment_class");
        for (int i = started.size() - 1; i >= 0; i--) {
            if (started.get(i).requestCode != -1 && started.get(i).intent.getSerializableExtra("fragment_class") == screen) {
                int requestCode = started.remove(i).requestCode;
                shadowOf(from).callOnActivityResult(requestCode, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
                shadowOf(getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(screen + " was not started for a result");
    }

    static final String PSW = "secret1";
    static final int BEIJING = 110100, SHANGHAI = 310100;

    /** A user with a complete profile, signed in as the login screen does; returns the uid. */
    public static String user(ApiStandIn api, int sex) {
        String phone = StandIns.newPhone();
        String uid = api.createUser(phone, PSW, sex, "u" + phone.substring(5), BEIJING);
        signIn(phone, PSW);
        return uid;
    }

    /** Signs in through the app's start: launch screen, login entry, password login; the main screen. */
    public static BaseActivity logInFromTheStart(String phone) throws InterruptedException {
        Activity launch = Robolectric.buildActivity(com.caldelia.sheban.business.launch.LaunchActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        BaseActivity entry = follow(launch, com.caldelia.sheban.business.loginregister.LoginRegisterFragment.class);
        tap(entry, com.caldelia.sheban.R.id.login_view);
        BaseActivity login = follow(entry, com.caldelia.sheban.business.login.LoginFragment.class);
        ((android.widget.EditText) login.findViewById(com.caldelia.sheban.R.id.phone_number_edit_text)).setText(phone);
        ((android.widget.EditText) login.findViewById(com.caldelia.sheban.R.id.password_edit_text)).setText(PSW);
        ((android.widget.CheckBox) login.findViewById(com.caldelia.sheban.R.id.agreement_view)).setChecked(true);
        tap(login, com.caldelia.sheban.R.id.next_button);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return follow(login, com.caldelia.sheban.business.main.MainFragment.class);
    }

    /** Another user who may post (a VIP man, or a woman past the real-person check): {uid, token}. */
    public static String[] poster(ApiStandIn api, int sex) throws Exception {
        String phone = StandIns.newPhone();
        String uid = api.createUser(phone, PSW, sex, "p" + phone.substring(5), BEIJING);
        String token = tokenOf(api.baseUrl(), phone, PSW);
        if (sex == 0) api.grantVip(uid);
        else post(api.baseUrl(), token, "user/confirm_reality", "{\"img_url\":\"" + api.baseUrl() + "files/r.jpg\"}");
        return new String[]{uid, token};
    }

    /** Posts a broadcast for tomorrow as the token's user; returns its id. */
    public static int broadcast(ApiStandIn api, String token, int cityId, String content, String... images) throws Exception {
        return broadcastWith(api, token, "\"city_id\":" + cityId + ",\"content\":\"" + content + "\",\"img_data\":"
                + new com.google.gson.Gson().toJson(images));
    }

    /** Posts a broadcast for tomorrow in the evening, tagged AA, with these JSON fields added; returns its id. */
    public static int broadcastWith(ApiStandIn api, String token, String fields) throws Exception {
        String date = java.time.LocalDate.now().plusDays(1).toString();
        JsonObject answer = post(api.baseUrl(), token, "broadcast/add_broadcast", "{\"appoint_date\":\"" + date
                + "\",\"appoint_time\":\"晚上\",\"label\":[\"AA\"]," + fields + "}");
        if (answer.get("code").getAsInt() != 0) throw new AssertionError(answer.toString());
        return post(api.baseUrl(), token, "broadcast/get_broadcast", "{\"page\":1,\"peer_uid\":\"\"}")
                .getAsJsonObject("data").getAsJsonArray("data").get(0).getAsJsonObject().get("broadcast_id").getAsInt();
    }
}
