/*
 * Rong conversation screen with two modes, chosen by conversation type. System conversations hide
 * the input extension and show message times. Other conversations hide times and may get a header
 * with today's date. The adapter is kept when created so onViewCreated can set its time flag.
 * onRedPacketClick opens the red-packet send screen for this conversation's target id.
 */
package com.caldelia.sheban.business.message;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.caldelia.sheban.R;
import com.caldelia.sheban.business.redpacket.RedPacketSendFragment;
import com.caldelia.sheban.core.util.ActivityUtils;
import com.caldelia.sheban.core.util.AppUtils;
import com.caldelia.sheban.flag.BoolFlags;
import com.caldelia.sheban.business.account.AccountManager;

import io.rong.imkit.RongExtension;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.utils.RongDateUtils;
import io.rong.imkit.widget.AutoRefreshListView;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.model.Conversation;

public final class SystemConversationFragment extends ConversationFragment {
    /**
     * Null until onResolveAdapter runs, which is why onViewCreated checks it first.
     */
    private ShowTimeMessageAdapter adapter;

    public void onRedPacketClick(@NonNull RongExtension extension) {
        ActivityUtils.instance.startBaseActivityIntent(this, RedPacketSendFragment.newIntent(this.getTargetId()));
    }

    @Override
    public MessageListAdapter onResolveAdapter(Context context) {
        adapter = new ShowTimeMessageAdapter(context);
        return adapter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // System conversations can't be replied to here, so their input bar is hidden if the
        // layout has one.
        if (getConversationType() == Conversation.ConversationType.SYSTEM) {
            RongExtension rcExtension = view.findViewById(R.id.rc_extension);
            if (rcExtension != null) {
                rcExtension.setVisibility(View.GONE);
            }
        } else {
            // The header is inflated, and its time text set, even when it isn't added to the list.
            View header = LayoutInflater.from(view.getContext()).inflate(R.layout.message_list_header, null);
            AutoRefreshListView listView = view.findViewById(R.id.rc_list);
            // A false sex flag from intToBool adds the header; a true flag, or a missing list
            // view, skips it.
            boolean isFemale = BoolFlags.intToBool(AccountManager.getInstance().getSex());
            if (listView != null && !isFemale) {
                listView.addHeaderView(header, null, false);
            }

            TextView time = header.findViewById(R.id.rc_time);
            if (time != null) {
                // Shows the current time formatted as a conversation date, not the time of any
                // message.
                time.setText(RongDateUtils.getConversationFormatDate(System.currentTimeMillis(), AppUtils.getApp()));
            }
        }
        if (adapter != null) {
            adapter.setShowTime(getConversationType() == Conversation.ConversationType.SYSTEM);
        }
    }
}
