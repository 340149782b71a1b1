// Stand-in for Rong IMKit (io.rong.imkit.widget.provider.PrivateConversationProvider): a private
// conversation's row: peer name, time of the latest message, its summary.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.utils.RongDateUtils;
import io.rong.imlib.model.UserInfo;

@ConversationProviderTag(conversationType = "private", portraitPosition = 1)
public class PrivateConversationProvider implements IContainerItemProvider.ConversationProvider<UIConversation> {
    @Override
    public View newView(Context context, ViewGroup group) {
        LinearLayout root = new LinearLayout(context), top = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView[] views = {text(context, 16, Color.BLACK), text(context, 12, Color.GRAY), text(context, 14, Color.GRAY)};
        top.addView(views[0], new LinearLayout.LayoutParams(0, -2, 1));
        top.addView(views[1]);
        root.addView(top);
        root.addView(views[2]);
        root.setTag(views);
        return root;
    }

    @Override
    public void bindView(View view, int position, UIConversation data) {
        TextView[] views = (TextView[]) view.getTag();
        views[0].setText(data.getUIConversationTitle());
        views[1].setText(RongDateUtils.getConversationFormatDate(data.getUIConversationTime(), view.getContext()));
        views[2].setText(data.getConversationContent());
    }

    @Override
    public String getTitle(String id) {
        UserInfo info = RongUserInfoManager.getInstance().getUserInfo(id);
        return info == null ? null : info.getName();
    }

    @Override
    public Uri getPortraitUri(String id) {
        UserInfo info = RongUserInfoManager.getInstance().getUserInfo(id);
        return info == null ? null : info.getPortraitUri();
    }

    private static TextView text(Context context, int sp, int color) {
        TextView view = new TextView(context);
        view.setTextSize(sp);
        view.setTextColor(color);
        view.setSingleLine(true);
        return view;
    }
}
