package com.caldelia.sheban.business.account;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.caldelia.sheban.core.activity.BaseActivity;

import java.util.function.BooleanSupplier;

/** Test steps shared by the sign-up and sign-in tests: open a screen as the app does, type, tap, wait. */
public final class Flow {
    private Flow() {
    }

    /** Opens a screen from its own intent factory, in BaseActivity as ActivityUtils does. */
    public static BaseActivity open(Intent screenIntent) {
        return com.caldelia.sheban.Screens.open(screenIntent);
    }

    public static BaseActivity open(Class<? extends Fragment> screen) {
        return open(new Intent().putExtra("fragment_class", screen));
    }

    /**
     * Waits for the io thread to answer and the main looper to run what it posted. The looper runs
     * at least once first, so a tap's ButterKnife debounce is always released (else it stays shut
     * for every later test in this JVM).
     */
    public static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(getMainLooper()).idle();
            if (done.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return false;
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The fragment class the next started screen shows, or null when none was started. */
    public static Class<?> nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : (Class<?>) next.getSerializableExtra("fragment_class");
    }

    /** Waits until the activity starts another, and returns the intent it started with (null if none). */
    public static Intent awaitStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> next[0] != null || (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits until the activity starts a screen, and returns its fragment class. */
    public static Class<?> awaitScreen(Activity activity) throws InterruptedException {
        Intent next = awaitStarted(activity);
        return next == null ? null : (Class<?>) next.getSerializableExtra("fragment_class");
    }

    /** Opens the screen the activity starts next, as the system would. */
    public static BaseActivity follow(Activity activity) throws InterruptedException {
        return open(awaitStarted(activity));
    }
}
