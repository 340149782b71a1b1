/*
 * Banner click handler that opens a web view page, using the link and title of the banner entry at
 * the clicked position in the stored response.
 */
package com.caldelia.sheban.business.invite;

import com.caldelia.sheban.business.webview.WebViewFragment;
import com.caldelia.sheban.core.util.ActivityUtils;
import com.caldelia.sheban.net.model.broadcast.GetBroadcastResponse;
import com.youth.banner.listener.OnBannerListener;

class InviteBannerClickListener implements OnBannerListener {
    final InviteFragment fragment;
    final GetBroadcastResponse response;

    InviteBannerClickListener(InviteFragment fragment, GetBroadcastResponse response) {
        this.fragment = fragment;
        this.response = response;
    }

    @Override
    public void OnBannerClick(Object data, int position) {
        // position indexes response.data.banner_data directly, so it must lie within that list's
        // range.
        ActivityUtils.INSTANCE.startBaseActivityIntent(fragment, WebViewFragment.createUrlTitleIntent(response.data.banner_data.get(position).link_url,response.data.banner_data.get(position).title));
    }
}
