/*
 * Male profile-creation step: it shows the male basic content fragment and on Next requires icon,
 * nickname, age, a non-zero city_id, work and label before submitting. A successful submit updates
 * AccountManager and opens the main screen directly, with no date, contact or verify step. Each
 * Next press logs a completed or not_completed analytics event.
 */
package com.caldelia.sheban.business.profile.create;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldelia.sheban.analytics.AnalyticsEvents;
import com.caldelia.sheban.business.account.AccountManager;
import com.caldelia.sheban.business.main.MainFragment;
import com.caldelia.sheban.business.profile.content.ProfileContentBaseFragment;
import com.caldelia.sheban.business.profile.content.ProfileContentMaleBasicFragment;
import com.caldelia.sheban.common.ObjectUtils;
import com.caldelia.sheban.core.util.ActivityUtils;
import com.caldelia.sheban.core.util.UiUtils;
import com.caldelia.sheban.net.model.user.SetSelfInfoRequest;

public final class ProfileCreateMaleBasicFragment extends ProfileCreateBaseFragment {

    private void submitRequest() {
        // The account copy is updated and the main screen started only after the server accepts
        // the request.
        performRequest(httpClient.userApi.submitSelfInfo(selfInfoRequest), 1, response -> {
            AccountManager.getInstance().updateSelfInfo(selfInfoRequest);
            ActivityUtils.instance.startBaseActivityIntent(this, MainFragment.newIntent());
        }, null, null, null);
    }

    public static Intent createIntent(@NonNull SetSelfInfoRequest selfInfoRequest) {
        // false marks the flow as male, and the fragment_class extra names this step's class.
        return ProfileCreateBaseFragment.createIntent(selfInfoRequest, false)
                .putExtra("fragment_class", ProfileCreateMaleBasicFragment.class);
    }

    @Override
    public void onNextClicked() {
        // city_id 0 counts as not chosen; there is no null check first, so selfInfoRequest must be
        // set before Next.
        if (ObjectUtils.isNotEmpty(selfInfoRequest.icon)
                && ObjectUtils.isNotEmpty(selfInfoRequest.nickname)
                && ObjectUtils.isNotEmpty(selfInfoRequest.age)
                && selfInfoRequest.city_id != 0
                && ObjectUtils.isNotEmpty(selfInfoRequest.work)
                && ObjectUtils.isNotEmpty(selfInfoRequest.label)) {
            submitRequest();
            // Logged right after the request starts, so completed means the local check passed,
            // not that the server accepted.
            AnalyticsEvents.StateEvents.trackWithType(
                    "event_name_profile_male_result_state",
                    "completed"
            );
        } else {
            AnalyticsEvents.StateEvents.trackWithType(
                    "event_name_profile_male_result_state",
                    "not_completed"
            );

            UiUtils.instance.showToast(context, "请完善资料后继续");
        }

    }

    @Override
    protected Class<? extends ProfileContentBaseFragment> getContentFragmentClass() {
        return ProfileContentMaleBasicFragment.class;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title_bar.setCenterText("男性完善资料");
        AnalyticsEvents.PvEvents.trackPageView(
                AnalyticsEvents.PvEvents.profileCreateMale
        );
    }

    @Override
    public void save() {

    }
}
