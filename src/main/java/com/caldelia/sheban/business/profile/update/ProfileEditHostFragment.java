/*
 * Hosts one profile content page inside the pager. newInstance stores the content fragment class
 * and a ProfileFlag in the arguments, onParseArguments reads them back, and the base fragment gets
 * them through getChildFragmentClass and getChildArguments. Every SelfInfoHolder call is forwarded
 * to the SelfInfoHolder host found in onAttach, so this fragment keeps no request of its own.
 */
package com.caldelia.sheban.business.profile.update;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.caldelia.sheban.app.BaseFragment;
import com.caldelia.sheban.business.profile.content.ProfileContentBaseFragment;
import com.caldelia.sheban.business.profile.content.ProfileFlag;
import com.caldelia.sheban.userinfo.SelfInfoHolder;
import com.caldelia.sheban.net.model.user.SetSelfInfoRequest;

public final class ProfileEditHostFragment extends BaseFragment implements SelfInfoHolder {
    
    static final String KEY_FRAGMENT_CLASS = "fragment_class";
    
    /**
     * Null until onAttach; save, get and setSelfInfo all dereference it, so none of them may run
     * before the fragment is attached.
     */
    private SelfInfoHolder delegate;
    
    private Class<? extends Fragment> fragmentClass;
    private ProfileFlag profileFlag;
    
    /**
     * Both values are stored as Serializable under the keys onParseArguments reads back, so the
     * two methods must keep the same key strings.
     */
    public static ProfileEditHostFragment newInstance(@NonNull Class<? extends Fragment> fragmentClass, @NonNull ProfileFlag profileFlag) {
        ProfileEditHostFragment fragment = new ProfileEditHostFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_FRAGMENT_CLASS, fragmentClass);
        args.putSerializable("profile_flag", profileFlag);
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    public void save() {
        delegate.save();
    }
    
    @Override
    protected @Nullable
    Bundle getChildArguments() {
        // Builds the child's arguments from the flag set in onParseArguments; before that call
        // profileFlag is still null.
        return ProfileContentBaseFragment.newArguments(profileFlag);
    }
    
    @Override
    protected @Nullable
    Class<? extends Fragment> getChildFragmentClass() {
        return fragmentClass;
    }
    
    @Override
    public @NonNull
    SetSelfInfoRequest get() {
        return delegate.get();
    }
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        delegate = getHost(SelfInfoHolder.class);
    }
    
    @Override
    protected void onParseArguments(@NonNull Intent intent, @NonNull Bundle args) {
        super.onParseArguments(intent, args);
        onParseBundleArgs(args, KEY_FRAGMENT_CLASS, "profile_flag");
        // Unchecked cast of the Serializable that newInstance stored; a value of another type
        // would fail here with ClassCastException.
        fragmentClass = (Class<? extends Fragment>) args.getSerializable(KEY_FRAGMENT_CLASS);
        profileFlag = (ProfileFlag) args.getSerializable("profile_flag");
    }
    
    @Override
    public void setSelfInfo(@NonNull SetSelfInfoRequest request) {
        delegate.setSelfInfo(request);
    }
}
