package com.caldelia.sheban.business.invite;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.caldelia.sheban.StandIns;
import com.caldelia.sheban.core.activity.BaseActivity;
import com.caldelia.sheban.standin.ApiStandIn;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import com.google.gson.JsonObject;

/** Test steps of the invite area (the shared ones are in Screens). */
public final class Steps extends com.caldelia.sheban.Screens {
    private Steps() {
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
        Activity launch = started(Robolectric.buildActivity(com.caldelia.sheban.business.launch.LaunchActivity.class));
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
