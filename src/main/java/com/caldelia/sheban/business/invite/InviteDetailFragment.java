/*
 * Shows one invitation. A header InviteItemView is filled from the first page of a paged
 * broadcast-detail request for inviteId, and a list of joined users appears below it. The header
 * reports like, join, chat, avatar, supporter, image and share actions back here. Each action is
 * checked against the signed-in account before it calls the user or homepage API. When a profile
 * or chat request fails with code 10010, the error data becomes an AccessDialogFragment.
 * onAccessGranted later finishes the action using the dialog's type string and the Bundle shown
 * with it.
 */
package com.caldelia.sheban.business.invite;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseListFragment;
import com.caldelia.sheban.app.BasePagingRequestFragment;
import com.caldelia.sheban.business.access.AccessDialogFragment;
import com.caldelia.sheban.business.account.AccountManager;
import com.caldelia.sheban.business.share.ShareDialogFragment;
import com.caldelia.sheban.business.urlviewer.UrlData;
import com.caldelia.sheban.business.urlviewer.UrlViewerFragment;
import com.caldelia.sheban.business.user.UserFragment;
import com.caldelia.sheban.common.ObjectUtils;
import com.caldelia.sheban.core.adapter.SimpleAdapter;
import com.caldelia.sheban.core.adapter.SimpleItem;
import com.caldelia.sheban.core.libraries.Libraries;
import com.caldelia.sheban.core.util.ActivityUtils;
import com.caldelia.sheban.core.util.UiUtils;
import com.caldelia.sheban.flag.BoolFlags;
import com.caldelia.sheban.net.exception.ResponseCodeException;
import com.caldelia.sheban.net.model.broadcast.GetBroadcastDetailResponse;
import com.caldelia.sheban.net.model.broadcast.InviteData;
import com.caldelia.sheban.net.model.homepage.PeerInfoBasicResponse;
import com.caldelia.sheban.net.model.user.GetPermissionResponse;
import com.caldelia.sheban.analytics.AnalyticsEvents.ClickEvents;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Observable;
import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

public final class InviteDetailFragment extends BasePagingRequestFragment<InviteData.JoinUsers, GetBroadcastDetailResponse, SimpleItem<InviteData.JoinUsers>, InviteDetailAdapter>
        implements AccessDialogFragment.AccessCallback, InviteItemView.OnItemActionListener, SimpleAdapter.SimpleOnItemClickListener<InviteData.JoinUsers> {
    private static final String INVITE_ID_KEY = "invite_id";
    private static final String INVITE_DATA_KEY = "invite_data";
    private static final String INVITE_UID_KEY = "invite_uid";
    /**
     * USER_TYPE, INVITE_USER_TYPE and the "where_message" literal must match the case labels in
     * onAccessGranted, or a granted dialog does nothing.
     */
    private static final String INVITE_USER_TYPE = "invite_user";
    private static final String USER_TYPE = "user";
    /**
     * Read from the intent in onParseArguments, defaulting to 0 when the extra is missing, and
     * sent with every page request.
     */
    private int inviteId;
    @BindView(R.id.invite_item_view)
    InviteItemView inviteItemView;

    public static Intent createIntent(int inviteId) {
        // The fragment class travels in the intent next to the id, which onParseArguments later
        // reads back under INVITE_ID_KEY.
        return new Intent().putExtra("fragment_class", InviteDetailFragment.class).putExtra(INVITE_ID_KEY, inviteId);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.invite_detail_fragment;
    }

    private void joinInvite(@NonNull InviteData data) {
        // broadcast_id is sent as a string. On success the same InviteData object is updated in
        // place with the joined flag and count, instead of being fetched again.
        performRequest(httpClient.userApi.addAction(2, data.broadcast_id + ""), 0, response -> {
            data.is_joined = 1;
            data.join_num++;
            inviteItemView.setData(data);
            adapter.notifyDataSetChanged();
        }, null, null, null);
    }

    @NonNull
    private List<UrlData> buildImageUrls(@NonNull InviteData data) {
        List<UrlData> urlsData = new ArrayList<>();
        String avatar = ObjectUtils.getOrNull(data.img_data, 0);
        String introduce1 = ObjectUtils.getOrNull(data.img_data, 1);
        String introduce2 = ObjectUtils.getOrNull(data.img_data, 2);
        int originPosition = 0;
        if (avatar != null) {
            urlsData.add(new UrlData(0, 1, avatar, 0, data.uid, false, false));
            // The next image after the first takes position 1.
            originPosition = 1;
        }
        if (introduce1 != null) {
            urlsData.add(new UrlData(originPosition, 1, introduce1, 0, data.uid, false, false));
            ++originPosition;
        }
        if (introduce2 != null) {
            urlsData.add(new UrlData(originPosition, 1, introduce2, 0, data.uid, false, false));
        }
        return urlsData;
    }

    private void openUserDetail(InviteData item) {
        // On success, the profile is opened for the peer_uid returned by the server, not for
        // item.uid.
        performRequest(httpClient.homepageApi.getPeerInfoBasic(item.uid), 1, data -> ActivityUtils.instance.startBaseActivityIntent(InviteDetailFragment.this,
                        UserFragment.createIntent(data.data.peer_uid, null)),
                throwable -> {
                    // On code 10010, the exception's data is parsed as PeerInfoBasicResponse. Its
                    // permission fields are copied into a new GetPermissionResponse, which is the
                    // type AccessDialogFragment.Builder.create accepts.
                    if (throwable instanceof ResponseCodeException && ((ResponseCodeException) throwable).code == 10010) {
                        PeerInfoBasicResponse info = Libraries.INSTANCE.getGson().fromJson(((ResponseCodeException) throwable).data, PeerInfoBasicResponse.class);
                        GetPermissionResponse response1 = new GetPermissionResponse();
                        GetPermissionResponse.Data data = new GetPermissionResponse.Data();
                        response1.data = data;
                        response1.data.price = info.data.price;
                        response1.data.permission = info.data.permission;
                        response1.data.permission_title = info.data.permission_title;
                        response1.data.permission_msg = info.data.permission_msg;
                        response1.data.contents = info.data.contents;
                        Bundle bundle = new Bundle();
                        // The whole InviteData is stored so that the USER_TYPE branch of
                        // onAccessGranted can read its uid back.
                        bundle.putSerializable(INVITE_DATA_KEY, item);
                        // A non-empty peer_uid shows the USER_TYPE dialog, whose grant opens the
                        // profile. Otherwise the "where_hint" dialog is shown, and since
                        // onAccessGranted has no case for that type, granting it starts nothing
                        // here.
                        if (!TextUtils.isEmpty(info.data.peer_uid)) {
                            AccessDialogFragment.Builder.create(USER_TYPE, response1)
                                    .setId(item.uid)
                                    .setDelayHint(true)
                                    .show(getChildFragmentManager(), bundle);
                        } else {
                            AccessDialogFragment.Builder.create("where_hint", response1)
                                    .setId(item.uid)
                                    .show(getChildFragmentManager(), bundle);
                        }
                    }
                }, null, null);
    }

    @Override
    public void onAvatarClick(@NonNull InviteData data) {
        // A user cannot open their own profile from here.
        if (ObjectUtils.equal(data.uid, AccountManager.getInstance().getUid())) {
            UiUtils.instance.showToast(context, "不能查看自己的详情");
        } else {
            openUserDetail(data);
        }
    }

    @Override
    public void onCardClick(int position) {

    }

    @Override
    public void onDeleteClick(InviteData item) {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The back icon hands off to the activity's back handling.
        title_bar.setVisibility(View.VISIBLE);
        title_bar.setLeftIcon(R.drawable.title_bar_back_black, view1 -> activity.onBackPressed());
        title_bar.setCenterText("邀约详情");
        title_bar.title_divider_view.setVisibility(View.VISIBLE);
        // refresh() runs last, after the list click listener is set, so the first page loads once
        // the view is fully set up.
        adapter.setSimpleOnItemClickListener(this);
        refresh();
    }

    @Override
    protected void onParseArguments(@NonNull Intent intent, @NonNull Bundle savedInstanceState) {
        super.onParseArguments(intent, savedInstanceState);
        onParseIntentArgs(intent, new String[]{INVITE_ID_KEY});
        // Defaults to 0 if the intent has no invite id.
        inviteId = intent.getIntExtra(INVITE_ID_KEY, 0);
    }

    @NonNull
    @Override
    protected InviteDetailAdapter createAdapter() {
        return new InviteDetailAdapter();
    }

    @Override
    protected boolean isSwipeRefreshEnabled() {
        return true;
    }

    @Override
    protected Observable<GetBroadcastDetailResponse> createRequest(@NonNull BaseListFragment.RefreshParams refresh) {
        // getPageIndex and inviteId choose the page. The same request fills both the header and
        // the list of joined users.
        return httpClient.broadcastApi.getBroadcastDetail(getPageIndex(), inviteId);
    }

    protected void supportInvite(@NonNull InviteData data) {
        // Likes the invitation. As with joining, the flag and count are updated locally after the
        // request succeeds.
        performRequest(httpClient.userApi.addAction(1, data.broadcast_id + ""), 0, response -> {
            data.is_supported = 1;
            data.support_num++;
            // Support updates the header view directly, while join also redraws the list.
            inviteItemView.setData(data);
        }, null, null, null);
    }

    @Override
    @NonNull
    protected SimpleItem<InviteData.JoinUsers> convertEntity(@NonNull InviteData.JoinUsers item) {
        return new SimpleItem<>(item);
    }

    @Override
    protected void onPageResponse(@NonNull GetBroadcastDetailResponse response, @NonNull BaseListFragment.RefreshParams refresh) {
        super.onPageResponse(response, refresh);
        // Only a refresh, meaning the first page, fills the header and attaches this fragment as
        // its listener. Later pages only add list items through super.
        if (!refresh.refresh) {
            return;
        }
        inviteItemView.setData(response.data);
        inviteItemView.listener = this;
    }

    @Override
    public void onChatClick(@NonNull InviteData data) {
        ClickEvents.trackEvent(ClickEvents.userDetailClickMessage);
        // Chat is allowed only when the account's sex differs from data.sex. Otherwise a toast is
        // shown and no request is made.
        boolean ok = AccountManager.getInstance().getSex() != data.sex;
        if (data == null || !ok) {
            UiUtils.instance.showToast(context, R.string.samesex_prohibition);
            return;
        }
        // If the permission check succeeds, a RongIM private chat opens. On code 10010, a
        // "where_message" dialog is shown instead, and granting it opens the same chat in
        // onAccessGranted.
        performRequest(httpClient.userApi.getPermission(1, data.uid, null), 1, response -> RongIM.getInstance().startPrivateChat(context, data.uid, data.nickname), throwable -> {
                    if (throwable instanceof ResponseCodeException && ((ResponseCodeException) throwable).code == 10010) {
                        GetPermissionResponse response = Libraries.INSTANCE.getGson().fromJson(((ResponseCodeException) throwable).data, GetPermissionResponse.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(INVITE_DATA_KEY, data);
                        AccessDialogFragment.Builder.create("where_message", response)
                                .setId(data.uid)
                                .setClickEventName("event_name_user_detail_message")
                                .show(getChildFragmentManager(), bundle);
                    }
                }, () -> {
                },
                response -> {
                });
    }

    @Override
    public void onItemClick(@NotNull SimpleAdapter<InviteData.JoinUsers> adapter, @NotNull View view, int position) {
        // Reads the JoinUsers entry behind the clicked row; a null entry returns early.
        InviteData.JoinUsers joinUsers = adapter.getItem(position).getData();
        if (joinUsers == null) {
            return;

        }
    }

    @Override
    public void onAccessGranted(@NonNull String type, @NonNull GetPermissionResponse response, @NonNull Bundle extras) {
        switch (type) {
            //头像详情界面查看权限。
            case USER_TYPE:
                final InviteData data = (InviteData) extras.getSerializable(INVITE_DATA_KEY);
                // If the "putPermission" key is missing, it counts as true, and the granted
                // response is passed to UserFragment. When it is false, null is passed.
                boolean putPermission = extras.getBoolean("putPermission", true);
                if (data != null) {
                    if (putPermission) {
                        ActivityUtils.instance.startBaseActivityIntent(this, UserFragment.createIntent(data.uid, response));
                    } else {
                        ActivityUtils.instance.startBaseActivityIntent(this, UserFragment.createIntent(data.uid, null));
                    }
                }
                break;
            case "where_message":
                // Reads back the InviteData that onChatClick stored with the dialog.
                InviteData messageData = (InviteData) extras.getSerializable(INVITE_DATA_KEY);
                if (messageData != null) {
                    RongIM.getInstance().startPrivateChat(context, messageData.uid, messageData.nickname);
                }
                break;
            //Invite列表查看权限。
            case INVITE_USER_TYPE:
                // The supporter flow stores only the uid string, not an InviteData, so this branch
                // reads INVITE_UID_KEY.
                final String uid = extras.getString(INVITE_UID_KEY);
                final boolean put_permission = extras.getBoolean("putPermission", true);
                if (uid != null) {
                    if (put_permission) {
                        ActivityUtils.instance.startBaseActivityIntent(this, UserFragment.createIntent(uid, response));

                    } else {
                        ActivityUtils.instance.startBaseActivityIntent(this, UserFragment.createIntent(uid, null));
                    }
                }
                break;
        }
    }

    @Override
    public void onImageClick(@NonNull InviteData data, int position) {
        // The position from the header becomes the viewer's starting index. Nothing opens when no
        // images were collected.
        List<UrlData> urlData = buildImageUrls(data);
        if (!urlData.isEmpty()) {
            ActivityUtils.instance.startBaseActivityIntent(this, UrlViewerFragment.newIntent(urlData, position));
        }
    }

    @Override
    public void onLikeClick(@NonNull InviteData item, boolean reported) {
        // A true reported flag means the invitation is already liked, so only a toast is shown.
        if (reported) {
            UiUtils.instance.showToast(context, "已点赞");
        } else {
            supportInvite(item);
        }
    }

    @Override
    public void onLikeStateChanged(@NonNull InviteData data, boolean reported, boolean overdue) {
        // If joining is closed, the button opens the author's profile instead. If it is open, the
        // checks run in order: already signed up, expired, own invitation, sex check, and only
        // then the join request.
        boolean isOpen = BoolFlags.isSet(data.allow_join);
        //进入用户详情界面。
        if (!isOpen) {
            if (ObjectUtils.equal(data.uid, AccountManager.getInstance().getUid())) {
                UiUtils.instance.showToast(context, "不能查看自己的详情");
            } else {
                openUserDetail(data);
            }
        } else if (reported) {
            UiUtils.instance.showToast(context, "已报名");
        } else if (overdue) {
            UiUtils.instance.showToast(context, "已过期");

        } else if (ObjectUtils.equal(data.uid, AccountManager.getInstance().getUid())) {
            UiUtils.instance.showToast(context, "不能报名自己的动态");
        } else if (!BoolFlags.isChangedFromAccount(data.sex)) {
            UiUtils.instance.showToast(context, "不能报名同性的动态");
        } else {
            joinInvite(data);
        }
    }

    @Override
    protected int getLoadingId(@NonNull BaseListFragment.RefreshParams refresh) {
        // Every page request uses loading id 2, whether it is a refresh or not.
        return 2;
    }

    @Override
    public void onSupporterClick(String supporterId, InviteData data) {
        if (ObjectUtils.equal(supporterId, AccountManager.getInstance().getUid())) {
            UiUtils.instance.showToast(context, "不能查看自己的详情");
        } else {
            // Follows the same steps as openUserDetail, but for supporterId. It stores only the
            // uid under INVITE_UID_KEY, so a granted INVITE_USER_TYPE dialog opens that user.
            performRequest(httpClient.homepageApi.getPeerInfoBasic(supporterId), 1, data1 -> {
                ActivityUtils.instance.startBaseActivityIntent(InviteDetailFragment.this, UserFragment.createIntent(data1.data.peer_uid, null));
            }, throwable -> {
                if (throwable instanceof ResponseCodeException && ((ResponseCodeException) throwable).code == 10010) {
                    PeerInfoBasicResponse info = Libraries.INSTANCE.getGson().fromJson(((ResponseCodeException) throwable).data, PeerInfoBasicResponse.class);
                    GetPermissionResponse permissionResponse = new GetPermissionResponse();
                    GetPermissionResponse.Data permissionData = new GetPermissionResponse.Data();
                    permissionResponse.data = permissionData;
                    permissionResponse.data.price = info.data.price;
                    permissionResponse.data.permission = info.data.permission;
                    permissionResponse.data.permission_title = info.data.permission_title;
                    permissionResponse.data.permission_msg = info.data.permission_msg;
                    permissionResponse.data.contents = info.data.contents;
                    Bundle bundle = new Bundle();
                    bundle.putString(INVITE_UID_KEY, supporterId);
                    if (!TextUtils.isEmpty(info.data.peer_uid)) {
                        AccessDialogFragment.Builder.create(INVITE_USER_TYPE, permissionResponse)
                                .setId(supporterId)
                                .setDelayHint(true)
                                .show(getChildFragmentManager(), bundle);
                    } else {
                        AccessDialogFragment.Builder.create("where_hint", permissionResponse)
                                .setId(supporterId)
                                .show(getChildFragmentManager(), bundle);
                    }
                }
            }, null, null);
        }
    }

    @Override
    public void onShareClick(@NonNull InviteData data) {
        // The title, content and URL for sharing come straight from the InviteData.
        ShareDialogFragment.showWithContent(getChildFragmentManager(), data.share_title, data.share_content, data.share_url);
    }

}
