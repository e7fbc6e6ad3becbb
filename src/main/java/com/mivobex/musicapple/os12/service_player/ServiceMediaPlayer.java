/*
 * Android service that keeps music playing in the background and drives it through a
 * PlayerNotificationController. An intent carrying a song starts playback, registers the
 * screen-off and headset receivers and the call-state listener once, and shows the notification.
 * Later intents from the notification map to play/pause, next, previous or a full stop, which
 * removes the receivers and stops the service. Play and pause state live in shared statics that
 * the listeners read before toggling. AppHub calls back when a song completes and on shutdown, and
 * clients bind through LocalBinder to read or replace the playlist.
 */
package com.mivobex.musicapple.os12.service_player;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.app.NotificationManagerCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import com.mivobex.musicapple.os12.AppHub;
import com.mivobex.musicapple.os12.preferences.PlaylistManager;
import com.mivobex.musicapple.os12.soundcloud_player.model.Song;

import java.util.ArrayList;

public class ServiceMediaPlayer extends Service implements AudioManager.OnAudioFocusChangeListener,
        AppHub.PlaybackListener, NotificationCallback {

    /**
     * These statics are shared by every instance and read by the listeners below; playState 1
     * means playing, and pauseState 0 playing and 1 paused.
     */
    public static int repeatMode;//Repeat mode.
    public static int shuffleMode;//Shuffle mode.
    /**
     * skipToNext lowers this by one when the stored repeat mode is 1.
     */
    public static int queuePosition;
    public static int playState;
    public static int pauseState;
    public static String lastAction = "";
    AudioManager audioManager;
    private PlayerNotificationController player;
    private TelephonyManager telephonyManager;
    private NotificationManagerCompat notificationManager;
    /**
     * updateNotification sets this to 1 while in the foreground and to 2 while paused with the
     * notification only posted.
     */
    private int foregroundState = 0;
    /**
     * ACTION_HEADSET_PLUG is a sticky broadcast, so one arrives as soon as the receiver registers;
     * these flags make that first one only arm them, and later plug changes toggle playback.
     */
    private boolean wasDisconnected = false;
    private boolean wasConnected = false;
    /**
     * -1 while the receivers and call listener are not registered, 1 after startPlayback registers
     * them; the stop command resets it so the next start registers again.
     */
    private int receiversState = -1;
    private AppHub.ShutdownListener shutdownListener;
    /**
     * 0 only while a ringing call caused the pause; the idle branch resumes only then and resets
     * it to -1, so a pause the user chose is not undone when a call ends.
     */
    private int pausedByCall = -1;
    private PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // On ringing, pause only if playing and not already paused, and record that the call
            // caused it.
            if (state == TelephonyManager.CALL_STATE_RINGING) {
                if (playState == 1 && pauseState == 0) {
                    pausedByCall = 0;
                    sendUpdateAction("ACTION_UPDATE_FROM_NOTIFICATION");
                }
            } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                // Back to idle: toggle again only if still paused and that pause came from the
                // ringing branch.
                if (playState == 1 && pauseState == 1 && pausedByCall == 0) {
                    pausedByCall = -1;
                    sendUpdateAction("ACTION_UPDATE_FROM_NOTIFICATION");
                }
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    };
    private BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Screen-off is passed back to this service as a start intent, so onStartCommand
            // decides whether to show the lock screen.
            if (context != null && intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                Intent serviceIntent = new Intent();
                serviceIntent.setClass(context, ServiceMediaPlayer.class);
                serviceIntent.setAction(Intent.ACTION_SCREEN_OFF);
                startService(serviceIntent);
            }
        }
    };
    private BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
                    // Extra "state" is 0 for unplugged, 1 for plugged, and -1 when absent, which
                    // matches neither case.
                    int headsetState = intent.getIntExtra("state", -1);
                    switch (headsetState) {
                        case 0:
                            boolean headsetDisconnectionAllowed = PlaylistManager.getInstance(ServiceMediaPlayer.this).getDefaultPrefs().getBoolean("KEY_VALUE_DISCONNECT", true);
                            // Unplugging pauses only when playing, not already paused, past the
                            // first broadcast, and the preference (true by default) allows it.
                            if (wasDisconnected && playState == 1 && pauseState == 0 && headsetDisconnectionAllowed) {
                                sendUpdateAction("ACTION_UPDATE_FROM_NOTIFICATION");
                            }
                            wasDisconnected = true;
                            break;
                        case 1:
                            boolean headsetConnectionAllowed = PlaylistManager.getInstance(ServiceMediaPlayer.this).getDefaultPrefs().getBoolean("KEY_VALUE_CONNECT", true);
                            if (playState == 1 && pauseState == 1 && wasConnected && headsetConnectionAllowed) {
                                sendUpdateAction("ACTION_UPDATE_FROM_NOTIFICATION");
                            }
                            // A first plug-in broadcast arms both flags; a first unplug arms only
                            // wasDisconnected, so the next plug-in after it is not acted on.
                            wasConnected = wasDisconnected = true;
                            break;
                    }
                }
            }
        }
    };

    /**
     * While playing, the service holds foreground status with this notification; while paused it
     * drops that status but keeps the notification posted under the same id.
     */
    private void updateNotification(Notification notification) {
        int state;
        if (pauseState == 1) {
            state = 2;
        } else {
            state = 1;
        }


        // The service's hashCode is the notification id, and removeNotification cancels with the
        // same value.
        int notificationId = hashCode();

        if (state == 1) {
            startForeground(notificationId, notification);
        } else {
            // false keeps the notification shown; posting it again through notify updates its
            // content.
            stopForeground(false);
            notificationManager.notify(notificationId, notification);
        }
        foregroundState = state;
    }

    private void registerScreenOffReceiver(boolean register) {
        if (register) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            registerReceiver(screenOffReceiver, filter);
        } else {
            if (screenOffReceiver != null) {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered, so the error is caught and logged instead.
                try {
                    unregisterReceiver(screenOffReceiver);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void registerHeadsetReceiver(boolean register) {
        if (register) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
            registerReceiver(headsetReceiver, filter);
        } else {
            if (headsetReceiver != null) {
                try {
                    unregisterReceiver(headsetReceiver);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void removeNotification() {
        // true removes the foreground notification; the cancel also clears one posted through
        // notify while paused.
        stopForeground(true);
        notificationManager.cancel(hashCode());
    }

    @Override
    public void onAudioFocusChange(int focusChange) {

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new binder that hands back this service instance.
        return new LocalBinder();
    }

    @Override
    public void onSongCompleted() {
        skipToNext();
        sendNextAction("com.mivobex.musicapple.os12.next_notification");
    }

    @Override
    public void updateNotification(Notification notification, int id) {
        updateNotification(notification);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        notificationManager = NotificationManagerCompat.from(this);

        player = new PlayerNotificationController(this, (WindowManager) this.getSystemService(WINDOW_SERVICE));

        // Registering here routes finished songs to onSongCompleted.
        AppHub.getInstance().setPlaybackListener(this);
        // On app shutdown the shared equalizer is released and the controller sets up its audio
        // effects again.
        shutdownListener = new AppHub.ShutdownListener() {
            @Override
            public void onShutdown() {
                if (PlayerNotificationController.equalizer != null)
                    PlayerNotificationController.equalizer.release();
                player.initEffects();
            }
        };
        AppHub.getInstance().addShutdownListener(shutdownListener);

        telephonyManager = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
        // The modes start from stored preferences, defaulting to 4 for shuffle and 0 for repeat.
        shuffleMode = PlaylistManager.getInstance(this).getDefaultPrefs().getInt("KEY_SHUFFLE", 4);
        repeatMode = PlaylistManager.getInstance(this).getDefaultPrefs().getInt("KEY_REPEAT", 0);
    }

    @Override
    public void onDestroy() {
        // A stop has already dropped the receivers and the call listener.
        if (receiversState != -1) {
            registerScreenOffReceiver(false);
            registerHeadsetReceiver(false);
            if (telephonyManager != null)
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        // Undoes the registration made in onCreate.
        AppHub.getInstance().removeShutdownListener(shutdownListener);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            // The system does not restart the service with a null intent.
            return START_NOT_STICKY;
        }
        // The intent's action picks the command; any other action, or none, falls to the last
        // branch, which starts playback only when a song is attached.
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            if (PlaylistManager.getInstance(this).getDefaultPrefs().getBoolean("KEY_VALUE_LOCK_SCREEN", true)) {
                player.showLockScreen();
            }
        } else if ("com.mivobex.musicapple.os12.play_notification".equals(intent.getAction())) {
            // Notification buttons act only while playState is 1; after a stop it is 2, so late
            // taps do nothing.
            if (playState == 1) {
                sendUpdateAction("ACTION_UPDATE_FROM_NOTIFICATION");
            }
        } else if ("com.mivobex.musicapple.os12.stopforeground".equals(intent.getAction())) {
            // Full stop: hide the player, mark it stopped, and reset the headset flags so the next
            // start again ignores the first plug broadcast.
            player.dismiss();
            playState = 2;
            this.wasDisconnected = false;
            wasConnected = false;
            // Set before stopPlayback so that onDestroy does not unregister the receivers a second
            // time.
            receiversState = -1;
            stopPlayback();
            return START_NOT_STICKY;
        } else if ("com.mivobex.musicapple.os12.next_notification".equals(intent.getAction())) {
            if (playState == 1) {
                sendNextAction("com.mivobex.musicapple.os12.next_notification");
            }
        } else if ("com.mivobex.musicapple.os12.prev_notification".equals(intent.getAction())) {
            if (playState == 1) {
                sendPrevAction("com.mivobex.musicapple.os12.prev_notification");
            }
        } else {
            try {
                if (intent.getExtras() != null) {
                    // Extras holding a non-Song value under KEY_CURRENT_SONG make the cast throw,
                    // which is caught and logged without starting playback.
                    if ((Song) intent.getExtras().getSerializable("KEY_CURRENT_SONG") != null) {
                        startPlayback();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    public ArrayList<Song> getPlaylist() {
        // The controller owns the song list; this service only delegates to it.
        return player.getSongs();
    }

    public void setPlaylist(ArrayList<Song> playlist) {
        this.player.setSongs(playlist);
    }

    public void stopPlayback() {
        // Order of teardown: clear the queue, drop the receivers and call listener, broadcast the
        // fore_service action, stop AppHub's playback, remove the notification, then stop the
        // service.
        player.clearSongs();
        registerScreenOffReceiver(false);
        registerHeadsetReceiver(false);
        // LISTEN_NONE detaches the call-state listener.
        if (telephonyManager != null)
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);

        Intent intentNowPlayingFrag = new Intent();
        intentNowPlayingFrag.setAction("com.mivobex.musicapple.os12.fore_service");
        sendBroadcast(intentNowPlayingFrag);

        AppHub.getInstance().stopAll();

        removeNotification();
        stopSelf();
    }

    public void skipToNext() {
        // Both modes are read from preferences on every call; a missing repeat entry gives 4 here.
        int shuffleMode = PlaylistManager.getInstance(this)
                .getDefaultPrefs().getInt("KEY_SHUFFLE", 4);

        int repeatMode = PlaylistManager.getInstance(this)
                .getDefaultPrefs().getInt("KEY_REPEAT", 4);

        // Repeat mode 1 takes precedence over shuffle: with position 5 it becomes 4 before
        // onSongCompleted calls playNext. Otherwise shuffle mode 3 has the controller choose a
        // random index, and other values leave the position as it is.
        if (repeatMode == 1) {
            queuePosition--;
        } else {
            if (shuffleMode == 3) {
                player.pickRandomIndex();
            }
        }
    }

    public void startPlayback() {
        try {
            // Set before loading, so playState reads 1 even when loading throws and the error is
            // only logged.
            playState = 1;
            player.loadCurrentSong();

            // Registration happens once per start cycle: receiversState stays 1 for later songs
            // until a stop resets it, so receivers are not registered twice.
            if (receiversState == -1) {
                registerScreenOffReceiver(true);
                registerHeadsetReceiver(true);
                if (telephonyManager != null)
                    telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                player.showNotification();
                receiversState = 1;
            }
            // Runs on every start so the notification shows the song just loaded.
            player.updateNotificationViews();
            player.createContentIntent();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void sendUpdateAction(String action) {
        // The call and headset listeners use this one call both to pause and to resume.
        player.togglePlayPause(action);
    }

    public void sendNextAction(String action) {
        player.playNext(action);
    }

    public void sendPrevAction(String action) {
        player.playPrevious(action);
    }

    @Override
    public void dismiss() {
        player.updateNotificationViews();
    }

    /**
     * In-process binder whose getService returns the running service, so bound clients call its
     * public methods directly.
     */
    public class LocalBinder extends Binder {
        public LocalBinder() {
        }

        public ServiceMediaPlayer getService() {
            return ServiceMediaPlayer.this;
        }
    }
}
