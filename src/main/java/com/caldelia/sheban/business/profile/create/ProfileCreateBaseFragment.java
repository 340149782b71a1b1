/*
 * Common base for the profile-creation steps: it holds the SetSelfInfoRequest being filled in and
 * shows the content fragment picked by the subclass inside its container. get() and setSelfInfo
 * let whatever treats this fragment as a SelfInfoHolder read and replace that request, and
 * subclasses implement onNextClicked to check fields and move on. onViewCreated relies on the
 * parent's title bar and fragment switcher already being set up by super.onViewCreated.
 */
package com.caldelia.sheban.business.profile.create;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldelia.sheban.R;
import com.caldelia.sheban.userinfo.BaseSetSelfInfoFragment;
import com.caldelia.sheban.userinfo.SelfInfoHolder;
import com.caldelia.sheban.business.profile.content.NextButtonListener;
import com.caldelia.sheban.business.profile.content.ProfileContentBaseFragment;
import com.caldelia.sheban.business.profile.content.ProfileFlag;
import com.caldelia.sheban.net.model.user.SetSelfInfoRequest;

public abstract class ProfileCreateBaseFragment extends BaseSetSelfInfoFragment implements SelfInfoHolder, NextButtonListener {

    /**
     * Passes selfSex through unchanged; in these steps the female ones pass true and the male one
     * false.
     */
    public static Intent createIntent(@NonNull SetSelfInfoRequest selfInfoRequest, boolean selfSex) {
        return BaseSetSelfInfoFragment.createIntent(selfInfoRequest, selfSex);
    }

    @NonNull
    @Override
    public final SetSelfInfoRequest get() {
        return selfInfoRequest;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title_bar.setVisibility(View.VISIBLE);
        // The back icon goes through the activity's normal back handling rather than closing this
        // fragment directly.
        title_bar.setLeftIcon(R.drawable.title_bar_back_black, v ->
                activity.onBackPressed());

        // Show the content fragment of this step inside the container
        getFragmentSwitcher().showFragment(getContentFragmentClass(), getContentFragmentClass().getName(),
                ProfileContentBaseFragment.newArguments(new ProfileFlag()));
    }

    /**
     * Each step names its content fragment; the class name also serves as the tag given to
     * showFragment.
     */
    protected abstract Class<? extends ProfileContentBaseFragment> getContentFragmentClass();

    @Override
    public void setSelfInfo(@NonNull SetSelfInfoRequest selfInfoRequest) {
        // Replaces the held request, so later checks in onNextClicked and any submission use the
        // new object.
        this.selfInfoRequest = selfInfoRequest;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.profile_create_base_fragment;
    }

    @Override
    protected int getContainerId() {
        return R.id.fragment_group;
    }
}
