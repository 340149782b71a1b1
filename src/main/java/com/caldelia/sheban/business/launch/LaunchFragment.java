/*
 * Splash screen. On view creation it sets a light status bar, reports the first install once and
 * starts push registration; then it either shows the privacy dialog on first launch or schedules
 * itself to run after two seconds. The fragment is its own Runnable, so removeCallbacks(this)
 * cancels that pending run. run restores the saved session, opens the main screen or
 * login/register, and finishes the activity. The dialog callbacks form a loop: onCancel shows the
 * tip dialog, onConfirm reopens the privacy dialog, and onPrivacyAgreed clears the first-launch
 * flag and schedules the launch. Tapping app start skips the wait and opens login directly.
 */
package com.caldelia.sheban.business.launch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldelia.sheban.R;
import com.caldelia.sheban.business.account.AccountManager;
import com.caldelia.sheban.business.dialog.PrivateDialogFragment;
import com.caldelia.sheban.business.dialog.PrivateTipDialogFragment;
import com.caldelia.sheban.business.loginregister.LoginRegisterFragment;
import com.caldelia.sheban.business.main.MainFragment;
import com.caldelia.sheban.common.ObjectUtils;
import com.caldelia.sheban.prefs.AppPrefs;
import com.caldelia.sheban.core.util.ActivityUtils;
import com.caldelia.sheban.core.util.AppUtils;
import com.caldelia.sheban.core.util.UiUtils;
import com.caldelia.sheban.core.libraries.Libraries;
import com.caldelia.sheban.statusbar.StatusBarHelper;
import com.caldelia.sheban.net.ApiService;
import com.caldelia.sheban.view.widget.NextButton;

import kotlin.Unit;

public final class LaunchFragment extends Fragment implements Runnable, PrivateDialogFragment.Callback, PrivateTipDialogFragment.Callback {

    @Override
    public boolean onConfirm() {
        PrivateDialogFragment.show(getChildFragmentManager());
        return true;
    }

    @Override
    public boolean onPrivacyAgreed() {
        // Clears the flag that onViewCreated checks, so later launches skip the privacy dialog.
        AccountManager.getInstance().setFirstLaunch(false);
        scheduleLaunch();
        return true;
    }

    @Override
    public boolean onCancel() {
        PrivateTipDialogFragment.show(getChildFragmentManager());
        return true;
    }

    @BindView(R.id.app_start) NextButton appStart;
    @BindView(R.id.rgGuide) LinearLayout rgGuide;
    @BindView(R.id.flGuide) FrameLayout flGuide;
    @BindView(R.id.vpGuide) ViewPager vpGuide;
    @BindView(R.id.ivL1) ImageView ivL1;
    @BindView(R.id.ivL2) ImageView ivL2;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_launch, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancels the pending run so that it cannot start a screen or finish the activity after
        // this view is gone.
        UiUtils.instance.getHandler().removeCallbacks(this);
        super.onDestroyView();
    }

    @OnClick(R.id.app_start)
    public void startApp() {
        // Cancels the timed run so it does not open a second screen; unlike run, this path leaves
        // the activity open.
        UiUtils.instance.getHandler().removeCallbacks(this);
        ActivityUtils.instance.startBaseActivityIntent(this, LoginRegisterFragment.newIntent(false));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        StatusBarHelper.getInstance().setLightMode(getActivity(), true);

        checkInstallAndTrack();

        final boolean isFirstLaunch = AccountManager.getInstance().isFirstLaunch();
        if (isFirstLaunch) {
            PrivateDialogFragment.show(getChildFragmentManager());
        } else {
            scheduleLaunch();
        }
    }

    private void checkInstallAndTrack() { //首次安装上报安装
        // A missing flag reads as false, which means a first install. The flag is written before
        // the request, so a failed report is not retried, and every result and error is ignored.
        final boolean isFirstInstall = !AppPrefs.getInstance().get("is_app_installed", false);
        if (isFirstInstall) {
            AppPrefs.getInstance().put("is_app_installed", true);
            AppUtils.getApp().getAsyncRunner().subscribe(
                    ApiService.getInstance().commonApi.appActive(),
                    response -> Unit.INSTANCE,
                    error -> Unit.INSTANCE,
                    () -> Unit.INSTANCE,
                    disposable -> Unit.INSTANCE
            );
        }

        // JPush starts on every launch, but the registration id is bound only when a token is
        // present (saved by an earlier login).
        Libraries.INSTANCE.initJPush(registrationId -> {
            // The token is checked each time the callback fires; without a token the registration
            // id is simply dropped.
            if (ObjectUtils.isNotEmpty(AccountManager.getInstance().getToken())) {
                AppUtils.getApp().getAsyncRunner().subscribe(
                        ApiService.getInstance().accountApi.setPushId(registrationId),
                        response -> Unit.INSTANCE,
                        error -> Unit.INSTANCE,
                        () -> Unit.INSTANCE,
                        disposable -> Unit.INSTANCE
                );
            }
            return Unit.INSTANCE;
        });
    }

    private void scheduleLaunch() {
        // Posts this fragment's run to the UI handler with a 2000 ms delay.
        UiUtils.instance.getHandler().postDelayed(this, 2000);
    }

    @Override
    public void run() {
        // A true result from restoreFromPrefs goes to the main screen; otherwise the user goes to
        // login/register.
        if(AccountManager.getInstance().restoreFromPrefs()) {
            ActivityUtils.instance.startBaseActivityIntent(this, MainFragment.createIntent());
        } else {
            ActivityUtils.instance.startBaseActivityIntent(this, LoginRegisterFragment.newIntent(false));
        }
        // The activity is finished after the next screen starts, so back navigation does not
        // return to the splash screen.
        getActivity().finish();
    }

}
