// Stand-in for Rong IMKit (io.rong.imkit.widget.adapter.MessageListAdapter): chat rows built in
// code: a time line (first row, or over 3 minutes after the previous one), the sender's portrait on
// its side and the message provider's view. Clicks go to the app's listeners, then the provider.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.utils.RongDateUtils;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imkit.widget.ProviderContainerView;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class MessageListAdapter extends BaseAdapter<UIMessage> {
    public MessageListAdapter(Context context) { super(context); }

    @Override
    protected View newView(Context context, int position, ViewGroup group) {
        ViewHolder h = new ViewHolder();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = ConversationListAdapter.dp(context, 8), size = ConversationListAdapter.dp(context, 40);
        root.setPadding(pad, pad, pad, pad);
        h.time = new TextView(context);
        h.time.setTextColor(Color.GRAY);
        h.time.setGravity(Gravity.CENTER);
        h.layout = new LinearLayout(context);
        h.leftIconView = new AsyncImageView(context);
        h.rightIconView = new AsyncImageView(context);
        h.contentView = new ProviderContainerView(context);
        h.contentView.setPadding(pad, 0, pad, 0);
        h.layout.addView(h.leftIconView, size, size);
        h.layout.addView(h.contentView);
        h.layout.addView(h.rightIconView, size, size);
        root.addView(h.time, -1, -2);
        root.addView(h.layout, -1, -2);
        root.setTag(h);
        return root;
    }

    @Override
    protected void bindView(View v, int position, UIMessage data) {
        ViewHolder h = (ViewHolder) v.getTag();
        boolean gap = position == 0 || data.getSentTime() - getItem(position - 1).getSentTime() > 3 * 60 * 1000;
        h.time.setVisibility(gap ? View.VISIBLE : View.GONE);
        h.time.setText(RongDateUtils.getConversationFormatDate(data.getSentTime(), v.getContext()));
        IContainerItemProvider.MessageProvider provider = RongContext.getInstance().getMessageTemplate(data.getContent().getClass());
        ProviderTag tag = provider == null ? null : provider.getClass().getAnnotation(ProviderTag.class);
        h.layout.setVisibility(tag == null || tag.hide() ? View.GONE : View.VISIBLE);
        if (tag == null || tag.hide()) return;
        View view = h.contentView.inflate(provider);
        provider.bindView(view, position, data);
        boolean send = data.getMessageDirection() == Message.MessageDirection.SEND, center = tag.centerInHorizontal();
        h.layout.setGravity(center ? Gravity.CENTER_HORIZONTAL : send ? Gravity.END : Gravity.START);
        h.leftIconView.setVisibility(tag.showPortrait() && !center && !send ? View.VISIBLE : View.GONE);
        h.rightIconView.setVisibility(tag.showPortrait() && !center && send ? View.VISIBLE : View.GONE);
        UserInfo user = RongUserInfoManager.getInstance().getUserInfo(data.getSenderUserId());
        AsyncImageView icon = send ? h.rightIconView : h.leftIconView;
        icon.setAvatar(user == null || user.getPortraitUri() == null ? null : user.getPortraitUri().toString(),
                RongContext.resourceId(v.getContext(), "rc_default_portrait", "drawable"));
        RongIM.ConversationBehaviorListener behavior = RongContext.getInstance().getConversationBehaviorListener();
        RongIM.ConversationClickListener click = RongContext.getInstance().getConversationClickListener();
        icon.setOnClickListener(clicked -> {
            UserInfo sender = user != null ? user : new UserInfo(data.getSenderUserId(), null, null);
            if (behavior != null) behavior.onUserPortraitClick(clicked.getContext(), data.getConversationType(), sender);
            else if (click != null) click.onUserPortraitClick(clicked.getContext(), data.getConversationType(), sender, data.getTargetId());
        });
        h.contentView.setOnClickListener(clicked -> {
            boolean consumed = behavior != null ? behavior.onMessageClick(clicked.getContext(), view, data.getMessage())
                    : click != null && click.onMessageClick(clicked.getContext(), view, data.getMessage());
            if (!consumed) provider.onItemClick(view, position, data.getContent(), data);
        });
    }

    public class ViewHolder {
        public TextView time;
        public LinearLayout layout;
        public AsyncImageView leftIconView, rightIconView;
        public ProviderContainerView contentView;
    }
}
