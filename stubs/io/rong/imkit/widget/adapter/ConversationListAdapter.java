// Stand-in for Rong IMKit (io.rong.imkit.widget.adapter.ConversationListAdapter): conversation
// rows built in code: a portrait with an unread badge on the left or right (per the provider tag)
// around the conversation provider's view.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.RongContext;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imkit.widget.ProviderContainerView;
import io.rong.imkit.widget.provider.IContainerItemProvider;

public class ConversationListAdapter extends BaseAdapter<UIConversation> {
    private OnPortraitItemClick onPortraitItemClick;

    public ConversationListAdapter(Context context) { super(context); }

    public void setOnPortraitItemClick(OnPortraitItemClick listener) { onPortraitItemClick = listener; }

    @Override
    protected View newView(Context context, int position, ViewGroup group) {
        ViewHolder h = new ViewHolder();
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(dp(context, 12), dp(context, 8), dp(context, 12), dp(context, 8));
        h.layout = layout;
        h.leftImageView = new AsyncImageView(context);
        h.unReadMsgCountIcon = new ImageView(context);
        h.unReadMsgCount = new TextView(context);
        h.leftUnReadView = badge(context, h.unReadMsgCountIcon, h.unReadMsgCount);
        h.leftImageLayout = portrait(context, h.leftImageView, h.leftUnReadView);
        h.contentView = new ProviderContainerView(context);
        h.rightImageView = new AsyncImageView(context);
        h.unReadMsgCountRightIcon = new ImageView(context);
        h.unReadMsgCountRight = new TextView(context);
        h.rightUnReadView = badge(context, h.unReadMsgCountRightIcon, h.unReadMsgCountRight);
        h.rightImageLayout = portrait(context, h.rightImageView, h.rightUnReadView);
        layout.addView(h.leftImageLayout);
        layout.addView(h.contentView, new LinearLayout.LayoutParams(0, -2, 1));
        layout.addView(h.rightImageLayout);
        h.contentView.setPadding(dp(context, 10), 0, dp(context, 10), 0);
        layout.setTag(h);
        return layout;
    }

    @Override
    protected void bindView(View v, int position, UIConversation data) {
        ViewHolder h = (ViewHolder) v.getTag();
        String type = data.getConversationType().getName();
        IContainerItemProvider provider = RongContext.getInstance().getConversationTemplate(type);
        if (provider == null) return;
        provider.bindView(h.contentView.inflate(provider), position, data);
        int side = RongContext.getInstance().getConversationProviderTag(type).portraitPosition();
        boolean right = side == 2;
        h.leftImageLayout.setVisibility(side == 1 ? View.VISIBLE : View.GONE);
        h.rightImageLayout.setVisibility(right ? View.VISIBLE : View.GONE);
        (right ? h.rightImageView : h.leftImageView).setAvatar(data.getIconUrl() == null ? null : data.getIconUrl().toString(),
                RongContext.resourceId(v.getContext(), "rc_default_portrait", "drawable"));
        (right ? h.rightImageLayout : h.leftImageLayout).setOnClickListener(view -> {
            if (onPortraitItemClick != null) onPortraitItemClick.onPortraitItemClick(view, data);
        });
        View badge = right ? h.rightUnReadView : h.leftUnReadView;
        badge.setVisibility(data.getUnReadMessageCount() > 0 ? View.VISIBLE : View.GONE);
        int count = data.getUnReadMessageCount();
        (right ? h.unReadMsgCountRight : h.unReadMsgCount).setText(count > 99 ? "99+" : String.valueOf(count));
    }

    protected void setUnReadViewLayoutParams(View view, UIConversation.UnreadRemindType type) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = params.height = dp(view.getContext(), type == UIConversation.UnreadRemindType.REMIND_WITH_COUNTING ? 18 : 9);
        view.setLayoutParams(params);
    }

    private static View badge(Context context, ImageView icon, TextView count) {
        FrameLayout badge = new FrameLayout(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        icon.setImageDrawable(dot);
        icon.setScaleType(ImageView.ScaleType.FIT_XY);
        count.setTextColor(Color.WHITE);
        count.setTextSize(10);
        count.setGravity(Gravity.CENTER);
        badge.addView(icon, new FrameLayout.LayoutParams(-1, -1));
        badge.addView(count, new FrameLayout.LayoutParams(-1, -1));
        return badge;
    }

    private static View portrait(Context context, AsyncImageView image, View badge) {
        FrameLayout layout = new FrameLayout(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        layout.addView(image, new FrameLayout.LayoutParams(dp(context, 48), dp(context, 48), Gravity.CENTER));
        layout.addView(badge, new FrameLayout.LayoutParams(dp(context, 18), dp(context, 18), Gravity.TOP | Gravity.END));
        layout.setLayoutParams(new LinearLayout.LayoutParams(dp(context, 56), dp(context, 56)));
        return layout;
    }

    static int dp(Context context, int dp) { return Math.round(dp * context.getResources().getDisplayMetrics().density); }

    public interface OnPortraitItemClick {
        void onPortraitItemClick(View v, UIConversation data);

        boolean onPortraitItemLongClick(View v, UIConversation data);
    }

    public class ViewHolder {
        public View layout, leftImageLayout, rightImageLayout, leftUnReadView, rightUnReadView;
        public AsyncImageView leftImageView, rightImageView;
        public TextView unReadMsgCount, unReadMsgCountRight;
        public ImageView unReadMsgCountIcon, unReadMsgCountRightIcon;
        public ProviderContainerView contentView;
    }
}
