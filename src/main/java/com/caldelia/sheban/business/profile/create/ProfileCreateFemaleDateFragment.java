/*
 * Female date step: it shows the date content fragment and, when is_single, date_type and label
 * are all filled, opens the contact step for result with the current request. A RESULT_OK reply
 * under request code 17 with data replaces the held request with the set_self_info_request extra;
 * any other result goes to the parent.
 */
package com.caldelia.sheban.business.profile.create;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldelia.sheban.business.profile.content.ProfileContentBaseFragment;
import com.caldelia.sheban.business.profile.content.ProfileContentFemaleDateFragment;
import com.caldelia.sheban.common.ObjectUtils;
import com.caldelia.sheban.core.util.ActivityUtils;
import com.caldelia.sheban.core.util.UiUtils;
import com.caldelia.sheban.net.model.user.SetSelfInfoRequest;

public final class ProfileCreateFemaleDateFragment extends ProfileCreateBaseFragment {

    /**
     * The same code starts the contact step and picks out its reply in onActivityResult.
     */
    private static final int REQUEST_CODE_EDIT = 17;

    public static Intent createIntent(@NonNull SetSelfInfoRequest selfInfoRequest) {
        return ProfileCreateBaseFragment.createIntent(selfInfoRequest, true)
                .putExtra("fragment_class", ProfileCreateFemaleDateFragment.class);
    }

    @Override
    public void onNextClicked() {
        // All three date fields must pass ObjectUtils.isNotEmpty; no null check precedes them, so
        // the request must already be set.
        if (ObjectUtils.isNotEmpty(selfInfoRequest.is_single)
                && ObjectUtils.isNotEmpty(selfInfoRequest.date_type)
                && ObjectUtils.isNotEmpty(selfInfoRequest.label)
                ) {
            // Starting for result with REQUEST_CODE_EDIT ties the contact step's reply to the case
            // handled in onActivityResult.
            ActivityUtils.instance.startBaseActivityIntentForResult(this, ProfileCreateFemaleContactFragment.createIntent(selfInfoRequest), REQUEST_CODE_EDIT);
        } else {
            UiUtils.instance.showToast(context, "请完善资料后继续");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && null != data) {
            switch (requestCode) {
                case REQUEST_CODE_EDIT:
                    // Swaps in the returned request object; the next Next press checks that
                    // object's fields.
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
        return ProfileContentFemaleDateFragment.class;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title_bar.setCenterText("女性完善资料");
    }

    @Override
    public void save() {

    }
}
