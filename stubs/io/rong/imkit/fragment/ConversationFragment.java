// Stand-in for Rong IMKit (io.rong.imkit.fragment.ConversationFragment): the chat named by the
// activity's rong://<package>/conversation/<type>?targetId=.. data: messages (rc_list) over the
// input bar (rc_extension), built in code with the app's ids. Syncs on resume, refreshes when the
// client's data changes and marks the chat read while it is shown.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.util.List;
import java.util.Locale;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongExtension;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.AutoRefreshListView;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class ConversationFragment extends Fragment {
    private final Runnable refresh = this::refresh;
    private Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
    private String targetId;
    private MessageListAdapter adapter;
    private RongExtension extension;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = requireActivity().getIntent().getData();
        if (uri == null || uri.getLastPathSegment() == null) return;
        targetId = uri.getQueryParameter("targetId");
        conversationType = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
    }

    public MessageListAdapter onResolveAdapter(Context context) { return new MessageListAdapter(context); }
    public String getTargetId() { return targetId; }
    public Conversation.ConversationType getConversationType() { return conversationType; }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        AutoRefreshListView list = new AutoRefreshListView(context);
        list.setId(RongContext.resourceId(context, "rc_list", "id"));
        list.setDivider(null);
        list.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        list.setAdapter(adapter = onResolveAdapter(context));
        extension = new RongExtension(context);
        extension.setId(RongContext.resourceId(context, "rc_extension", "id"));
        extension.setFragment(this);
        extension.setConversation(conversationType, targetId);
        root.addView(list, new LinearLayout.LayoutParams(-1, 0, 1));
        root.addView(extension, -1, -2);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        RongIMClient.addObserver(refresh);
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIMClient.getInstance().syncMessages();
    }

    @Override
    public void onStop() {
        RongIMClient.removeObserver(refresh);
        super.onStop();
    }

    /** Sends the input's text; if that fails the text goes back into the input. */
    public void onSendToggleClick(View view, String text) {
        Message message = Message.obtain(targetId, conversationType, TextMessage.obtain(text));
        RongIMClient.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override public void onAttached(Message message) { }
            @Override public void onSuccess(Message message) { }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                if (getContext() == null) return;
                extension.getInputEditText().setText(text);
                Toast.makeText(getContext(), "发送失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void refresh() {
        if (targetId == null || adapter == null) return;
        if (isResumed()) RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId, null);
        // Loads every stored message of the chat in one call, whereas the kit's fragment loads
        // history in pages as the list is pulled down.
        RongIMClient.getInstance().getLatestMessages(conversationType, targetId, Integer.MAX_VALUE, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                adapter.clear();
                for (Message message : messages) adapter.add(UIMessage.obtain(message));
                adapter.notifyDataSetChanged();
            }

            @Override public void onError(RongIMClient.ErrorCode errorCode) { }
        });
    }
}
