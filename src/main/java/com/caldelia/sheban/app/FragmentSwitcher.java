/*
 * Shows, switches and adds fragments inside container views of one FragmentManager. A fragment's
 * container is the id of its view's parent, so a fragment without an attached view counts as
 * container 0; ANY_CONTAINER (-1) matches all. showFragment replaces a container's contents,
 * switchFragment hides them and shows or adds the target, and addFragment always adds a new
 * instance; the variants without a container argument use the id from construction or
 * setContainerId. dispatchBackPressed walks down through visible BaseFragments so the innermost
 * one handles back first.
 */
package com.caldelia.sheban.app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.caldelia.sheban.core.exception.WTFException;
import com.caldelia.sheban.core.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public final class FragmentSwitcher {
    public static final int DEFAULT_CONTAINER = 0;
    private static final int ANY_CONTAINER = -1;
    @NonNull
    private final FragmentManager fragmentManager;
    private int containerId;

    FragmentSwitcher(@NonNull FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    @NonNull
    public <T extends Fragment> T showFragment(@NonNull Class<T> tClass, @NonNull String tag, @Nullable Bundle arguments) {
        return this.showFragmentInContainer(containerId, tClass, tag, arguments);
    }

    @NonNull
    public <T extends Fragment> T switchFragment(@NonNull Class<T> tClass, @NonNull String tag, @Nullable Bundle arguments) {
        return this.switchFragmentInContainer(containerId, tClass, tag, arguments);
    }

    @NonNull
    public <T extends Fragment> T addFragment(@NonNull Class<T> tClass, @NonNull String tag, @Nullable Bundle arguments) {
        return this.addFragmentInContainer(containerId, tClass, tag, arguments);
    }

    @NonNull
    public <T extends Fragment> T showFragmentInContainer(int containerId, @NonNull Class<T> tClass, @NonNull String tag, @Nullable Bundle arguments) {
        // A fragment with this tag and type in the container is returned as is, even when hidden;
        // otherwise every fragment in the container, of any type, is removed in the same
        // transaction as the add.
        final T currentFragment = findFragmentByTagInContainer(containerId, tClass, tag);
        if (currentFragment != null) {
            return currentFragment;
        }
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : findFragments(containerId, Fragment.class)) {
            transaction.remove(fragment);
        }

        final T newFragment = instantiateFragment(tClass, arguments);
        transaction.add(containerId, newFragment, tag);
        transaction.commit();
        return newFragment;
    }

    @NonNull
    public <T extends Fragment> T switchFragmentInContainer(int containerId, @NonNull Class<T> tClass, @NonNull String tag, @Nullable Bundle arguments) {
        T currentFragment = findFragmentByTagInContainer(containerId, tClass, tag);
        // Returned unchanged only when visible; a hidden match is shown again rather than
        // recreated.
        if (currentFragment != null && currentFragment.isVisible()) {
            return currentFragment;
        }

        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Each shown fragment in the container is hidden, and the target is shown or added in the
        // same commit.
        for (Fragment fragment : findFragments(containerId, Fragment.class)) {
            if (!fragment.isHidden()) {
                transaction.hide(fragment);
            }
        }

        if (currentFragment == null) {
            currentFragment = instantiateFragment(tClass, arguments);
            transaction.add(containerId, currentFragment, tag);
        } else {
            transaction.show(currentFragment);
        }
        transaction.commit();
        return currentFragment;
    }

    @NonNull
    public <T extends Fragment> T addFragmentInContainer(int containerId, @NonNull Class<T> tClass, @NonNull String tag, @Nullable Bundle arguments) {
        // No lookup is done, so two calls with one tag add two instances.
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        final T newFragment = instantiateFragment(tClass, arguments);
        transaction.add(containerId, newFragment, tag);
        transaction.commit();
        return newFragment;
    }

    @NonNull
    private <T extends Fragment> List<T> findFragments(int containerId, @NonNull Class<T> tClass) {
        List<T> fragmentList = new ArrayList<>();

        final List<Fragment> fragments = fragmentManager.getFragments();
        // Walks from the last fragment to the first, so later-added fragments come first in the
        // result.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            // Example: with containerId 0, a fragment whose view is not attached yet yields 0 and
            // matches.
            if ((containerId != ANY_CONTAINER && containerId != getContainerIdOf(fragment)) || !tClass.isInstance(fragment)) {
                continue;
            }
            fragmentList.add(tClass.cast(fragment));
        }

        return fragmentList;
    }

    @Nullable
    private <T extends Fragment> T findVisibleFragment(int containerId, @NonNull Class<T> tClass) {
        for (T fragment : findFragments(containerId, tClass)) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    @Nullable
    private <T extends Fragment> T findFragmentByTagInContainer(int containerId, @NonNull Class<T> tClass, @NonNull String tag) {
        for (T fragment : findFragments(containerId, tClass)) {
            if (tag.equals(fragment.getTag())) {
                return fragment;
            }
        }
        return null;
    }

    public <T extends Fragment> T findFragmentByTag(@NonNull Class<T> tClass, @NonNull String tag) {
        // Searches the whole manager regardless of container; a fragment of another type gives
        // null.
        final Fragment target = fragmentManager.findFragmentByTag(tag);
        return tClass.isInstance(target) ? tClass.cast(target) : null;
    }

    boolean dispatchBackPressed() {
        // Example: the switcher finds a visible BaseFragment, asks that fragment's own switcher
        // first, and calls its onBackPressed only if nothing below consumed the press.
        final Fragment fragment = findVisibleFragment(ANY_CONTAINER, Fragment.class);
        if (!(fragment instanceof com.caldelia.sheban.app.BaseFragment)) {
            return false;
        }
        final com.caldelia.sheban.app.BaseFragment baseFragment = (com.caldelia.sheban.app.BaseFragment) fragment;
        return baseFragment.getFragmentSwitcher().dispatchBackPressed() || baseFragment.onBackPressed();
    }

    private static int getContainerIdOf(@NonNull Fragment fragment) {
        final View view = fragment.getView();
        if (view == null) {
            // Views not yet created or not attached map to 0, the same value as DEFAULT_CONTAINER.
            return 0;
        }

        final ViewParent parent = view.getParent();
        if (parent == null) {
            return 0;
        }

        return ((ViewGroup) parent).getId();
    }

    @NonNull
    private static <T extends Fragment> T instantiateFragment(@NonNull Class<T> tClass, @Nullable Bundle arguments) {
        // Created reflectively with the application context and the given arguments; a null cast
        // result throws WTFException.
        final Fragment fragment = Fragment.instantiate(AppUtils.getApp(), tClass.getName(), arguments);
        final T newFragment = tClass.cast(fragment);
        if (newFragment == null) {
            throw new WTFException();
        }
        return newFragment;
    }
}
