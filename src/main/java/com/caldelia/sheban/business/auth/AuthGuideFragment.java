/*
 * Screen with a visible title bar whose back icon finishes the host activity, and a button that
 * opens AuthDialogFragment. A page view is tracked when the view is created, and a click event
 * when the button is pressed.
 */
package com.caldelia.sheban.business.auth;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment;
import com.caldelia.sheban.business.mine.MineFragment;
import com.caldelia.sheban.analytics.AnalyticsEvents.ClickEvents;
import com.caldelia.sheban.analytics.AnalyticsEvents.PvEvents;

public final class AuthGuideFragment extends BaseFragment {
    @OnClick(R.id.ok_gradient_button)
    void ok_gradient_button() {
        // Opens the dialog in the child fragment manager with MineFragment's class name as where
        // and no extras, which Builder.show turns into Bundle.EMPTY.
        AuthDialogFragment.Builder.create(MineFragment.class.getName())
                .show(getChildFragmentManager(), null);
        ClickEvents.trackEvent(ClickEvents.clickAuth);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        title_bar.setVisibility(View.VISIBLE);
        title_bar.center_text_view.setText("认证中心");
        // The back icon finishes the whole host activity, not just this fragment.
        title_bar.setLeftIcon(R.drawable.title_bar_back_black, view1 -> activity.finish());
        PvEvents.trackPageView(PvEvents.authGuide);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.auth_guide_fragment;
    }
}
