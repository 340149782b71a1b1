/*
 * Female contact step: it shows the contact content fragment and on Next submits the request only
 * when both wechat and qq are non-empty. On success the request is stored in AccountManager and
 * the main screen opens; otherwise a toast asks for valid contact details. The date step opens
 * this one for result with request code 17.
 */
package com.caldelia.sheban.business.profile.create;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldelia.sheban.business.account.AccountManager;
import com.caldelia.sheban.business.main.MainFragment;
import com.caldelia.sheban.business.profile.content.ProfileContentBaseFragment;
import com.caldelia.sheban.business.profile.content.ProfileContentFemaleContactFragment;
import com.caldelia.sheban.common.ObjectUtils;
import com.caldelia.sheban.core.util.ActivityUtils;
import com.caldelia.sheban.core.util.UiUtils;
import com.caldelia.sheban.net.model.user.SetSelfInfoRequest;

public final class ProfileCreateFemaleContactFragment extends ProfileCreateBaseFragment {

    private void submitRequest() {
        // The account copy is updated and the main screen started only after the server accepts
        // the request.
        performRequest(httpClient.userApi.submitSelfInfo(selfInfoRequest), 1, response -> {
            AccountManager.getInstance().updateSelfInfo(selfInfoRequest);
            ActivityUtils.instance.startBaseActivityIntent(this, MainFragment.newIntent());
        }, null, null, null);
    }

    public static Intent createIntent(@NonNull SetSelfInfoRequest selfInfoRequest) {
        return ProfileCreateBaseFragment.createIntent(selfInfoRequest, true)
                .putExtra("fragment_class", ProfileCreateFemaleContactFragment.class);
    }

    @Override
    public void onNextClicked() {
        // No null check comes first, so selfInfoRequest must already be set when Next is pressed.
        if (ObjectUtils.isNotEmpty(selfInfoRequest.wechat)
                && ObjectUtils.isNotEmpty(selfInfoRequest.qq)) {
            submitRequest();
        } else {
            UiUtils.instance.showToast(context, "请填写正确的联系方式");
        }
    }

    @Override
    protected Class<? extends ProfileContentBaseFragment> getContentFragmentClass() {
        return ProfileContentFemaleContactFragment.class;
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
