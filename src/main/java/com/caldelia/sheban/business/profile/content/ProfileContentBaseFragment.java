/*
 * Base class for profile content pages. onAttach looks up the self-info holder and an optional
 * next-button host, and onParseArguments reads back the ProfileFlag that newArguments stored.
 * Subclasses read and edit the pending request through getSelfInfo, which returns null when no
 * holder is attached.
 */
package com.caldelia.sheban.business.profile.content;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldelia.sheban.app.BaseFragment;
import com.caldelia.sheban.userinfo.SelfInfoHolder;
import com.caldelia.sheban.net.model.user.SetSelfInfoRequest;

public abstract class ProfileContentBaseFragment extends BaseFragment {

    /**
     * Bundle key shared by newArguments and onParseArguments; the two must use the same key for
     * the flag to round-trip.
     */
    public static final String ARG_PROFILE_FLAG = "profile_flag";
    NextButtonListener nextButtonListener;
    @Nullable
    SelfInfoHolder selfInfoPresenter;
    private ProfileFlag profileFlag;

    @NonNull
    public static Bundle newArguments(@NonNull ProfileFlag profileFlag) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_PROFILE_FLAG, profileFlag);
        return args;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        selfInfoPresenter = getHost(SelfInfoHolder.class);

        nextButtonListener = findHost(NextButtonListener.class);
    }

    @Nullable
    ProfileFlag getProfileFlag() {
        return profileFlag;
    }

    @Nullable
    protected SetSelfInfoRequest getSelfInfo() {
        // The field is copied into a local so that the null check and the get call use the same
        // holder.
        SelfInfoHolder selfInfoPresenter = this.selfInfoPresenter;
        if (selfInfoPresenter == null) {
            return null;
        }

        return selfInfoPresenter.get();
    }

    @Override
    protected void onParseArguments(@NonNull Intent intent, @NonNull Bundle arguments) {
        super.onParseArguments(intent, arguments);

        // This is null when the arguments lack the key, so every getProfileFlag caller has to
        // handle null.
        profileFlag = (ProfileFlag) arguments.getSerializable(ARG_PROFILE_FLAG);
    }
}
