/*
 * Registers a low-importance notification channel when constructed and exposes the channel's fixed
 * id for building notifications.
 */
package com.torlelia.android.vi.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

public class StatusChannel {

    private static final String CHANNEL_ID = "status";

    public StatusChannel(NotificationManager notificationManager) {
        // Notification channels exist from API 26. On older versions nothing is registered, yet
        // getChannelId still returns the same id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel statusChannel = new NotificationChannel(CHANNEL_ID, "Workout and OTA Update Status", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(statusChannel);
        }
    }

    public String getChannelId() {
        return CHANNEL_ID;
    }
}
