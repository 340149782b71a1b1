/*
 * Supplies the pages of the profile-edit pager from a static tab list chosen by sex. getCount,
 * getItem and getPageTitle all index the same female or male list. Each page is a
 * ProfileEditHostFragment that wraps that tab's content class and carries the shared ProfileFlag.
 */
package com.caldelia.sheban.business.profile.update;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.caldelia.sheban.business.profile.content.ProfileContentFemaleBasicFragment;
import com.caldelia.sheban.business.profile.content.ProfileContentMaleBasicFragment;
import com.caldelia.sheban.business.profile.content.ProfileFlag;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

final class ProfilePagerAdapter extends FragmentPagerAdapter {
    private final boolean isFemale;
    /**
     * Static and shared by every adapter instance; each pair is a content fragment class and its
     * tab title, filled once in the static block.
     */
    private static List<Pair<Class<? extends Fragment>, String>> femaleTabs = new ArrayList<>();
    private static List<Pair<Class<? extends Fragment>, String>> maleTabs = new ArrayList<>();
    private final ProfileFlag profileFlag;
    
    static {
        femaleTabs.add(new Pair<>(ProfileContentFemaleBasicFragment.class, "基础资料"));
        
        maleTabs.add(new Pair<>(ProfileContentMaleBasicFragment.class, "基础资料"));
        
    }
    
    public ProfilePagerAdapter(@NonNull FragmentManager fm, boolean isFemale, @NonNull ProfileFlag profileFlag) {
        super(fm);
        this.isFemale = isFemale;
        this.profileFlag = profileFlag;
    }
    
    @Override
    public int getCount() {
        // Each list holds exactly one entry, so the pager shows a single page.
        return (isFemale ? femaleTabs : maleTabs).size();
    }
    
    @Override
    public Fragment getItem(int pos) {
        // 拿到类型
        Class<? extends Fragment> klass = (isFemale ? femaleTabs : maleTabs).get(pos).getFirst();
        // 编辑窗用
        return ProfileEditHostFragment.newInstance(klass, profileFlag);
    }
    
    @Override
    public @Nullable
    CharSequence getPageTitle(int pos) {
        return (isFemale ? femaleTabs : maleTabs).get(pos).getSecond();
    }
}
