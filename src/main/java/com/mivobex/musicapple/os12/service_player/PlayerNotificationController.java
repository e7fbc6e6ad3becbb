package com.mivobex.musicapple.os12.service_player;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivobex.musicapple.os12.AppControllerPlayer;
import com.mivobex.musicapple.os12.AppHub;
import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.model.PlayerState;
import com.mivobex.musicapple.os12.preferences.PlaylistManager;
import com.mivobex.musicapple.os12.service_player.lock.LockScreenView;
import com.mivobex.musicapple.os12.soundcloud_player.model.Song;
import com.mivobex.musicapple.os12.ui.main_player.MainActivityPlayer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Random;

/**
 * Builds and refreshes the player notification, shows the lock screen overlay and moves between
 * songs. ServiceMediaPlayer.queuePosition is used throughout as the index of the current song in
 * songs.
 */
public class PlayerNotificationController implements LockScreenView.LockScreenListener {
    private PendingIntent contentIntent;
    private Notification notification;
    private RemoteViews largeRemoteViews;
    private RemoteViews smallRemoteViews;
    private NotificationCompat.Builder notificationBuilder;
    private WindowManager windowManager;
    private LockScreenView lockScreenView;
    private WindowManager.LayoutParams lockScreenParams;
    private Thread skipBlockThread;
    private volatile boolean skipBlockRunning = true;
    private volatile int skipBlockCountdown = 0;
    private ArrayList<Song> songs;
    private NotificationCallback callback;
    /**
     * The audio effects are static, so every instance shares them. initEffects sets them.
     */
    public static Equalizer equalizer;
    public static PlayerState equalizerSettings;
    public static BassBoost bassBoost;
    public static PresetReverb presetReverb;

    public PlayerNotificationController(NotificationCallback callback, WindowManager windowManager) {
        this.callback = callback;
        this.windowManager = windowManager;
        songs = new ArrayList<>();
    }

    @TargetApi(Build.VERSION_CODES.O)
    private synchronized String createChannel(Context context) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        String name = "service is running ";
        int importance = NotificationManager.IMPORTANCE_LOW;

        NotificationChannel channel = new NotificationChannel("com.mivobex.musicapple.os12.channel_id", name, importance);

        // Configure the notification channel.
        channel.enableLights(true);
        // Sets the notification light color for notifications posted to this
        // channel, if the device supports this feature.
        channel.setLightColor(Color.BLUE);

        if (notificationManager != null) {
            notificationManager.createNotificationChannel(channel);
        }

        return "com.mivobex.musicapple.os12.channel_id";

    }


    public ArrayList<Song> getSongs() {
        return songs;
    }

    /**
     * Returns early on 0 because Random.nextInt(0) throws. With one song the index is always 0.
     */
    public void chooseRandomIndex(int songCount) {
        Random random = new Random();
        if (songCount == 0) {
            return;
        }
        ServiceMediaPlayer.queuePosition = songCount == 1 ? 0 : random.nextInt(songCount);
    }

    /**
     * A value of -1 means no preference is stored, so bass strength defaults to 52 and reverb to
     * PRESET_NONE. If any call throws, the steps after it are skipped and the error is only
     * printed.
     */
    public void applyEffects(int seekBass, int setReverbPreset) {
        try {
            bassBoost.setEnabled(true);
            BassBoost.Settings currentSettings = bassBoost.getProperties();
            // Works on a copy of the current settings, made by round-tripping them through their
            // string form.
            BassBoost.Settings settings = new BassBoost.Settings(currentSettings.toString());
            if (seekBass == -1) {
                settings.strength = 52;
            } else {
                settings.strength = (short) seekBass;
            }
            bassBoost.setProperties(settings);
            AppHub.getInstance().getMediaPlayer().setAuxEffectSendLevel(1.0f);

            if (setReverbPreset == -1) {
                presetReverb.setPreset(PresetReverb.PRESET_NONE);
            } else {
                presetReverb.setPreset((short) setReverbPreset);
            }
            presetReverb.setEnabled(true);
            AppHub.getInstance().getMediaPlayer().setAuxEffectSendLevel(1.0f);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * pauseState 0 means playing here: the call pauses and sets 1, otherwise it resumes and sets
     * 0. Both views get the matching icon before the repost. An empty action skips the broadcast.
     */
    public void togglePlayPause(String action) {
        try {
            if (ServiceMediaPlayer.pauseState == 0) {
                AppHub.getInstance().pause();
                ServiceMediaPlayer.pauseState = 1;
                largeRemoteViews.setImageViewResource(R.id.btn_image_play, R.drawable.ic_play_black_player);
                smallRemoteViews.setImageViewResource(R.id.btn_image_play, R.drawable.ic_play_black_player);
            } else {
                ServiceMediaPlayer.pauseState = 0;
                AppHub.getInstance().play();
                largeRemoteViews.setImageViewResource(R.id.btn_image_play, R.drawable.ic_pause_black_player);
                smallRemoteViews.setImageViewResource(R.id.btn_image_play, R.drawable.ic_pause_black_player);
            }
            callback.updateNotification(notification, 30);

            if (!action.equals("")) {
                sendUpdateBroadcast();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setSongs(ArrayList<Song> songs) {
        this.songs = songs;
    }


    /**
     * The effects attach to the player's current audio session, so the player must already have
     * one. Bass and reverb start disabled until loadEqualizerSettings or a turned knob enables them.
     */
    public void initEffects() {
        try {
            equalizer = new Equalizer(0, AppHub.getInstance().getMediaPlayer().getAudioSessionId());
            equalizer.setEnabled(true);

            bassBoost = new BassBoost(0, AppHub.getInstance().getMediaPlayer().getAudioSessionId());
            bassBoost.setEnabled(false);
            BassBoost.Settings currentSettings = bassBoost.getProperties();
            BassBoost.Settings settings = new BassBoost.Settings(currentSettings.toString());
            settings.strength = 52;
            bassBoost.setProperties(settings);

            presetReverb = new PresetReverb(0, AppHub.getInstance().getMediaPlayer().getAudioSessionId());
            presetReverb.setPreset(PresetReverb.PRESET_NONE);
            presetReverb.setEnabled(false);


        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even if creating the effects failed. Its own try block absorbs the resulting
        // errors.
        loadEqualizerSettings();
    }

    /**
     * While skipBlockCountdown is non-zero the skip is ignored but the countdown restarts. Rapid taps
     * therefore change the song once.
     */
    public void playNext(String action) {
        try {
            if (skipBlockCountdown == 0) {
                // A random index is drawn first. The increment below still moves it on by one.
                if (ServiceMediaPlayer.shuffleMode == 3 && ServiceMediaPlayer.repeatMode != 1) {
                    chooseRandomIndex(songs.size());
                }

                // Wraps to the start, e.g. with 5 songs index 4 becomes 0 and index 2 becomes 3.
                if (ServiceMediaPlayer.queuePosition == (songs.size() - 1)) {
                    ServiceMediaPlayer.queuePosition = 0;
                } else {
                    ServiceMediaPlayer.queuePosition++;
                }

                loadCurrentSong();
                ServiceMediaPlayer.pauseState = 0;
                createContentIntent();
                callback.dismiss();
                if (!action.equals("")) {
                    sendUpdateBroadcast();
                }
            }
            startSkipBlock();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A non-null window token means the view is already attached. Adding it again would throw.
     */
    public void showLockScreen() {
        try {
            if (lockScreenView != null && lockScreenView.getWindowToken() != null) {
                return;
            }

            lockScreenView = new LockScreenView(AppControllerPlayer.getAppContext());
            lockScreenView.setOnListenerLockScreenView(this);
            lockScreenParams = new WindowManager.LayoutParams();
            lockScreenParams.width = WindowManager.LayoutParams.FILL_PARENT;
            lockScreenParams.height = WindowManager.LayoutParams.FILL_PARENT;
            lockScreenParams.gravity = Gravity.CENTER;

            // From Android O, overlays from apps must use TYPE_APPLICATION_OVERLAY. Older versions
            // use TYPE_SYSTEM_ERROR.
            if (Build.VERSION.SDK_INT
                    < Build.VERSION_CODES.O) {
                lockScreenParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;


            } else {
                lockScreenParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            }

            // SHOW_WHEN_LOCKED puts the view above the keyguard. NOT_TOUCH_MODAL passes touches
            // outside it to the windows behind.
            lockScreenParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                    WindowManager.LayoutParams.FLAG_FULLSCREEN |
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD;
            lockScreenParams.format = PixelFormat.TRANSPARENT;

            lockScreenView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            windowManager.addView(lockScreenView, lockScreenParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playPrevious(String action) {
        try {
            if (skipBlockCountdown == 0) {
                // Wraps backwards, e.g. with 5 songs index 0 becomes 4 and index 3 becomes 2. With
                // an empty list this gives -1, so loadCurrentSong throws and the catch swallows
                // it.
                ServiceMediaPlayer.queuePosition = (ServiceMediaPlayer.queuePosition == 0 ? songs.size() : ServiceMediaPlayer.queuePosition) - 1;
                loadCurrentSong();
                ServiceMediaPlayer.pauseState = 0;
                createContentIntent();
                callback.dismiss();
                if (!action.equals("")) {
                    sendUpdateBroadcast();
                }
            }
            startSkipBlock();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pickRandomIndex() {
        Random random = new Random();
        if (songs.size() == 0) {
            return;
        }
        ServiceMediaPlayer.queuePosition = songs.size() == 1 ? 0 : random.nextInt(songs.size());

    }

    /**
     * Stops the player first unless AppHub reports no playing index (-1).
     */
    public void loadCurrentSong() {
        Song currentSong = songs.get(ServiceMediaPlayer.queuePosition);
        if (AppHub.getInstance().getPlayingIndex() != -1) {
            AppHub.getInstance().stop();
        }
        AppHub.getInstance().playSong(currentSong);
    }

    @Override
    public void dismiss() {
        // removeView throws if the view is not attached. The catch makes a repeated dismiss
        // harmless.
        try {
            windowManager.removeView(lockScreenView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void skipNext() {
        // These listener actions are non-empty, so a broadcast is always sent.
        playNext("com.mivobex.musicapple.os12.next_notification");


    }

    @Override
    public void togglePlayPause() {
        togglePlayPause("ACTION_UPDATE_FROM_NOTIFICATION");

    }

    @Override
    public void skipPrevious() {
        playPrevious("com.mivobex.musicapple.os12.prev_notification");

    }

    public void loadEqualizerSettings() {
        // -1 marks an unset preference. applyEffects maps it to the defaults.
        int seekBass = PlaylistManager.getInstance(AppControllerPlayer.getAppContext()).defaultPrefs.getInt("KEY_BASS", -1);
        int setReverbPreset = PlaylistManager.getInstance(AppControllerPlayer.getAppContext()).defaultPrefs.getInt("KEY_3D", -1);
        SharedPreferences prefs = AppControllerPlayer.getAppContext().getSharedPreferences("name_share_equalizer", Context.MODE_PRIVATE);

        String json = prefs.getString("key_equalizer", "");
        try {
            // An empty string means nothing was saved. In that case applyEffects is not called,
            // and bass and reverb stay disabled until a knob is turned.
            if (!(json.equals(""))) {
                Gson gson = new Gson();
                Type type = new TypeToken<PlayerState>() {
                }.getType();
                equalizerSettings = gson.fromJson(json, type);

                // When the saved state is not enabled, a preset is used by its stored count.
                // Otherwise five bands are set by hand. On a device with fewer bands setBandLevel
                // throws, and applyEffects is skipped.
                if (!equalizerSettings.isEnabled()) {
                    equalizer.usePreset((short) equalizerSettings.getCount());
                } else {
                    equalizer.setBandLevel((short) 0, equalizerSettings.getLeftLevel());
                    equalizer.setBandLevel((short) 1, equalizerSettings.getRightLevel());
                    equalizer.setBandLevel((short) 2, equalizerSettings.getBassLevel());
                    equalizer.setBandLevel((short) 3, equalizerSettings.getTrebleLevel());
                    equalizer.setBandLevel((short) 4, equalizerSettings.getBalanceLevel());
                }
                applyEffects(seekBass, setReverbPreset);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    public void createContentIntent() {
        Intent openUI = new Intent();
        Bundle extras = new Bundle();
        extras.putInt("KEY_FROM_SERVICE", 1);
        openUI.putExtras(extras);
        openUI.setClass(AppControllerPlayer.getAppContext(), MainActivityPlayer.class);

        // NEW_TASK is needed to start an activity from a non-activity context. CLEAR_TOP with
        // SINGLE_TOP reuses an existing MainActivityPlayer instead of stacking a new one.
        openUI.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT updates the existing PendingIntent's extras
        // rather than creating another.
        contentIntent = PendingIntent.getActivity(AppControllerPlayer.getAppContext(), 0, openUI, PendingIntent.FLAG_UPDATE_CURRENT);
        // Needs notificationBuilder, so it may only run after showNotification has created it.
        notificationBuilder.setContentIntent(contentIntent);
    }

    public void updateNotificationViews() {
        // Throws if songs is empty or the index is out of range. The caller sees that, because it
        // is outside the try.
        Song currSong = songs.get(ServiceMediaPlayer.queuePosition);
        try {
            largeRemoteViews.setTextViewText(R.id.txt_name_no, currSong.getTitle());
            smallRemoteViews.setTextViewText(R.id.txt_name_no, currSong.getTitle());
            // The username is shown only when both user and avatar_url are set. Otherwise the
            // song's own artist field is used.
            if (currSong.user != null && currSong.user.avatar_url != null) {
                largeRemoteViews.setTextViewText(R.id.txt_artist_no, currSong.user.username);
                smallRemoteViews.setTextViewText(R.id.txt_artist_no, currSong.user.username);
            } else {
                largeRemoteViews.setTextViewText(R.id.txt_artist_no, currSong.getArtistSong());
                smallRemoteViews.setTextViewText(R.id.txt_artist_no, currSong.getArtistSong());
            }
            largeRemoteViews.setImageViewResource(R.id.btn_image_play, R.drawable.ic_pause_black_player);
            smallRemoteViews.setImageViewResource(R.id.btn_image_play, R.drawable.ic_pause_black_player);


            Glide.with(AppControllerPlayer.getAppContext())
                    .load(currSong.getArtwork_url())
                    .asBitmap()
                    .error(R.drawable.ic_error_song_player)
                    .listener(new RequestListener<String, Bitmap>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                            // On failure, the fallback artwork is set and the notification
                            // reposted.
                            largeRemoteViews.setImageViewResource(R.id.img_avatar_notification, R.drawable.ic_error_song_player);
                            smallRemoteViews.setImageViewResource(R.id.img_avatar_notification, R.drawable.ic_error_song_player);
                            callback.updateNotification(notification, 30);
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            return false;
                        }
                    }).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    largeRemoteViews.setImageViewBitmap(R.id.img_avatar_notification, resource);
                    smallRemoteViews.setImageViewBitmap(R.id.img_avatar_notification, resource);
                    callback.updateNotification(notification, 30);
                }
            });

            // Posts the new title and artist at once, without waiting for the artwork callbacks
            // above.
            callback.updateNotification(notification, 30);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Implicit broadcast with empty extras. Receivers tell it apart only by its action string.
     */
    public void sendUpdateBroadcast() {
        Intent update = new Intent();
        Bundle extras = new Bundle();
        update.setAction("ACTION_UPDATE_FROM_NOTIFICATION");
        update.putExtras(extras);
        AppControllerPlayer.getAppContext().sendBroadcast(update);
    }

    // Blocks further track changes for about 500 ms (50 x 10 ms) after a skip.
    public synchronized void startSkipBlock() {
        // Starts one worker only. A call while counting just resets the count to 50.
        if (skipBlockCountdown == 0) {
            skipBlockCountdown = 50;
            skipBlockRunning = true;
            skipBlockThread = new Thread(new Runnable() {
                                        public void run() {
                                            while (skipBlockRunning) {
                                                synchronized (PlayerNotificationController.this) {
                                                    if (skipBlockCountdown == 0) {
                                                        skipBlockRunning = false;
                                                        return;
                                                    }
                                                    skipBlockCountdown--;
                                                }
                                                try {
                                                    Thread.sleep(10);
                                                } catch (InterruptedException e1) {
                                                    e1.printStackTrace();
                                                }
                                            }
                                        }
                                    }
            );
            skipBlockThread.start();
        } else if (skipBlockThread != null) {
            skipBlockCountdown = 50;
        }
    }

    public void showNotification() {
        largeRemoteViews = new RemoteViews(AppControllerPlayer.getAppContext().getPackageName(), R.layout.custom_notification_large_player);
        smallRemoteViews = new RemoteViews(AppControllerPlayer.getAppContext().getPackageName(), R.layout.custom_notification_small_player);
        if (Build.VERSION.SDK_INT
                >= Build.VERSION_CODES.O) {
            // The channel must exist before a builder on Android O and later can use its ID.
            notificationBuilder = new NotificationCompat.Builder(AppControllerPlayer.getAppContext(), createChannel(AppControllerPlayer.getAppContext()));
        } else {
            notificationBuilder = new NotificationCompat.Builder(AppControllerPlayer.getAppContext());

        }


        // Must run after the builder exists and before the builder receives contentIntent below.
        createContentIntent();

        Intent prevService = new Intent();
        prevService.setClass(AppControllerPlayer.getAppContext(), ServiceMediaPlayer.class);
        prevService.setAction("com.mivobex.musicapple.os12.prev_notification");
        // All four PendingIntents share request code 0 but stay distinct because their actions
        // differ.
        PendingIntent prevPendingIntent = PendingIntent.getService(AppControllerPlayer.getAppContext(), 0, prevService, 0);

        Intent playService = new Intent();
        playService.setClass(AppControllerPlayer.getAppContext(), ServiceMediaPlayer.class);
        playService.setAction("com.mivobex.musicapple.os12.play_notification");
        PendingIntent playPendingIntent = PendingIntent.getService(AppControllerPlayer.getAppContext(), 0, playService, 0);

        Intent nextService = new Intent();
        nextService.setClass(AppControllerPlayer.getAppContext(), ServiceMediaPlayer.class);
        nextService.setAction("com.mivobex.musicapple.os12.next_notification");
        PendingIntent nextPendingIntent = PendingIntent.getService(AppControllerPlayer.getAppContext(), 0, nextService, 0);

        Intent stopService = new Intent();
        stopService.setClass(AppControllerPlayer.getAppContext(), ServiceMediaPlayer.class);
        stopService.setAction("com.mivobex.musicapple.os12.stopforeground");
        PendingIntent closePendingIntent = PendingIntent.getService(AppControllerPlayer.getAppContext(), 0, stopService, 0);


        //large
        largeRemoteViews.setOnClickPendingIntent(R.id.btn_image_prev, prevPendingIntent);
        largeRemoteViews.setOnClickPendingIntent(R.id.btn_image_play, playPendingIntent);
        largeRemoteViews.setOnClickPendingIntent(R.id.btn_image_next, nextPendingIntent);
        largeRemoteViews.setOnClickPendingIntent(R.id.img_close, closePendingIntent);

        //small
        smallRemoteViews.setOnClickPendingIntent(R.id.btn_image_prev, prevPendingIntent);
        smallRemoteViews.setOnClickPendingIntent(R.id.btn_image_play, playPendingIntent);
        smallRemoteViews.setOnClickPendingIntent(R.id.btn_image_next, nextPendingIntent);
        smallRemoteViews.setOnClickPendingIntent(R.id.img_close, closePendingIntent);


        notificationBuilder.setSmallIcon(R.drawable.icon_min_player);
        notificationBuilder.setCustomContentView(smallRemoteViews);
        notificationBuilder.setCustomBigContentView(largeRemoteViews);
        notificationBuilder.setContentIntent(contentIntent);
        notification = notificationBuilder.build();


        // Swiping the notification away sends the same stop action as the close button.
        notification.deleteIntent = closePendingIntent;
        // Runs last because it reads the views and reposts notification, which only now exist.
        updateNotificationViews();
    }

    /**
     * Leaves songs null until setSongs runs again. Methods that index songs throw meanwhile.
     */
    public void clearSongs() {
        this.songs = null;
    }
}
