/*
 * Shows a full-width, centered prompt dialog whose behavior depends on mode 1 or 2.
 * showAuthDialogInternal sets showInvite and mode directly on a new instance before showing it.
 * onDialogReady then sets the button's visibility, relabels the button in mode 2, sizes the window
 * and logs a page view for the mode. The close and button taps record click events for the mode.
 * Close also notifies a HomeAuthCallback host.
 */
package com.caldelia.sheban.business.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.sheban.R;
import com.caldelia.sheban.analytics.AnalyticsEvents.ClickEvents;
import com.caldelia.sheban.analytics.AnalyticsEvents.PvEvents;
import com.caldelia.sheban.app.BaseDialogFragment;
import com.caldelia.sheban.business.auth.AuthGuideFragment;
import com.caldelia.sheban.business.share.ShareDialogFragment;
import com.caldelia.sheban.core.util.ActivityUtils;
import com.caldelia.sheban.view.widget.NextButton;

public class HomeAuthDialogFragment extends BaseDialogFragment {


    @BindView(R.id.goInvite)
    NextButton goInvite;
    /**
     * Set by showAuthDialogInternal before show; decides whether goInvite is visible.
     */
    private boolean showInvite;

    private int mode;  // 1: invitation prompt, 2: verification prompt

    @Override
    protected void onDialogReady(@NonNull Dialog dialog) {
        super.onDialogReady(dialog);
        goInvite.setVisibility(showInvite ? View.VISIBLE : View.GONE);
        // Mode 2 replaces the button's label; other modes keep the layout's text.
        if (mode==2)
            goInvite.text_view.setText("马上去认证");
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Full width, content height and centered, overriding the default dialog window size.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
        }
        if(mode==1){
            PvEvents.trackPageView(PvEvents.homeInvitation);
        }else if(mode==2){
            PvEvents.trackPageView(PvEvents.homeAuth);
        }
    }

    @OnClick(R.id.close)
    void close() {
        dismiss();
        // Closing notifies the host through onSuccess. The callback is null-checked because
        // onAttach may find no host implementing HomeAuthCallback.
        if (callback != null) {
            callback.onSuccess();
        }
        if(mode==1){
            ClickEvents.trackWithType("event_name_coin_recharge_invitation","click_cancel");
        }else if(mode==2){
            ClickEvents.trackWithType("event_name_click_home_auth","click_cancel");
        }
    }

    @OnClick(R.id.goInvite)
    void goInvite() {
        // Any mode other than 2 falls through to the share dialog, shown with this fragment's
        // child fragment manager.
        if (mode==2)
            ActivityUtils.instance.startFragment(this,AuthGuideFragment.class);
        else
            ShareDialogFragment.show(getChildFragmentManager());

        if(mode==1){
            ClickEvents.trackWithType("event_name_coin_recharge_invitation","click_invitation");
        }else if(mode==2){
            ClickEvents.trackWithType("event_name_click_home_auth","click_auth");
        }
        dismiss();
    }

    interface HomeAuthCallback {
        void onSuccess();
    }

    private HomeAuthCallback callback;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callback = findHost(HomeAuthCallback.class);
    }

    private static void showAuthDialogInternal(@NonNull FragmentManager fm, String title, String content, String logout, int resid, boolean showInvite, int mode) {
        HomeAuthDialogFragment dialog = new HomeAuthDialogFragment();
        dialog.showInvite = showInvite;
        dialog.mode = mode;
        dialog.show(fm, HomeAuthDialogFragment.class.getName());
    }

    public static void showAuthDialog(@NonNull FragmentManager fm, String title, String content, String logout) {
        // Public entry point: shows the button (showInvite true) in mode 2.
        showAuthDialogInternal(fm, title, content, logout, R.drawable.home_aut, true, 2);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.layout_auth_home;
    }

}
