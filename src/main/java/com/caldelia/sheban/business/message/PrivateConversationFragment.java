/*
 * Screen for one Rong IM conversation. It reads title and targetId from the launching Intent's URI
 * and hosts SystemConversationFragment as the chat view. For "/conversation/private" URIs it asks
 * the server for peer-contact access; a 10010 error opens an AccessDialogFragment. That dialog's
 * grant callbacks return here to open a user screen or invite screen, or to close the activity.
 * Red-packet events from the message providers arrive on the main thread through EventBus. They
 * load the packet detail to choose between the open dialog and the detail screen.
 */
package com.caldelia.sheban.business.message;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment;
import com.caldelia.sheban.business.access.AccessDialogFragment;
import com.caldelia.sheban.business.account.AccountManager;
import com.caldelia.sheban.business.invite.PeerInviteFragment;
import com.caldelia.sheban.business.redpacket.RedPacketDetailFragment;
import com.caldelia.sheban.business.redpacket.RedPacketOpenDialogFragment;
import com.caldelia.sheban.business.redpacket.RedPacketOpenEvent;
import com.caldelia.sheban.business.redpacket.RedPacketSendEvent;
import com.caldelia.sheban.business.user.UserFragment;
import com.caldelia.sheban.common.ObjectUtils;
import com.caldelia.sheban.core.libraries.Libraries;
import com.caldelia.sheban.core.util.ActivityUtils;
import com.caldelia.sheban.core.util.UiUtils;
import com.caldelia.sheban.flag.BoolFlags;
import com.caldelia.sheban.net.exception.ResponseCodeException;
import com.caldelia.sheban.net.model.homepage.PeerContactResponse;
import com.caldelia.sheban.net.model.user.GetPermissionResponse;
import com.caldelia.sheban.net.model.user.RedBagDetailResponse;

import io.rong.imlib.model.Message;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class PrivateConversationFragment extends BaseFragment implements AccessDialogFragment.AccessCodeCallback {
    /**
     * Set in onParseArguments from the Intent data; it stays null when the Intent carries no URI,
     * which also leaves title and targetId null.
     */
    private Uri uri;
    private String title;
    private String targetId;

    /**
     * Fetches the packet detail, then routes by entry point. The open button always goes to the
     * detail screen. Tapping a sent-packet bubble opens the claim dialog only when the status is 0
     * and the message was received.
     */
    private void openRedPacket(@Nullable String packetId, @NonNull Message.MessageDirection messageDirection, boolean isOpenBtnPressed) {
        // A null or empty id stops here with a toast, and no request is made.
        if (ObjectUtils.isEmpty(packetId)) {
            UiUtils.instance.showToast(context, "红包 id 为空");
            return;
        }
        performRequest(
                httpClient.userApi.getRedBagDetail(packetId),
                1,
                (RedBagDetailResponse gRedPacketResponse) -> {
                    if (isOpenBtnPressed) {
                        ActivityUtils.instance.startBaseActivityIntent(this, RedPacketDetailFragment.newIntent(gRedPacketResponse));
                    } else {
                        // Example: a received packet with status 0 shows
                        // RedPacketOpenDialogFragment; the same packet seen by its sender (SEND
                        // direction), or any non-zero status, opens RedPacketDetailFragment
                        // instead.
                        if (gRedPacketResponse.data.status == 0 && messageDirection == Message.MessageDirection.RECEIVE) {
                            RedPacketOpenDialogFragment.showDialog(getChildFragmentManager(), gRedPacketResponse);
                        } else {
                            ActivityUtils.instance.startBaseActivityIntent(this, RedPacketDetailFragment.newIntent(gRedPacketResponse));
                        }
                    }
                },
                null,
                null,
                null
        );
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(@NonNull RedPacketSendEvent event) {
        // Only events from red_packet_send_message_provider act; any other providerKey is ignored.
        switch (event.providerKey) {
            case "red_packet_send_message_provider": {
                openRedPacket(event.message.getRedPackageID(), event.uiMessage.getMessageDirection(), false);
                break;
            }
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    @Nullable
    protected Class<? extends Fragment> getChildFragmentClass() {
        // The conversation UI itself is SystemConversationFragment, attached as this fragment's
        // child.
        return SystemConversationFragment.class;
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(@NonNull RedPacketOpenEvent event) {
        // Same as the send-event handler, but with isOpenBtnPressed true, so the detail screen
        // always opens.
        switch (event.providerKey) {
            case "red_packet_open_message_provider": {
                openRedPacket(event.message.getRedPackageID(), event.uiMessage.getMessageDirection(), true);
                break;
            }
        }
    }

    @Override
    protected void onParseArguments(@NonNull Intent intent, @NonNull Bundle fallbackArguments) {
        super.onParseArguments(intent, fallbackArguments);
        uri = intent.getData();
        // A missing query parameter leaves title or targetId null.
        if (uri != null) {
            title = uri.getQueryParameter("title");
            targetId = uri.getQueryParameter("targetId");
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(@NonNull ClassNameEvent event) {
        if (event.targetClassName.equals(TextMessageProvider.class.getName())) {
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(@NonNull ItemInfo event) {
        if (event.name.equals(TextMessageProvider.class.getName())) {
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConversationUserInfoEvent userInfoEvent) {
        // An event for the signed-in user's own id shows a toast; events for any other id do
        // nothing in this handler.
        if (userInfoEvent.userId != null && userInfoEvent.userId.equals(AccountManager.getInstance().getUid())) {
            UiUtils.instance.showToast(context, "不能查看自己的用户详情");
        }
    }

    @Override
    public void onAccessGranted(@NonNull String eventName, @NonNull GetPermissionResponse response, @NonNull Bundle bundle) {
        // Each branch reads its own Bundle key: "user" uses "uid" and passes the permission
        // response on, the class-name event uses "s" and passes null, and "invite" uses "uid" plus
        // "broadcast_id".
        if ("user".equals(eventName)) {
            String uid = bundle.getString("uid");
            if (ObjectUtils.isNotEmpty(uid)) {
                ActivityUtils.instance.startBaseActivityIntent(this, UserFragment.createIntent(uid, response));
            }
        } else if (eventName.equals(PrivateConversationFragment.class.getName())) {
            String peerUid = bundle.getString("s");
            if (ObjectUtils.isNotEmpty(peerUid)) {
                ActivityUtils.instance.startBaseActivityIntent(this, UserFragment.createIntent(peerUid, null));
            }
        } else if ("invite".equals(eventName)) {
            String uid = bundle.getString("uid");
            int broadcastId = bundle.getInt("broadcast_id");
            // Bundle.getInt returns 0 for a missing key, so an invite without broadcast_id is
            // dropped; a broadcast_id of 42 is passed on as the string "42".
            if (ObjectUtils.isNotEmpty(uid) && broadcastId != 0) {
                ActivityUtils.instance.startBaseActivityIntent(this, PeerInviteFragment.createIntent(uid, broadcastId + ""));
            }
        }
    }

    @Override
    public void onAccessGrantedWithCode(@NonNull String eventName, @NonNull GetPermissionResponse response, @NonNull Bundle bundle, int code) {
        // This event name matches the dialog opened in onViewCreated; code 2 finishes the whole
        // hosting activity, and any other code leaves it open.
        if ("message_conversation".equals(eventName) && code == 2) {
            getActivity().finish();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        title_bar.setVisibility(View.VISIBLE);
        title_bar.setCenterText(title);
        title_bar.setLeftIcon(R.drawable.title_bar_back_black, v -> activity.onBackPressed());
        if (uri != null && uri.getPath() != null) {
            // Only the private-conversation path triggers the peer-contact check; other paths just
            // show the chat.
            if (TextUtils.equals(uri.getPath(), "/conversation/private")) {
                performRequest(
                        httpClient.homepageApi.getPeerContact(targetId, 1),
                        1,
                        (PeerContactResponse response) -> {

                        },
                        throwable -> {
                            if (throwable instanceof ResponseCodeException) {
                                ResponseCodeException exception = ((ResponseCodeException) throwable);
                                // For code 10010, exception.data holds a GetPermissionResponse as
                                // JSON, which the shared Gson parses to fill the access dialog;
                                // other errors are ignored. Example: a VIP user with a real name
                                // can always cancel, since both terms are false whichever way the
                                // switch is set.
                                if (exception.code == 10010) {
                                    // Cancel is disabled when (not VIP and isAccountSwitchOff)
                                    // or (no real name and not isAccountSwitchOff), since && binds
                                    // before ||.
                                    AccessDialogFragment.Builder.create("message_conversation", Libraries.INSTANCE.getGson().fromJson(exception.data, GetPermissionResponse.class))
                                            .setId(targetId)
                                            .setClickEventName("event_name_user_detail_message")
                                            .setDisableCancel(!AccountManager.getInstance().isVip && BoolFlags.isAccountSwitchOff() || !AccountManager.getInstance().hasRealName && !BoolFlags.isAccountSwitchOff())
                                            .show(getChildFragmentManager(), null);
                                }
                            }
                        },
                        () -> {

                        },
                        disposable -> {

                        }
                );
            }
        }
    }
}
