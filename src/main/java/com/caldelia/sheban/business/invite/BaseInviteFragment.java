/*
 * Abstract paging list fragment that shows invite items and turns each item action into a network
 * request, toast, dialog or screen launch. Rows from the paging base class are wrapped by
 * createDataEntity into top or regular entities and drawn by InviteAdapter, which onViewCreated
 * wires back to this fragment as its item listener. Peer-detail and chat requests that fail with
 * code 10010 open an AccessDialogFragment. Its tag and Bundle are read back in onAccessGranted, so
 * the tag strings and bundle keys on both sides must stay in step. Deletion is confirmed through a
 * MessageDialogFragment and carried out in onOk.
 */
package com.caldelia.sheban.business.invite;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldelia.sheban.R;
import com.caldelia.sheban.analytics.AnalyticsEvents;
import com.caldelia.sheban.app.BaseListFragment;
import com.caldelia.sheban.app.BasePagingRequestFragment;
import com.caldelia.sheban.business.access.AccessDialogFragment;
import com.caldelia.sheban.business.account.AccountManager;
import com.caldelia.sheban.business.auth.AuthGuideFragment;
import com.caldelia.sheban.business.dialog.MessageDialogFragment;
import com.caldelia.sheban.business.share.ShareDialogFragment;
import com.caldelia.sheban.business.urlviewer.UrlData;
import com.caldelia.sheban.business.urlviewer.UrlViewerFragment;
import com.caldelia.sheban.business.user.UserFragment;
import com.caldelia.sheban.business.vip.VipFragment;
import com.caldelia.sheban.common.ObjectUtils;
import com.caldelia.sheban.core.libraries.Libraries;
import com.caldelia.sheban.core.util.ActivityUtils;
import com.caldelia.sheban.core.util.UiUtils;
import com.caldelia.sheban.flag.BoolFlags;
import com.caldelia.sheban.net.exception.ResponseCodeException;
import com.caldelia.sheban.net.model.BasePagingResponse;
import com.caldelia.sheban.net.model.broadcast.GetBroadcastResponse;
import com.caldelia.sheban.net.model.broadcast.InviteData;
import com.caldelia.sheban.net.model.homepage.PeerInfoBasicResponse;
import com.caldelia.sheban.net.model.user.GetPermissionResponse;
import com.caldelia.sheban.view.adapter.DataEntity;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

/**
 * Invite base view
 */
public abstract class BaseInviteFragment<InvitePagingResponse extends BasePagingResponse<InviteData>>
        extends BasePagingRequestFragment<InviteData, InvitePagingResponse, DataEntity, InviteAdapter>
        implements InviteItemView.OnItemActionListener, AccessDialogFragment.AccessCallback,MessageDialogFragment.ActionListener{


    /**
     * Subclasses return true to show the delete control on each row. onViewCreated copies the
     * value into the adapter's showDelete, so a change takes effect only when the view is next
     * created.
     */
    protected boolean isFooterEnabled() {
        return false;
    }

    @Override
    protected boolean isSwipeRefreshEnabled() {
        return true;
    }

    /**
     * Bundle keys shared by the dialog launches and onAccessGranted: INVITE_DATA_KEY holds a whole
     * serialized InviteData, while INVITE_UID_KEY holds only a peer uid string.
     */
    private static final String INVITE_DATA_KEY = "invite_data";
    private static final String INVITE_UID_KEY = "invite_uid";
    private static final String USER_KEY = "user";
    private static final String INVITE_USER_KEY = "invite_user";

    /**
     * Own items only get a toast. Any other uid goes through openPeerDetail, which checks access
     * before opening the profile.
     */
    @Override
    public void onAvatarClick(@NonNull InviteData inviteData) {
        if(ObjectUtils.equal(inviteData.uid, AccountManager.getInstance().getUid())){
            UiUtils.instance.showToast(context,"不能查看自己的详情");
        }else{
            openPeerDetail(inviteData);
        }

    }

    /**
     * Same flow as openPeerDetail, but for a supporter's uid, which has no InviteData of its own.
     * The dialog Bundle carries only the uid under INVITE_UID_KEY, and the dialog uses the tag
     * "invite_user" rather than "user".
     */
    @Override
    public void onSupporterClick(String peerId, InviteData inviteData) {
        if(ObjectUtils.equal(peerId, AccountManager.getInstance().getUid())){
            UiUtils.instance.showToast(context,"不能查看自己的详情");
        }else {
            // On success the profile opens for the peer_uid taken from the response's data.
            performRequest(httpClient.homepageApi.getPeerContact(peerId, 2),1,
                    contact -> ActivityUtils.INSTANCE.startBaseActivityIntent(this, UserFragment.createIntent(contact.data.peer_uid, null)),
                    throwable -> {
                        if(throwable instanceof ResponseCodeException){
                            ResponseCodeException codeException=(ResponseCodeException) throwable;
                            if(codeException.code== 10010){   //没有权限的请求
                                // The error payload is parsed as PeerInfoBasicResponse. Its price,
                                // permission, title, message and contents are copied into a new
                                // GetPermissionResponse, the type AccessDialogFragment.Builder
                                // takes.
                                PeerInfoBasicResponse response= Libraries.INSTANCE.getGson().fromJson(codeException.data,PeerInfoBasicResponse.class);
                                GetPermissionResponse permissionResponse=new GetPermissionResponse();
                                permissionResponse.data=new GetPermissionResponse.Data();
                                permissionResponse.data.price=response.data.price;
                                permissionResponse.data.permission=response.data.permission;
                                permissionResponse.data.permission_title=response.data.permission_title;
                                permissionResponse.data.permission_msg=response.data.permission_msg;
                                permissionResponse.data.contents=response.data.contents;
                                Bundle bundle=new Bundle();
                                bundle.putString(INVITE_UID_KEY,peerId);
                                // A non-empty peer_uid in the error data picks the "invite_user"
                                // dialog with a delayed hint, which onAccessGranted handles.
                                // Otherwise the "where_hint" dialog is shown.
                                if(!TextUtils.isEmpty(response.data.peer_uid)){
                                    AccessDialogFragment.Builder.create("invite_user", permissionResponse).setId(peerId).setDelayHint(true).show(getChildFragmentManager(),bundle);
                                }else {
                                    AccessDialogFragment.Builder.create("where_hint", permissionResponse).setId(peerId).show(getChildFragmentManager(),bundle);
                                }
                            }
                        }


                    }, null, null);
        }
    }

    /**
     * pos is passed unchanged as the starting index into the viewer. Nothing opens when
     * buildUrlData finds no images.
     */
    @Override
    public void onImageClick(@NonNull InviteData inviteData, int pos) {
        List<UrlData> urlDataList = buildUrlData(inviteData);
        if (!urlDataList.isEmpty()) {
            ActivityUtils.INSTANCE.startBaseActivityIntent(this, UrlViewerFragment.newIntent(urlDataList, pos));
        }
    }

    /**
     * A chat is only attempted when the peer's sex differs from the account's. A same-sex peer
     * gets a string-resource toast and no request is sent.
     */
    @Override
    public void onChatClick(@NonNull InviteData inviteData) {
        AnalyticsEvents.ClickEvents.trackEvent(AnalyticsEvents.ClickEvents.userDetailClickMessage);
        boolean checkSex= AccountManager.getInstance().getSex()!=inviteData.sex;//是否是异性
        if(inviteData!=null&&checkSex) {
            // On success a RongIM private chat opens directly with the peer's uid and nickname.
            performRequest(httpClient.userApi.getPermission(1, inviteData.uid, null), 1, response -> {
                RongIM.getInstance().startPrivateChat(context, inviteData.uid, inviteData.nickname);
            }, throwable -> {
                if(throwable instanceof ResponseCodeException){
                    ResponseCodeException codeException=(ResponseCodeException) throwable;
                    // Here the error payload is already a GetPermissionResponse, so it goes
                    // straight to a "where_message" dialog. The whole InviteData rides in the
                    // Bundle so that onAccessGranted can start the chat later.
                    if(codeException.code== 10010){   //没有权限的请求
                        GetPermissionResponse response= Libraries.INSTANCE.getGson().fromJson(codeException.data,GetPermissionResponse.class);
                        Bundle bundle=new Bundle();
                        bundle.putSerializable(INVITE_DATA_KEY,inviteData);
                        AccessDialogFragment.Builder.create("where_message", response).setId(inviteData.uid).setClickEventName("event_name_user_detail_message").show(getChildFragmentManager(),bundle);
                    }
                }
            }, () ->{}, result -> {});
        }else {
            UiUtils.instance.showToast(context,R.string.samesex_prohibition);
        }
    }

    /**
     * Card clicks are ignored here. Subclasses may override this method.
     */
    @Override
    public void onCardClick(int selfType) {

    }

    /**
     * Nothing is deleted yet. The city and broadcast ids go into the Bundle under the keys that
     * onOk reads back once the "delete_broadcast" dialog is confirmed.
     */
    @Override
    public void onDeleteClick(InviteData inviteData) {
        Bundle bundle=new Bundle();
        bundle.putInt("cityID",inviteData.city_id);
        bundle.putInt("broadcastId",inviteData.broadcast_id);
        MessageDialogFragment.Builder.create("delete_broadcast","确定删除此条动态吗？").setOk("删除").setCancel("取消").show(getChildFragmentManager(),bundle);
    }

    /**
     * A true isLike only shows a toast. Otherwise supportBroadcast sends the like to the server.
     */
    @Override
    public void onLikeClick(@NonNull InviteData data, boolean isLike) {
        if (isLike) {
            UiUtils.instance.showToast(context,"已点赞");
        } else {
            supportBroadcast(data);
            //like broadcast
        }

    }

    @Override
    public void onShareClick(@NonNull InviteData inviteData) {
        ShareDialogFragment.showWithContent(getChildFragmentManager(),inviteData.share_title, inviteData.share_content, inviteData.share_url);
    }

    /**
     * For items with allow_join set, the checks run in order: hasLike, hasClose, own item, then
     * the sex check through BoolFlags.isChangedFromAccount. Only an item that passes all four is
     * joined. Items without allow_join open the peer detail instead, except the user's own.
     */
    @Override
    public void onLikeStateChanged(@NonNull InviteData inviteData, boolean hasLike,boolean hasClose) {
        if (BoolFlags.isSet(inviteData.allow_join)) {
            //if has sign in
            if (hasLike) {
                UiUtils.instance.showToast(context,"已报名");
            }
            else if(hasClose){
                UiUtils.instance.showToast(context,"已过期");
            }
            else if(ObjectUtils.equal(inviteData.uid, AccountManager.getInstance().getUid())){
                UiUtils.instance.showToast(context,"不能报名自己的动态");
            }
            else if(!BoolFlags.isChangedFromAccount(inviteData.sex)){
                UiUtils.instance.showToast(context,"不能报名同性的动态");
            }
            else {
                joinBroadcast(inviteData);
            }


        } else {
            //if self ,show different hint
            if(ObjectUtils.equal(inviteData.uid, AccountManager.getInstance().getUid())){
                UiUtils.instance.showToast(context,"不能查看自己的详情");
            }else {
                openPeerDetail(inviteData);
            }

        }
    }


    /**
     * open peer's detail page
     *
     * @param inviteData the peer's info
     */
    private void openPeerDetail(InviteData inviteData) {

        /* check if user can access the contact detail */
        performRequest(httpClient.homepageApi.getPeerContact(inviteData.uid, 2), 1,
                contact -> ActivityUtils.INSTANCE.startBaseActivityIntent(this, UserFragment.createIntent(contact.data.peer_uid, null)),
                throwable -> {
                    // Only a ResponseCodeException with code 10010 leads to a dialog. Any other
                    // failure is not handled in this callback.
                    if(throwable instanceof ResponseCodeException){
                        ResponseCodeException codeException=(ResponseCodeException) throwable;
                        if(codeException.code== 10010){   //没有权限的请求
                            PeerInfoBasicResponse response=Libraries.INSTANCE.getGson().fromJson(codeException.data,PeerInfoBasicResponse.class);
                            GetPermissionResponse permissionResponse=new GetPermissionResponse();
                            permissionResponse.data=new GetPermissionResponse.Data();
                            permissionResponse.data.price=response.data.price;
                            permissionResponse.data.permission=response.data.permission;
                            permissionResponse.data.permission_title=response.data.permission_title;
                            permissionResponse.data.permission_msg=response.data.permission_msg;
                            permissionResponse.data.contents=response.data.contents;
                            Bundle bundle=new Bundle();
                            // The whole InviteData is stored so that the "user" case in
                            // onAccessGranted can read its uid back.
                            bundle.putSerializable(INVITE_DATA_KEY,inviteData);
                            // A non-empty peer_uid picks the "user" dialog with a delayed hint.
                            // Otherwise "where_hint" is shown, as in onSupporterClick.
                            if(!TextUtils.isEmpty(response.data.peer_uid)){
                                AccessDialogFragment.Builder.create("user", permissionResponse).setId(inviteData.uid).setDelayHint(true).show(getChildFragmentManager(),bundle);
                            }else {
                                AccessDialogFragment.Builder.create("where_hint", permissionResponse).setId(inviteData.uid).show(getChildFragmentManager(),bundle);
                            }
                        }
                    }



                }, null, null);
    }

    /**
     * Sends action 2 with the broadcast id as a string. On success the data object itself is
     * marked joined and its join_num raised by one. notifyDataSetChanged then redraws every row,
     * since only the object, not its position, is at hand. No error callback is given, so a
     * failure leaves the item unchanged.
     */
    private void joinBroadcast(@NonNull InviteData data) {
        performRequest(httpClient.userApi.addAction(2, data.broadcast_id + ""), 0, res -> {
            data.is_joined = 1;
            data.join_num+=1;
            adapter.notifyDataSetChanged();
        }, null, null, null);

    }

    /**
     * Same pattern as joinBroadcast, but with action 1, updating is_supported and support_num.
     */
    private void supportBroadcast(@NonNull InviteData data) {
        performRequest(httpClient.userApi.addAction(1, data.broadcast_id + ""), 0, res -> {
            data.is_supported = 1;
            data.support_num += 1;
            adapter.notifyDataSetChanged();
        }, null, null, null);

    }

    /**
     * Looks only at positions 0 to 2 of img_data, as returned by ObjectUtils.getOrNull. Each
     * non-null URL gets the next index from 0 with no gaps. For example, if position 1 is null,
     * the URL at position 2 gets index 1, so an index and a position in img_data can differ.
     */
    @NonNull
    private List<UrlData> buildUrlData(@NonNull InviteData inviteData) {
        List<UrlData> urlDataList = new ArrayList<>();
        String url1 = ObjectUtils.getOrNull(inviteData.img_data, 0);
        String url2 = ObjectUtils.getOrNull(inviteData.img_data, 1);
        String url3 = ObjectUtils.getOrNull(inviteData.img_data, 2);
        int index = 0;
        if (url1 != null) {
            urlDataList.add(new UrlData(index++, 1, url1, 0, inviteData.uid, false, false));
        }
        if (url2 != null) {
            urlDataList.add(new UrlData(index++, 1, url2, 0, inviteData.uid, false, false));
        }
        if (url3 != null) {
            urlDataList.add(new UrlData(index++, 1, url3, 0, inviteData.uid, false, false));
        }
        return urlDataList;
    }

    /**
     * Returns loading id 2 for every refresh, unlike the 1 and 0 passed with the item-action
     * requests.
     */
    @Override
    protected int getLoadingId(@NonNull BaseListFragment.RefreshParams refreshParams) {
        return 2;
    }

    /**
     * Supplies the list adapter. onViewCreated casts adapter to InviteAdapter, so this must keep
     * returning one.
     */
    @Override
    protected @NonNull
    InviteAdapter createAdapter() {
        return new InviteAdapter();
    }

    /**
     * Delegates to createDataEntity so subclasses can change the mapping while the paging base
     * class keeps calling convertEntity.
     */
    @Override
    @NonNull
    protected DataEntity convertEntity(@NonNull InviteData o) {
        return createDataEntity(o);
    }

    /**
     * A TopItem becomes a TYPE_TOP entity and anything else becomes TYPE_ITEM. InviteAdapter uses
     * this type to choose both the layout and the view the data is cast for.
     */
    @NonNull
    protected DataEntity createDataEntity(@NonNull InviteData data) {
        if (data instanceof GetBroadcastResponse.RootData.TopItem) {
            return new DataEntity(InviteAdapter.TYPE_TOP, data);
        } else {
            return new DataEntity(InviteAdapter.TYPE_ITEM, data);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The listener and showDelete are set after super.onViewCreated. InviteAdapter copies both
        // into each row every time it binds one.
        super.onViewCreated(view, savedInstanceState);
        ((InviteAdapter) adapter).listener = this;
        ((InviteAdapter) adapter).showDelete = isFooterEnabled();
    }

    /**
     * set ok button action
     *
     * @param tag  dialog tag
     * @param args dialog bundle data
     */
    @Override
    public boolean onOk(@NonNull String tag, @NonNull Bundle args) {
        // Each known tag leads to its own action. Any other tag does nothing, and true is still
        // returned.
        if (TextUtils.equals(tag, "enroll_male")) {
            ActivityUtils.INSTANCE.startFragment(this, VipFragment.class);
        } else if (TextUtils.equals(tag, "enroll_female")) {
            ActivityUtils.INSTANCE.startFragment(this, AuthGuideFragment.class);
        } else if (TextUtils.equals(tag, "delete_broadcast")){
            // Deletes using the ids stored by onDeleteClick and reloads the list once the call
            // succeeds. A failure leaves the list as it is.
            performRequest(httpClient.broadcastApi.deleteBroadcast(args.getInt("broadcastId"),
                    args.getInt("cityID")), 0, res -> {
                refresh();
            }, null, null, null);
        }

        return true;
    }

    /**
     * Cancel and the third button take no action and return true for every tag.
     */
    @Override
    public boolean onCancel(@NonNull String tag, @NonNull Bundle args) {
        return true;
    }


    @Override
    public boolean onThird(@NonNull String tag, @NonNull Bundle args) {
        return true;
    }

    /**
     * The tag selects which Bundle layout to read, matching the method that opened the dialog.
     */
    @Override
    public void onAccessGranted(@NonNull String tag, @NonNull GetPermissionResponse response, @NonNull Bundle args) {
        switch (tag) {
            case "invite_user":
                String uid = args.getString(INVITE_UID_KEY);
                // putPermission defaults to true, so unless the Bundle holds false, the granted
                // permission response is handed on to the profile screen.
                boolean delayHint = args.getBoolean("putPermission", true);
                if (null != uid) {
                    if (delayHint) {
                        ActivityUtils.INSTANCE.startBaseActivityIntent(this, UserFragment.createIntent(uid, response));
                    } else {
                        ActivityUtils.INSTANCE.startBaseActivityIntent(this, UserFragment.createIntent(uid, null));
                    }
                }
                break;
            // Same as "invite_user", except the uid comes from the stored InviteData.
            case "user":
                InviteData inviteData = (InviteData) args.getSerializable(INVITE_DATA_KEY);
                boolean delayHint2 = args.getBoolean("putPermission", true);
                if (null != inviteData) {
                    if (delayHint2) {
                        ActivityUtils.INSTANCE.startBaseActivityIntent(this, UserFragment.createIntent(inviteData.uid, response));
                    } else {
                        ActivityUtils.INSTANCE.startBaseActivityIntent(this, UserFragment.createIntent(inviteData.uid, null));
                    }
                }
                break;
            // Starts the chat that onChatClick could not open before access was granted.
            case "where_message":
                //have permission send message
                InviteData inveteData = (InviteData) args.getSerializable(INVITE_DATA_KEY);
                if (null != inveteData) {
                    RongIM.getInstance().startPrivateChat(context, inveteData.uid, inveteData.nickname);
                }
                break;
            // Any other tag, "where_hint" among them, needs no follow-up here.
            default:
                break;
        }
    }
}
