/*
 * On each broadcast, if ServiceMediaPlayer.playState is 1, it sends the service the stopforeground
 * action and stores 0 under KEY_SLEEP_MODE in the default preferences. In any other state nothing
 * is sent or reset.
 */
package com.mivobex.musicapple.os12.broadcast_player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.mivobex.musicapple.os12.preferences.PlaylistManager;
import com.mivobex.musicapple.os12.service_player.ServiceMediaPlayer;

public class SleepModeBroadReceiverPlayer extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception is printed and swallowed, so the receiver always returns normally.
        try {
            if (ServiceMediaPlayer.playState == 1) {
                Intent i = new Intent(context, ServiceMediaPlayer.class);
                i.setAction("com.mivobex.musicapple.os12.stopforeground");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(i);
                } else {
                    context.startService(i);
                }
                SharedPreferences prefs = PlaylistManager.getInstance(context).getDefaultPrefs();
                prefs.edit().putInt("KEY_SLEEP_MODE", 0).apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
