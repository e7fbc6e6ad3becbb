package com.mivobex.musicapple.os12.service_player;

import android.app.Notification;

/**
 * Host that posts or reposts the player notification and dismisses it.
 */
public interface NotificationCallback {
     void updateNotification(Notification notification,int setting);
    void dismiss();
}
