/*
 * Hosts LaunchFragment by naming it under "fragment_class" in the activity arguments, and counts
 * app launches in preferences.
 */
package com.caldelia.sheban.business.launch;

import android.os.Bundle;

import com.caldelia.sheban.core.activity.BaseActivity;
import com.caldelia.sheban.prefs.AppPrefs;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LaunchActivity extends BaseActivity {

    @Override
    protected void onInitArguments(@Nullable Bundle savedInstanceState, @NotNull Bundle args) {
        // Set before calling super so that the key is already present when the base class handles
        // the arguments.
        args.putSerializable("fragment_class", LaunchFragment.class);
        super.onInitArguments(savedInstanceState, args);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppPrefs prefs = AppPrefs.getInstance();
        // Starts from 0 and adds 1 on each onCreate, so the first creation stores 1; an activity
        // recreation also runs onCreate and counts again.
        int launchIndex = prefs.get("INSERT_LAUNCH_COUNT", 0);
        prefs.put("INSERT_LAUNCH_COUNT", launchIndex + 1);
    }

}
