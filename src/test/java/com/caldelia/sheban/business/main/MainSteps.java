package com.caldelia.sheban.business.main;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldelia.sheban.R;
import com.caldelia.sheban.StandIns;
import com.caldelia.sheban.business.account.AccountManager;
import com.caldelia.sheban.business.dialog.MessageDialogFragment;
import com.caldelia.sheban.business.login.LoginFragment;
import com.caldelia.sheban.core.activity.BaseActivity;
import com.caldelia.sheban.net.ApiService;
import com.caldelia.sheban.net.model.user.SetSelfInfoRequest;
import com.caldelia.sheban.standin.ApiStandIn;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.function.Consumer;
import java.util.function.Function;

import io.reactivex.Observable;

/** Steps of the main-screen, home and profile tests: users in the stand-in, the login, screens, taps, waits. */
public final class MainSteps extends com.caldelia.sheban.Screens {
    public static final String PASSWORD = "secret1";
    /** 深圳 in res/raw/city_list.json. */
    public static final int CITY = 440300;

    private MainSteps() {
    }

    /** A user of the stand-in with a complete profile. */
    public static final class User {
        public final String phone, uid, nickname;

        User(String phone, String uid, String nickname) {
            this.phone = phone;
            this.uid = uid;
            this.nickname = nickname;
        }
    }

    /** A new user (sex 0 male, 1 female) with a nickname unique to this run. */
    public static User newUser(int sex, String name) {
        return newUser(sex, name, CITY);
    }

    public static User newUser(int sex, String name, int city) {
        ApiStandIn api = StandIns.api();
        String phone = StandIns.newPhone();
        String nickname = name + phone.substring(7);
        return new User(phone, api.createUser(phone, PASSWORD, sex, nickname, city), nickname);
    }

    /** Calls the API as the given user (the app's client under the user's login), then logs out. */
    public static <T> T as(User user, Function<ApiService, Observable<T>> call) {
        ApiService net = ApiService.getInstance();
        AccountManager.getInstance().clearAccount();
        AccountManager.getInstance().login(user.phone, net.accountApi.login(user.phone, PASSWORD).blockingFirst());
        try {
            return call.apply(net).blockingFirst();
        } finally {
            AccountManager.getInstance().clearAccount();
        }
    }

    /** Edits a user's profile as that user (user/set_self_info). */
    public static void edit(User user, Consumer<SetSelfInfoRequest> fill) {
        SetSelfInfoRequest request = new SetSelfInfoRequest();
        fill.accept(request);
        as(user, net -> net.userApi.submitSelfInfo(request));
    }

    /** Logs in through LoginFragment as a user would and opens the screen it leads to (MainFragment). */
    public static BaseActivity login(User user) throws InterruptedException {
        StandIns.api();
        AccountManager.getInstance().clearAccount();
        BaseActivity login = open(LoginFragment.createIntent(user.phone, PASSWORD, false));
        ((CompoundButton) login.findViewById(R.id.agreement_view)).setChecked(true);
        tap(login, R.id.next_button);
        assertEquals(MainFragment.class, awaitScreen(login));
        return openNext(login);
    }

    /**
     * Answers the location request the home tab makes on start as a user who refuses it: the
     * system dialog denied, then "暂不开启" on the app's own hint.
     */
    public static void refuseLocation(BaseActivity main) throws InterruptedException {
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        MessageDialogFragment hint = awaitDialog(main, MessageDialogFragment.class);
        tap(hint.requireDialog().findViewById(R.id.cancel_text_view));
    }

    /** Opens the screen an activity started last. */
    public static BaseActivity openNext(Activity from) {
        return started(Robolectric.buildActivity(BaseActivity.class, shadowOf(from).getNextStartedActivity()));
    }

    /** Taps the list row (a RecyclerView child) that shows the given text. */
    public static void tapRow(Activity activity, String text) {
        View row = row(activity.getWindow().getDecorView(), text);
        if (row == null) throw new AssertionError("no row showing " + text);
        tap(row);
    }

    private static View row(View view, String text) {
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the view showing the text, or the nearest one above it that takes clicks. */
    public static void tapText(View root, String text) {
        View view = showing(root, text);
        if (view == null) throw new AssertionError("nothing shows " + text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        tap(view);
    }

    /** The TextView at or below root showing the text, or null. */
    public static TextView showing(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = showing(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** True if the view or one below it is a TextView showing the text. */
    public static boolean shows(View view, String text) {
        return showing(view, text) != null;
    }

    /**
     * Runs the screen the host started for a result: opens it from the started intent, lets act
     * work on it, and hands its result back to the host.
     */
    public static BaseActivity runStarted(Activity host, Consumer<BaseActivity> act) {
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        BaseActivity screen = started(Robolectric.buildActivity(BaseActivity.class, started.intent));
        act.accept(screen);
        shadowOf(getMainLooper()).idle();
        shadowOf(host).callOnActivityResult(started.requestCode, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(getMainLooper()).idle();
        return screen;
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The screen (fragment class) started next, or null. */
    public static Class<?> nextScreen(Activity activity) {
        Intent next = shadowOf(activity).peekNextStartedActivity();
        return next == null ? null : (Class<?>) next.getSerializableExtra("fragment_class");
    }

    public static Class<?> awaitScreen(Activity activity) throws InterruptedException {
        waitFor(() -> nextScreen(activity) != null);
        return nextScreen(activity);
    }

    /** The first fragment of a class in a fragment manager or its children, or null. */
    public static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            if (f.isAdded()) {
                T child = find(f.getChildFragmentManager(), type);
                if (child != null) return child;
            }
        }
        return null;
    }

    public static <T extends Fragment> T find(Activity activity, Class<T> type) {
        return find(((BaseActivity) activity).getSupportFragmentManager(), type);
    }

    public static <T extends DialogFragment> T awaitDialog(Activity activity, Class<T> type) throws InterruptedException {
        waitFor(() -> find(activity, type) != null);
        return find(activity, type);
    }
}
