package com.caldelia.sheban.business.profile;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.caldelia.sheban.R;
import com.caldelia.sheban.StandIns;
import com.caldelia.sheban.business.account.AccountManager;
import com.caldelia.sheban.business.dialog.ListChooseDialogFragment;
import com.caldelia.sheban.core.activity.BaseActivity;
import com.caldelia.sheban.net.ApiService;
import com.caldelia.sheban.net.model.user.GetSelfInfoResponse;
import com.caldelia.sheban.standin.ApiStandIn;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/** Test steps of the profile tests: a new account, screens opened as the app opens them, taps, waits. */
final class Steps {
    private Steps() {
    }

    /** Registers a new phone through the app's API and logs it in as LoginFragment does; sex, nickname, city unset. */
    static String newAccount() {
        ApiStandIn api = StandIns.api();
        AccountManager.getInstance().clearAccount();
        String phone = StandIns.newPhone();
        ApiService net = ApiService.getInstance();
        net.accountApi.sendCodeRegister(phone).blockingFirst();
        net.accountApi.register(phone, api.lastCode(phone), "secret1").blockingFirst();
        AccountManager.getInstance().login(phone, net.accountApi.login(phone, "secret1").blockingFirst());
        return phone;
    }

    /** Creates a user with a complete profile (nickname "pf" + the phone's last 4 digits) and logs in; returns the uid. */
    static String newProfile(int sex) {
        return newProfile(sex, 110100);
    }

    static String newProfile(int sex, int cityId) {
        ApiStandIn api = StandIns.api();
        AccountManager.getInstance().clearAccount();
        String phone = StandIns.newPhone();
        String uid = api.createUser(phone, "secret1", sex, "pf" + phone.substring(7), cityId);
        AccountManager.getInstance().login(phone, ApiService.getInstance().accountApi.login(phone, "secret1").blockingFirst());
        return uid;
    }

    /** The logged-in user's profile as user/get_self_info answers it. */
    static GetSelfInfoResponse.Data saved() {
        return ApiService.getInstance().userApi.getSelfInfo().blockingFirst().data;
    }

    /** Opens a screen from its own intent, in BaseActivity as ActivityUtils does. */
    static BaseActivity open(Intent screen) {
        return com.caldelia.sheban.Screens.open(screen);
    }

    /** Waits for the io thread to answer and the main looper to run what it posted. */
    static boolean waitFor(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(getMainLooper()).idle();
        }
        return done.getAsBoolean();
    }

    /** Taps as a user can: a disabled view takes no tap. */
    static void tap(View view) {
        if (!view.isEnabled()) throw new AssertionError("tapped a disabled view");
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        shadowOf(getMainLooper()).idle();
    }

    /** The screen (fragment class) started next, or null. */
    static Class<?> nextScreen(Activity activity) {
        Intent next = shadowOf(activity).peekNextStartedActivity();
        return next == null ? null : (Class<?>) next.getSerializableExtra("fragment_class");
    }

    static Class<?> awaitScreen(Activity activity) {
        waitFor(() -> nextScreen(activity) != null);
        return nextScreen(activity);
    }

    /** The shown dialog fragment of a class in a fragment manager or its children, or null. */
    static <T extends DialogFragment> T dialog(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            if (f.isAdded()) {
                T child = dialog(f.getChildFragmentManager(), type);
                if (child != null) return child;
            }
        }
        return null;
    }

    static <T extends DialogFragment> T dialog(BaseActivity activity, Class<T> type) {
        return dialog(activity.getSupportFragmentManager(), type);
    }

    /**
     * Runs the screen the host started for a result: opens it from the started intent, lets fill
     * act on it, and hands its result back to the host.
     */
    static BaseActivity runStarted(BaseActivity host, Consumer<BaseActivity> fill) {
        Intent started = shadowOf(host).getNextStartedActivity();
        BaseActivity screen = com.caldelia.sheban.Screens.started(Robolectric.buildActivity(BaseActivity.class, started));
        fill.accept(screen);
        shadowOf(getMainLooper()).idle();
        shadowOf(host).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(getMainLooper()).idle();
        return screen;
    }

    /** Taps a row that opens a ListChooseDialogFragment and chooses in it. */
    static void pick(BaseActivity activity, int row, int... items) {
        tap(activity, row);
        choose(activity, items);
    }

    /** Taps the given items of the shown ListChooseDialogFragment (then OK when multi-choice). */
    static void choose(BaseActivity activity, int... items) {
        shadowOf(getMainLooper()).idle();
        ListChooseDialogFragment<?> list = dialog(activity, ListChooseDialogFragment.class);
        ViewGroup rows = list.requireDialog().findViewById(R.id.list_linear_layout);
        for (int i : items) tap(rows.getChildAt(i).findViewById(R.id.text_container_view));
        if (list.getDialog() != null && list.getDialog().isShowing()) tap(list.requireDialog().findViewById(R.id.ok_view));
    }

    /** Runs the text editor the row opens: types and taps 完成 (or the nickname's next button). */
    static void edit(BaseActivity activity, int row, String text) {
        tap(activity, row);
        runStarted(activity, editor -> {
            type(editor, R.id.edit_text, text);
            tap(editor.findViewById(R.id.next_button) != null ? editor.findViewById(R.id.next_button) : editor.findViewById(R.id.right_text_view));
            if (!waitFor(editor::isFinishing)) throw new AssertionError("the editor stayed open");
        });
    }

    /** Runs the tag editor the row opens: taps the first n tags and 确定. */
    static void tags(BaseActivity activity, int row, int n) {
        tap(activity, row);
        runStarted(activity, editor -> {
            TagFlowLayout flow = editor.findViewById(R.id.tag_flow_layout);
            for (int i = 0; i < n; i++) tap(flow.getChildAt(i));
            tap(editor, R.id.right_text_view);
        });
    }
}
