/*
 * First female profile-creation step: it shows the female basic content fragment and, on Next,
 * submits the request only if the basic, date and contact fields are all filled. A successful
 * submit stores the request in AccountManager and opens VerifyFragment; every Next press logs a
 * completed or not_completed analytics event. A RESULT_OK reply under request code 17 replaces the
 * held request with the one carried in the set_self_info_request extra.
 */
package com.caldelia.sheban.business.profile.create;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldelia.sheban.analytics.AnalyticsEvents;
import com.caldelia.sheban.business.account.AccountManager;
import com.caldelia.sheban.business.profile.content.ProfileContentBaseFragment;
import com.caldelia.sheban.business.profile.content.ProfileContentFemaleBasicFragment;
import com.caldelia.sheban.business.user.VerifyFragment;
import com.caldelia.sheban.common.ObjectUtils;
import com.caldelia.sheban.core.util.ActivityUtils;
import com.caldelia.sheban.core.util.UiUtils;
import com.caldelia.sheban.net.model.user.SetSelfInfoRequest;

public final class ProfileCreateFemaleBasicFragment extends ProfileCreateBaseFragment {

    /**
     * Request code whose result onActivityResult handles here; every other code goes to the
     * parent.
     */
    private static final int REQUEST_CODE_EDIT = 17;

    private void submitRequest() {
        // The lambda runs only after the server accepts the request, so the account copy is
        // updated and VerifyFragment opened only then; 1 is passed as the request code.
        performRequest(httpClient.userApi.submitSelfInfo(selfInfoRequest), 1, response -> {
            AccountManager.getInstance().updateSelfInfo(selfInfoRequest);
            ActivityUtils.instance.startFragment(this, VerifyFragment.class);
        }, null, null, null);
    }

    public static Intent createIntent(@NonNull SetSelfInfoRequest selfInfoRequest) {
        // true marks the flow as female, and the fragment_class extra names this step's class.
        return ProfileCreateBaseFragment.createIntent(selfInfoRequest, true)
                .putExtra("fragment_class", ProfileCreateFemaleBasicFragment.class);
    }

    @Override
    public void onNextClicked() {
        // Null is checked before any field; city_id 0 counts as unset. Date and contact fields are
        // required here too, so Next stays blocked until those are filled as well.
        if (selfInfoRequest != null
                && ObjectUtils.isNotEmpty(selfInfoRequest.icon)
                && ObjectUtils.isNotEmpty(selfInfoRequest.nickname)
                && ObjectUtils.isNotEmpty(selfInfoRequest.age)
                && selfInfoRequest.city_id != 0
                && ObjectUtils.isNotEmpty(selfInfoRequest.work)
                && ObjectUtils.isNotEmpty(selfInfoRequest.height)
                && ObjectUtils.isNotEmpty(selfInfoRequest.weight)
                //date
                && ObjectUtils.isNotEmpty(selfInfoRequest.is_single)
                && ObjectUtils.isNotEmpty(selfInfoRequest.date_type)
                && ObjectUtils.isNotEmpty(selfInfoRequest.label)
                //contact
                && ObjectUtils.isNotEmpty(selfInfoRequest.wechat)
                && ObjectUtils.isNotEmpty(selfInfoRequest.qq)) {
            submitRequest();
            // Logged right after the request starts, so completed means the local check passed,
            // not that the server accepted.
            AnalyticsEvents.StateEvents.trackWithType(
                    "event_name_profile_female_result_state",
                    "completed"
            );
        } else {
            AnalyticsEvents.StateEvents.trackWithType(
                    "event_name_profile_female_result_state",
                    "not_completed"
            );
            UiUtils.instance.showToast(context, "请完善资料后继续");
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply with data can replace the request; cancelled or empty results go
        // to the parent.
        if (resultCode == Activity.RESULT_OK && null != data) {
            switch (requestCode) {
                case REQUEST_CODE_EDIT:
                    // If the extra is absent this stores null, which onNextClicked's null check
                    // then treats as incomplete.
                    selfInfoRequest = (SetSelfInfoRequest) data.getSerializableExtra("set_self_info_request");
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected Class<? extends ProfileContentBaseFragment> getContentFragmentClass() {
        return ProfileContentFemaleBasicFragment.class;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title_bar.setCenterText("女性完善资料");
        AnalyticsEvents.PvEvents.trackPageView(
                AnalyticsEvents.PvEvents.profileCreateFemale
        );
    }

    @Override
    public void save() {

    }
}
