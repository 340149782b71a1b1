/*
 * Shows another user's invitations. The target uid and an optional broadcast id are read from the
 * launching intent that createIntent builds. Each request sends the page index, that uid and the
 * broadcast id. After the first successful fetch the broadcast id is cleared, so only the first
 * request carries it. The title bar, divider and card taps work as in the user's own invitation
 * list.
 */
package com.caldelia.sheban.business.invite;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.caldelia.sheban.R;
import com.caldelia.sheban.core.util.ActivityUtils;
import com.caldelia.sheban.net.model.broadcast.GetBroadcastSelfPeerResponse;
import com.caldelia.sheban.view.ListDividerDecoration;

import io.reactivex.Observable;

/**
 * TA 的邀约
 */
public final class PeerInviteFragment extends BaseInviteFragment<GetBroadcastSelfPeerResponse> {
    private static final String EXTRA_UID_KEY = "uid";
    /**
     * Reused across view recreations instead of being rebuilt.
     */
    private ListDividerDecoration decoration;

    @Override
    public void onCardClick(int position) {
        ActivityUtils.INSTANCE.startBaseActivityIntent(this,InviteDetailFragment.createIntent(position));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title_bar.setVisibility(View.VISIBLE);
        title_bar.setLeftIcon(R.drawable.title_bar_back_black, v -> activity.onBackPressed());
        title_bar.setCenterText("TA 的邀约");

//        ListDividerDecoration 添加分割线
        if(decoration==null){
            decoration = new ListDividerDecoration(activity,LinearLayoutManager.VERTICAL, DensityUtils.dip2px(activity,6),getResources().getColor(R.color.color_E9EBED));
        }
        // Remove-then-add keeps exactly one divider when the view is created again.
        recycler_view.removeItemDecoration(decoration);
        recycler_view.addItemDecoration(decoration);

        refresh();
    }

    //    传递 uid  broadcast_id
    public static Intent createIntent(@NonNull final String uid, @Nullable final String broadcast_id) {
        // "fragment_class" tells the hosting activity which fragment to show. uid and broadcast_id
        // are read back in onParseArguments under the same keys.
        return new Intent().putExtra("fragment_class", PeerInviteFragment.class)
                .putExtra(EXTRA_UID_KEY, uid)
                .putExtra("broadcast_id", broadcast_id);
    }



    @Override
    protected Observable<GetBroadcastSelfPeerResponse> createRequest(@NonNull RefreshParams params) {
        // uid and broadcastId must already be set by onParseArguments.
        return httpClient.broadcastApi.getBroadcastSelfPeer(getPageIndex(), uid,broadcastId);
    }

    /**
     * The uid of the user whose invitations are listed, taken from the launching intent.
     */
    private String uid;
    /**
     * Sent only until the first successful fetch, then null.
     */
    private String broadcastId;

    @Override
    protected void onParseArguments(@NonNull Intent intent, @NonNull Bundle arguments) {
        super.onParseArguments(intent, arguments);
        onParseIntentArgs(intent, EXTRA_UID_KEY);
        uid = intent.getStringExtra(EXTRA_UID_KEY);
        broadcastId = intent.getStringExtra("broadcast_id");
    }


    @Override
    protected void onFetchSuccess(@NonNull GetBroadcastSelfPeerResponse response, @NonNull RefreshParams params) throws Exception {
        super.onFetchSuccess(response, params);
        // Clearing it means later pages and refreshes query by uid alone.
        broadcastId = null;
    }
}
