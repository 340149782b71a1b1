package com.caldelia.sheban.message;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.caldelia.sheban.R;
import com.caldelia.sheban.StandIns;
import com.caldelia.sheban.business.account.AccountManager;
import com.caldelia.sheban.business.login.LoginFragment;
import com.caldelia.sheban.core.activity.BaseActivity;
import com.caldelia.sheban.standin.ApiStandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * Shared by the message and red packet tests: users on the API stand-in, signing in through the
 * app's login screen, starting the screens the app starts, reading views, waiting for io threads.
 */
public final class Chats {
    public static final String PSW = "123456";
    public final ApiStandIn api = StandIns.api();
    private final Map<String, String> phones = new HashMap<>();

    public Chats() {
        AccountManager.getInstance().clearAccount();
    }

    /** A user with a complete profile (sex 0 man, 1 woman); returns the uid. */
    public String user(int sex, String nickname) {
        String phone = StandIns.newPhone();
        String uid = api.createUser(phone, PSW, sex, nickname, 1);
        phones.put(uid, phone);
        return uid;
    }

    /** Signs out whoever is in, signs uid in on the login screen and waits for the IM connection. */
    public void login(String uid) {
        AccountManager.getInstance().clearAccount();
        Activity login = com.caldelia.sheban.Screens.started(Robolectric.buildActivity(BaseActivity.class,
                LoginFragment.createIntent(phones.get(uid), PSW, false)));
        ((CheckBox) login.findViewById(R.id.agreement_view)).setChecked(true);
        login.findViewById(R.id.next_button).performClick();
        waitFor(() -> uid.equals(RongIMClient.getInstance().getCurrentUserId()));
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // The screens the login started are not looked at.
        }
    }

    /** The chat with peer, opened as the app opens one (RongIM's conversation intent). */
    public static ActivityController<? extends Activity> openChat(String peer, String title) {
        RongIM.getInstance().startPrivateChat(RuntimeEnvironment.getApplication(), peer, title);
        return launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Sends a text from the signed-in user to peer and waits until the cloud has it. */
    public static void send(String peer, String text) {
        boolean[] sent = {false};
        RongIMClient.getInstance().sendMessage(Message.obtain(peer, Conversation.ConversationType.PRIVATE, TextMessage.obtain(text)), null, null,
                new IRongCallback.ISendMessageCallback() {
                    @Override public void onAttached(Message message) { }
                    @Override public void onSuccess(Message message) { sent[0] = true; }
                    @Override public void onError(Message message, RongIMClient.ErrorCode errorCode) { }
                });
        waitFor(() -> sent[0]);
    }

    /** Starts the screen from's last started intent names (explicitly or by its intent filter). */
    public static Activity next(Activity from) {
        return nextController(from).get();
    }

    public static ActivityController<? extends Activity> nextController(Activity from) {
        return launch(started(from));
    }

    /** Waits for from to start a screen and takes its intent. */
    public static Intent started(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    public static Activity start(Intent intent) {
        return launch(intent).get();
    }

    public static ActivityController<? extends Activity> launch(Intent intent) {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent() != null
                    ? intent.getComponent().getClassName() : info.activityInfo.name).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            com.caldelia.sheban.Screens.started(controller);
            idle();
            return controller;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The Serializable "fragment_class" of the screen from started last (no waiting), or null. */
    public static Object nextFragment(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getSerializableExtra("fragment_class");
    }

    public static ListView list(Activity activity) {
        return activity.findViewById(R.id.rc_list);
    }

    /** The texts of the visible views under view, a list's rows included. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) texts.addAll(texts(list.getAdapter().getView(i, null, list)));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The first view of the type under view (lists not entered), or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup && !(view instanceof ListView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first text view showing text under view (lists not entered), or null. */
    public static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup && !(view instanceof ListView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            sleepAndIdle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Lets the io threads answer and their results land (a few rounds). */
    public static void idle() {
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
