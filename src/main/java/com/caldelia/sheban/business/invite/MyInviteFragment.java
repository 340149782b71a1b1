/*
 * Shows the signed-in user's own invitations as a paged list, with a back-button title bar and a
 * divider between cards. Each page comes from getBroadcastSelfPeer with the current page index,
 * the account uid and no broadcast id. Tapping the like control on one of the user's own
 * invitations opens its detail screen instead of changing the like. On anyone else's invitation
 * the tap goes to the base class.
 */
package com.caldelia.sheban.business.invite;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.caldelia.sheban.R;
import com.caldelia.sheban.business.account.AccountManager;
import com.caldelia.sheban.common.ObjectUtils;
import com.caldelia.sheban.core.util.ActivityUtils;
import com.caldelia.sheban.net.model.broadcast.GetBroadcastSelfPeerResponse;
import com.caldelia.sheban.net.model.broadcast.InviteData;
import com.caldelia.sheban.view.ListDividerDecoration;

import io.reactivex.Observable;

/**
 * 我的邀约
 */
public final class MyInviteFragment extends BaseInviteFragment<GetBroadcastSelfPeerResponse> {
    /**
     * Created once and reused, so a recreated view does not build a second divider object.
     */
    private ListDividerDecoration decoration;
    
    @Override
    public void onLikeStateChanged(@NonNull InviteData data, boolean like, boolean needHintToast) {
        // An invitation counts as the user's own when the card's uid equals the signed-in uid.
        if(ObjectUtils.equal(data.uid, AccountManager.getInstance().getUid())){
            // 自己的点击效果不同与其他人
            ActivityUtils.INSTANCE.startBaseActivityIntent(this, InviteDetailFragment.createIntent(data.broadcast_id));
        }else {
            super.onLikeStateChanged(data,like, needHintToast);
        }
    }

    @Override
    protected boolean isFooterEnabled() {
        return true;
    }

    @Override
    protected Observable<GetBroadcastSelfPeerResponse> createRequest(@NonNull RefreshParams params) {
        String uid = AccountManager.getInstance().getUid();
        // A missing uid is sent as an empty string rather than null.
        return httpClient.broadcastApi.getBroadcastSelfPeer(getPageIndex(), uid==null?"":uid,null);
    }

    @Override
    public void onCardClick(int position) {
        // The detail intent is built from the card position.
        ActivityUtils.INSTANCE.startBaseActivityIntent(this,InviteDetailFragment.createIntent(position));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title_bar.setVisibility(View.VISIBLE);
        title_bar.setLeftIcon(R.drawable.title_bar_back_black, v -> activity.onBackPressed());
        title_bar.setCenterText("我的邀约");

        //        ListDividerDecoration 添加分割线
        if(decoration==null){
            decoration = new ListDividerDecoration(activity,LinearLayoutManager.VERTICAL, DensityUtils.dip2px(activity,6), getResources().getColor(R.color.color_E9EBED));
        }
        // Removing before adding keeps a single copy when onViewCreated runs again on the same
        // recycler view.
        recycler_view.removeItemDecoration(decoration);
        recycler_view.addItemDecoration(decoration);

        // Loads the first page only after the title bar and divider are set up.
        refresh();
    }

}
