// Stand-in for Rong IMKit (io.rong.imkit.fragment.ConversationListFragment): the user's
// conversations with unread counts, as last synced. The uri (rong://<package>/conversationlist
// ?<type name>=true|false) picks the types listed; "true" gathers a type into one row that opens
// the sub list. Syncs on resume and refreshes when the client's data changes.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class ConversationListFragment extends Fragment {
    private final Runnable refresh = this::refresh;
    private Uri uri;
    private ConversationListAdapter adapter;

    public void setUri(Uri uri) { this.uri = uri; }
    public void setAdapter(ConversationListAdapter adapter) { this.adapter = adapter; }
    public ConversationListAdapter onResolveAdapter(Context context) { return new ConversationListAdapter(context); }

    public Uri getUri() { return uri != null ? uri : requireActivity().getIntent().getData(); }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        // This stub builds a bare ListView in code and only gives it the rc_list id, while IMKit
        // inflates its own conversation-list layout for this fragment.
        list.setId(RongContext.resourceId(inflater.getContext(), "rc_list", "id"));
        if (adapter == null) adapter = onResolveAdapter(inflater.getContext());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> open(view, adapter.getItem(position)));
        adapter.setOnPortraitItemClick(new ConversationListAdapter.OnPortraitItemClick() {
            @Override public void onPortraitItemClick(View v, UIConversation data) { open(v, data); }
            @Override public boolean onPortraitItemLongClick(View v, UIConversation data) { return false; }
        });
        return list;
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

    /** Each listed type, mapped to whether it is gathered into one row. */
    Map<Conversation.ConversationType, Boolean> listedTypes() {
        Map<Conversation.ConversationType, Boolean> types = new HashMap<>();
        Uri uri = getUri();
        for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
            String value = uri == null ? "false" : uri.getQueryParameter(type.getName());
            if (value != null) types.put(type, "true".equals(value));
        }
        return types;
    }

    private void refresh() {
        Context context = getContext();
        if (context == null) return;
        Map<Conversation.ConversationType, Boolean> types = listedTypes();
        Map<Conversation.ConversationType, UIConversation> gathered = new HashMap<>();
        List<UIConversation> rows = new ArrayList<>();
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                for (Conversation c : conversations) {
                    Boolean gather = types.get(c.getConversationType());
                    UIConversation row = gather == Boolean.TRUE ? gathered.get(c.getConversationType()) : null;
                    if (row != null) row.addGathered(c);
                    else if (gather != null) rows.add(row = UIConversation.obtain(context, c, gather));
                    if (gather == Boolean.TRUE) gathered.put(c.getConversationType(), row);
                }
            }

            @Override public void onError(RongIMClient.ErrorCode errorCode) { }
        });
        adapter.clear();
        adapter.addCollection(rows);
        adapter.notifyDataSetChanged();
    }

    private void open(View view, UIConversation row) {
        if (row.getConversationGatherState()) RongIM.getInstance().startSubConversationList(view.getContext(), row.getConversationType());
        else RongIM.getInstance().startConversation(view.getContext(), row.getConversationType(), row.getConversationTargetId(), row.getUIConversationTitle());
    }
}
