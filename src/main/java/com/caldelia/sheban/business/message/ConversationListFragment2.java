/*
 * Hosts the IM kit's sub conversation list under a title bar whose text depends on the
 * conversation type. onParseArguments reads the "type" query parameter from the launching intent's
 * data URI into a field. onViewCreated then maps that value against the SDK's conversation type
 * names to pick a title string, shows the title bar and wires its back icon. If no branch matches,
 * the title falls back to fixed text.
 */
package com.caldelia.sheban.business.message;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment;

import io.rong.imkit.fragment.SubConversationListFragment;
import io.rong.imlib.model.Conversation;

public final class ConversationListFragment2 extends BaseFragment {
    /**
     * Stays null when the intent carries no data URI or no "type" parameter; null equals no type
     * name, so the fallback title is used.
     */
    private String type;

    @Override
    protected void onParseArguments(@NonNull Intent intent, @NonNull Bundle arguments) {
        super.onParseArguments(intent, arguments);

        // onViewCreated reads type; if this method has not run first, type stays null and only the
        // fallback title can appear.
        Uri uri = intent.getData();
        if (uri != null) {
            type = uri.getQueryParameter("type");
        }

    }

    @Nullable
    @Override
    protected Class<? extends Fragment> getChildFragmentClass() {
        // The base class is given the SDK's sub conversation list as the class of its child
        // fragment.
        return SubConversationListFragment.class;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        title_bar.setVisibility(View.VISIBLE);

        // Zero means no string resource was chosen; the NONE branch leaves it at zero on purpose,
        // so NONE and unknown types both get the fallback title.
        int titleRes = 0;
        if (Conversation.ConversationType.NONE.getName().equals(type))
            ;
        else if (Conversation.ConversationType.PRIVATE.getName().equals(type))
            titleRes = R.string.rc_conversation_list_my_private_conversation;
        else if (Conversation.ConversationType.DISCUSSION.getName().equals(type))
            titleRes = R.string.rc_conversation_list_my_discussion;
        else if (Conversation.ConversationType.GROUP.getName().equals(type))
            titleRes = R.string.rc_conversation_list_my_group;
        else if (Conversation.ConversationType.CHATROOM.getName().equals(type))
            titleRes = R.string.rc_conversation_list_my_chatroom;
        else if (Conversation.ConversationType.CUSTOMER_SERVICE.getName().equals(type))
            titleRes = R.string.rc_conversation_list_my_customer_service;
        else if (Conversation.ConversationType.SYSTEM.getName().equals(type))
            titleRes = R.string.rc_conversation_list_system_conversation;
        else if (Conversation.ConversationType.APP_PUBLIC_SERVICE.getName().equals(type))
            titleRes = R.string.rc_conversation_list_app_public_service;
        else if (Conversation.ConversationType.PUBLIC_SERVICE.getName().equals(type))
            titleRes = R.string.rc_conversation_list_public_service;
        else if (Conversation.ConversationType.PUSH_SERVICE.getName().equals(type))
            titleRes = R.string.rc_conversation_list_app_public_service;

        // A zero id cannot be passed to setText as a resource, so the fallback goes through
        // setCenterText as literal text.
        if (titleRes == 0)
            title_bar.setCenterText("消息");
        else
            title_bar.center_text_view.setText(titleRes);

        // The back icon hands the tap to the hosting activity's back handling.
        title_bar.setLeftIcon(R.drawable.title_bar_back_black, view1 -> activity.onBackPressed());
    }
}
