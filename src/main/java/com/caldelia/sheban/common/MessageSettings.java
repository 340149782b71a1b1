package com.caldelia.sheban.common;

import androidx.core.app.NotificationManagerCompat;

import com.caldelia.sheban.core.util.AppUtils;

/**
 * The system's message notification setting for this app.
 */
public final class MessageSettings {

    private MessageSettings() {
    }

    /**
     * "1" while the app may post notifications, "0" while they are turned off.
     */
    public static String getNotificationSetting() {
        return NotificationManagerCompat.from(AppUtils.getApp()).areNotificationsEnabled() ? "1" : "0";
    }
}
