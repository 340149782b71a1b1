/*
 * Pager adapter that gives one page per UrlData entry and picks the page fragment by the entry's
 * type. FragmentStatePagerAdapter calls getCount() and getItem() as pages are needed. It can save
 * and destroy off-screen fragments, so getItem() may run again for a position it already served.
 */
package com.caldelia.sheban.business.urlviewer;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.caldelia.sheban.core.exception.WTFException;

import java.util.List;

final class UrlPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Stored by reference, not copied. getCount() and getItem() read it on every call, so a caller
     * that changes the list must call notifyDataSetChanged().
     */
    private final List<UrlData> urlDataList;


    public UrlPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull List<UrlData> urlDataList) {
        super(fragmentManager);
        this.urlDataList = urlDataList;
    }

    @Override
    public int getCount() {
        return urlDataList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // position comes from the pager and lies in 0 to getCount() - 1, so get() stays in range
        // while the list is unchanged.
        UrlData urlData = urlDataList.get(position);
        // IMAGE maps to UrlImageFragment, BURN to UrlBurnFragment and VIDEO to UrlVideoFragment. Any
        // other type throws WTFException, so the list must hold only these.
        switch (urlData.type) {
            case UrlData.UrlType.IMAGE:
                return UrlImageFragment.newInstance(urlData);
            case UrlData.UrlType.BURN:
                return UrlBurnFragment.newInstance(urlData);
            case UrlData.UrlType.VIDEO:
                return UrlVideoFragment.newInstance(urlData);
            default:
                throw new WTFException();
        }
    }
}
