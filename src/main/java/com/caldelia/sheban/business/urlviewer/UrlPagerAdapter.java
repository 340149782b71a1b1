package com.caldelia.sheban.business.urlviewer;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.caldelia.sheban.core.exception.WTFException;

import java.util.List;

/**
 * One page per UrlData entry. The list is kept as passed in, so its size is the page count.
 */
final class UrlPagerAdapter extends FragmentStatePagerAdapter {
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
        UrlData urlData = urlDataList.get(position);
        // Type 1 maps to UrlImageFragment, 2 to UrlBurnFragment and 3 to UrlVideoFragment. Any
        // other type throws WTFException, so the list must hold only these.
        switch (urlData.type) {
            case 1:
                return UrlImageFragment.newInstance(urlData);
            case 2:
                return UrlBurnFragment.newInstance(urlData);
            case 3:
                return UrlVideoFragment.newInstance(urlData);
            default:
                throw new WTFException();
        }
    }
}
