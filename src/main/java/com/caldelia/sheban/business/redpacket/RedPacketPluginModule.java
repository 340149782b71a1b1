/*
 * Supplies a red-packet entry for the Rong IM chat extension bar. The icon and title depend on
 * whether the current account is a guest. A click is forwarded to a system conversation fragment,
 * which handles the rest.
 */
package com.caldelia.sheban.business.redpacket;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import com.caldelia.sheban.R;
import com.caldelia.sheban.business.account.AccountManager;
import com.caldelia.sheban.business.message.SystemConversationFragment;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

/**
 * 红包扩展组件
 */
public final class RedPacketPluginModule implements IPluginModule {


    @Override
    public Drawable obtainDrawable(Context context) {
        // Guests get a transparent drawable here and an empty title below, so the entry shows
        // neither icon nor label for them.
        if (AccountManager.getInstance().isGuest()) {
            return context.getResources().getDrawable(R.color.transparent);
        } else {
            return context.getResources().getDrawable(R.drawable.rong_red_packet_plutin_module);
        }
    }

    @Override
    public String obtainTitle(Context context) {
        if (AccountManager.getInstance().isGuest()) {
            return "";
        } else {
            return "红包";
        }
    }

    @Override
    public void onClick(Fragment fragment, RongExtension extension) {
        // Clicks from any other fragment type, or with a null extension, do nothing.
        if ((fragment instanceof SystemConversationFragment) && extension != null) {
            ((SystemConversationFragment) fragment).onRedPacketClick(extension);
        }
    }

    @Override
    public void onActivityResult(int i, int i1, Intent intent) {

    }
}
