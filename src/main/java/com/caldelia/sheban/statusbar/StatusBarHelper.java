package com.caldelia.sheban.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

/**
 * Status bar colour and icon shade of an activity's window. A null activity (a fragment not
 * attached) is ignored.
 */
public final class StatusBarHelper {

    private static final StatusBarHelper INSTANCE = new StatusBarHelper();

    private StatusBarHelper() {
    }

    public static StatusBarHelper getInstance() {
        return INSTANCE;
    }

    public void setStatusBarColor(@Nullable Activity activity, @ColorInt int color) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * light: dark icons for a light status bar; otherwise light icons.
     */
    public void setLightMode(@Nullable Activity activity, boolean light) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * dark: a dark status bar, so light icons.
     */
    public void setStatusBarDarkMode(@Nullable Activity activity, boolean dark) {
        setLightMode(activity, !dark);
    }

    /**
     * immersive: the content is laid out under a transparent status bar; otherwise below it.
     */
    public void setStatusBarMode(@Nullable Activity activity, boolean immersive) {
        if (activity == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int layoutFlags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(immersive ? flags | layoutFlags : flags & ~layoutFlags);
        if (immersive) {
            setStatusBarColor(activity, Color.TRANSPARENT);
        }
    }
}
