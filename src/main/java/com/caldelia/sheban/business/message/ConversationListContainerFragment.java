/*
 * Hosts Rong's ConversationListFragment as a child of BaseFragment. When the child attaches, it
 * gets a conversation-list URI covering ten conversation types and this module's
 * ConversationItemAdapter. The title bar is shown with "消息". A pull to refresh reconnects Rong IM
 * with the account's token, and ConnectRefreshCallback stops the spinner on any outcome.
 */
package com.caldelia.sheban.business.message;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.caldelia.sheban.app.BaseFragment;
import com.caldelia.sheban.business.account.AccountManager;
import com.caldelia.sheban.library.rong.RongUriBuilder;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

import java.util.HashMap;
import java.util.Map;

public final class ConversationListContainerFragment extends BaseFragment {
    @Override
    @Nullable
    protected Class<? extends Fragment> getChildFragmentClass() {
        return ConversationListFragment.class;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        title_bar.setVisibility(View.VISIBLE);
        title_bar.setCenterText("消息");
        title_bar.title_divider_view.setVisibility(View.VISIBLE);

        // Each refresh starts a new connect with the token AccountManager holds at that moment;
        // the callback keeps this fragment so it can reach swipe_refresh_layout.
        swipe_refresh_layout.setOnRefreshListener(() -> RongIM.connect(AccountManager.getInstance().getRongToken(), new ConnectRefreshCallback(ConversationListContainerFragment.this)));
    }

    @Override
    protected boolean isSwipeRefreshEnabled() {
        return false;
    }

    @Override
    protected void onFragmentAttached(@NonNull Fragment fragment) {
        super.onFragmentAttached(fragment);
        // The cast holds because getChildFragmentClass names ConversationListFragment as the child
        // type.
        ConversationListFragment listFragment = ((ConversationListFragment) fragment);
        Map<String, String> supportedConversation = new HashMap<>();
        // Every listed type maps to "false"; in Rong IM's conversation-list URI that marks the
        // type as not gathered, so each conversation of these ten types gets its own row.
        supportedConversation.put(Conversation.ConversationType.NONE.getName(), "false");
        supportedConversation.put(Conversation.ConversationType.PRIVATE.getName(), "false");
        supportedConversation.put(Conversation.ConversationType.DISCUSSION.getName(), "false");
        supportedConversation.put(Conversation.ConversationType.GROUP.getName(), "false");
        supportedConversation.put(Conversation.ConversationType.CHATROOM.getName(), "false");
        supportedConversation.put(Conversation.ConversationType.CUSTOMER_SERVICE.getName(), "false");
        supportedConversation.put(Conversation.ConversationType.SYSTEM.getName(), "false");
        supportedConversation.put(Conversation.ConversationType.APP_PUBLIC_SERVICE.getName(), "false");
        supportedConversation.put(Conversation.ConversationType.PUBLIC_SERVICE.getName(), "false");
        supportedConversation.put(Conversation.ConversationType.PUSH_SERVICE.getName(), "false");
        Uri uri = RongUriBuilder.build("conversationlist", supportedConversation);
        // The URI selects which conversations are listed; the adapter replaces the default row
        // rendering with ConversationItemAdapter's portrait and badge handling.
        listFragment.setUri(uri);
        listFragment.setAdapter(new ConversationItemAdapter(context));
    }
}
