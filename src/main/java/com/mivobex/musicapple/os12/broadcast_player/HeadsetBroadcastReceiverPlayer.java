/*
 * Turns media-button broadcasts into intents for ServiceMediaPlayer that ask for the previous,
 * play or next action. onReceive checks the KEY_VALUE_HEADSET preference and pulls out the
 * KeyEvent. It then maps the previous and next keys straight to the matching send method. Headset
 * hook presses are counted first and acted on after a delay. The count is static, so every
 * receiver instance shares it between broadcasts until a delayed task resets it.
 */
package com.mivobex.musicapple.os12.broadcast_player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.view.KeyEvent;

import com.mivobex.musicapple.os12.preferences.PlaylistManager;
import com.mivobex.musicapple.os12.service_player.ServiceMediaPlayer;

public class HeadsetBroadcastReceiverPlayer extends BroadcastReceiver {
    /**
     * Hook presses seen since the last delayed task ran; only that task reads it for a decision
     * and sets it back to 0.
     */
    static int clickCount = 0;

    public void sendPrevious(Context context) {
        Intent i = new Intent(context, ServiceMediaPlayer.class);
        i.setAction("com.mivobex.musicapple.os12.prev_notification");
        // From API 26 (O) a service started from the background must go through
        // startForegroundService; older releases use startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(i);
        } else {
            context.startService(i);
        }
    }

    public void sendPlay(Context context) {
        Intent i = new Intent(context, ServiceMediaPlayer.class);
        i.setAction("com.mivobex.musicapple.os12.play_notification");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(i);
        } else {
            context.startService(i);
        }
    }

    public void sendNext(Context context) {
        Intent i = new Intent(context, ServiceMediaPlayer.class);
        i.setAction("com.mivobex.musicapple.os12.next_notification");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(i);
        } else {
            context.startService(i);
        }
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        String intentAction = intent.getAction();
        SharedPreferences preferences = PlaylistManager.getInstance(context).getDefaultPrefs();

        // A missing key counts as enabled, so buttons work until the setting is turned off.
        boolean headsetEnabled = preferences.getBoolean("KEY_VALUE_HEADSET", true);

        if (Intent.ACTION_MEDIA_BUTTON.equals(intentAction) && headsetEnabled) {
            KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            if (event == null) {
                return;
            }

            int action = event.getAction();
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    // Only the press is acted on and the matching ACTION_UP is ignored, so one
                    // button press sends one intent.
                    if (action == KeyEvent.ACTION_DOWN) {
                        sendPrevious(context);
                    }
                    break;
                case KeyEvent.KEYCODE_HEADSETHOOK:
                    // Hook presses count only while ServiceMediaPlayer.playState is 1; key
                    // releases and other states are dropped.
                    if (action != KeyEvent.ACTION_DOWN || ServiceMediaPlayer.playState != 1) {
                        return;
                    }
                    clickCount++;
                    // The Handler binds to the looper of the thread running onReceive, so the task
                    // runs on that thread after the delay.
                    Handler handler = new Handler();
                    // One click plays, two skip forward, three go back
                    Runnable r = new Runnable() {
                        @Override
                        public void run() {
                            if (clickCount == 1) {
                                sendPlay(context);
                            }
                            if (clickCount == 2) {
                                sendNext(context);
                            }
                            if (clickCount == 3) {
                                sendPrevious(context);
                            }
                            clickCount = 0;
                        }
                    };
                    // Tasks are queued only on the first and second press, and a third press
                    // relies on an earlier task. Trace: presses at 0, 200 and 400 ms queue tasks
                    // for 500 and 700 ms. The 500 ms task sees 3, sends previous and resets the
                    // count to 0, so the 700 ms task finds 0 and does nothing.
                    if (clickCount == 1 || clickCount == 2) {
                        handler.postDelayed(r, 500);
                    }
                    break;
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    if (action == KeyEvent.ACTION_DOWN) {
                        sendNext(context);
                    }
                    break;
            }
        }
    }
}
