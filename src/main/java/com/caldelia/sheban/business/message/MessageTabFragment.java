/*
 * Message tab that hosts ConversationListContainerFragment as its child. It reconnects Rong IM
 * each time the tab becomes visible again and logs a page view on every resume.
 */
package com.caldelia.sheban.business.message;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.caldelia.sheban.analytics.AnalyticsEvents.PvEvents;
import com.caldelia.sheban.app.BaseFragment;
import com.caldelia.sheban.business.account.AccountManager;

public final class MessageTabFragment extends BaseFragment {
    @Override
    @Nullable
    protected Class<? extends Fragment> getChildFragmentClass() {
        return ConversationListContainerFragment.class;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change to visible reconnects; hiding the tab does nothing.
        if (!hidden) {
            AccountManager.getInstance().connectIm();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        PvEvents.trackPageView(PvEvents.message);
    }
}
