/*
 * Changes how system-type conversations are shown in the Rong IM conversation list. For one fixed
 * target id, it replaces the title and portrait with the app name and a bundled asset icon, then
 * lets the default binding run.
 */
package com.caldelia.sheban.conversation;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.caldelia.sheban.R;
import com.caldelia.sheban.core.util.AppUtils;

import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.SystemConversationProvider;
import io.rong.imlib.model.UserInfo;

@ConversationProviderTag(conversationType = "system",
        portraitPosition = 1)
public class AppConversationProvider extends SystemConversationProvider {
    @Override
    public void bindView(View view, int position, UIConversation data) {
        // Only the conversation whose target id equals this constant is rewritten. Every other
        // system conversation binds unchanged.
        if (TextUtils.equals(data.getConversationTargetId(),
                "w9ja8k97rsyy9y9rsstjha48trd7k99yuayaw8utryuahaaih4iarr4ds4uh778t")) {
            UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(data.getConversationTargetId());
            Uri uri = Uri.parse("assets://assest_app_icon.png");
            // If the user cache has no entry, only this step is skipped. The conversation data
            // below is still overridden.
            if (userInfo != null) {
                userInfo.setName(AppUtils.getApp().getResources().getString(R.string.app_name));
                userInfo.setPortraitUri(uri);
            }
            data.setIconUrl(uri);
            data.setUIConversationTitle(AppUtils.getApp().getResources().getString(R.string.app_name));
        }

        // Runs after the overrides, so the default provider renders the replaced title and icon.
        super.bindView(view, position, data);
    }
}
