package com.caldelia.sheban.business.loginregister;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldelia.sheban.R;
import com.caldelia.sheban.analytics.AnalyticsEvents;
import com.caldelia.sheban.app.BaseFragment;
import com.caldelia.sheban.business.login.LoginFragment;
import com.caldelia.sheban.business.register.RegisterFragment;
import com.caldelia.sheban.core.util.ActivityUtils;

/**
 * The landing for a signed-out user: one button to the password login, one to registration.
 */
public final class LoginRegisterFragment extends BaseFragment {

    /**
     * The landing starts a new task, so every screen of the old session closes under it. exit is
     * the forced-update exit: the activity then closes as soon as it is created (BaseActivity's
     * "finish" extra), leaving no screen open.
     */
    public static Intent newIntent(boolean exit) {
        return new Intent()
                .putExtra("fragment_class", LoginRegisterFragment.class)
                .putExtra("finish", exit)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.login_register_fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AnalyticsEvents.PvEvents.trackPageView(AnalyticsEvents.PvEvents.loginRegister);
        view.findViewById(R.id.login_view).setOnClickListener(v -> ActivityUtils.instance.startFragment(this, LoginFragment.class));
        view.findViewById(R.id.register_view).setOnClickListener(v -> ActivityUtils.instance.startFragment(this, RegisterFragment.class));
    }
}
