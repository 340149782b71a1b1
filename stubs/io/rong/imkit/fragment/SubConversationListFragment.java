// Stand-in for Rong IMKit (io.rong.imkit.fragment.SubConversationListFragment): all conversations
// of the type named by the activity's rong://<package>/subconversationlist?type=<name> data.
package io.rong.imkit.fragment;

import java.util.HashMap;
import java.util.Map;

import io.rong.imlib.model.Conversation;

public class SubConversationListFragment extends ConversationListFragment {
    @Override
    Map<Conversation.ConversationType, Boolean> listedTypes() {
        Map<Conversation.ConversationType, Boolean> types = new HashMap<>();
        for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
            if (getUri() != null && type.getName().equals(getUri().getQueryParameter("type"))) types.put(type, false);
        }
        return types;
    }
}
