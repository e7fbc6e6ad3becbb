/*
 * Builds a full-screen lock screen player that shows the current song, a clock, playback position
 * and music volume over a blurred wallpaper, and passes button presses to a LockScreenListener.
 * The constructor inflates and binds the layout, then initialize starts a background loop, a
 * broadcast receiver and a settings observer. The loop posts a message every half second to a
 * handler, which reads position and duration from the shared media player. Dismissal clears
 * running to end the loop and unregisters the receiver and observer before calling the listener.
 */
package com.mivobex.musicapple.os12.service_player.lock;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eightbitlab.supportrenderscriptblur.SupportRenderScriptBlur;
import com.gw.swipeback.SwipeBottomLayout;
import com.mivobex.musicapple.os12.AppHub;
import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.utils.DialogUtils;
import com.mivobex.musicapple.os12.utils.ImageLoader;
import com.mivobex.musicapple.os12.preferences.PlaylistManager;
import com.mivobex.musicapple.os12.service_player.ServiceMediaPlayer;
import com.mivobex.musicapple.os12.soundcloud_player.model.Song;

import eightbitlab.com.blurview.BlurView;

import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class LockScreenView extends LinearLayout implements SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.img_lock_screen) ImageView imgLockScreen;
    @BindView(R.id.seek_bar) SeekBar seekBar;
    @BindView(R.id.sb_vol) SeekBar seekBarVol;
    @BindView(R.id.relative_container) BlurView blurView;
    @BindView(R.id.txt_time_begin) TextView txtTimeBegin;
    @BindView(R.id.txt_time_end) TextView txtTimeEnd;
    @BindView(R.id.txt_name_play) TextView txtNameSong;
    @BindView(R.id.txt_artist_play) TextView txtArtistSong;
    @BindView(R.id.im_play) ImageView imgPlaySong;
    @BindView(R.id.im_pre) ImageView imgBackSong;
    @BindView(R.id.im_next) ImageView imgNextSong;
    @BindView(R.id.txt_date) TextView txtDate;
    @BindView(R.id.txt_time) TextView txtTime;
    @BindView(R.id.img_song_play) ImageView imageView;
    @BindView(R.id.img_lock_enable) ImageView imgLockEnable;
    @BindView(R.id.swipeBackLayout) SwipeBottomLayout swipeBackLayout;
    @BindView(R.id.linear_alpha) LinearLayout linearLayoutAlpha;

    private View rootView;
    private Context context;

    private Bitmap wallpaper;
    private BroadCastMainActivity receiver;
    private SettingsObserver settingsObserver;
    /**
     * Loop flag for the refresh thread; once false the thread exits after its current sleep.
     */
    private boolean running;
    /**
     * Suspends refreshes in the handler while true; the view starts with it false.
     */
    private boolean paused;
    /**
     * Must be set through setOnListenerLockScreenView before any button click or finished swipe,
     * since every handler calls it without a null check.
     */
    private LockScreenListener listener;
    private AudioManager audioManager;
    public interface LockScreenListener {
        void dismiss();
        void togglePlayPause();
        void skipNext();
        void skipPrevious();
    }

    public LockScreenView(Context context) {
        super(context);
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_lock_screen_player, this);
        ButterKnife.bind(this, rootView);
        // Runs before setListeners, so the initial progress and volume values set during
        // initialize do not reach onProgressChanged through this view.
        initialize();
        setListeners();
    }

    /**
     * Created without an explicit Looper, so it binds to the looper of the thread building the
     * view, and messages posted from the refresh thread are handled there, where touching views is
     * allowed.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Skips the whole refresh when no media player exists, so the update methods below do
            // not have to be reached without one.
            if (AppHub.getInstance().getMediaPlayer() != null && ! paused) {
                updateClock();
                // Max is refreshed before progress so the new position is not limited by the
                // previous track's duration.
                updateSeekBarMax();
                updateProgress();
                updateRemainingTime();
            }
            return true;
        }
    });

    private void initialize() {
        running = true;
        paused = false;
        configureSwipeBack();
        loadWallpaper();
        setUpViewPlaySong();
        initVolume();
        startProgressUpdates();
        // Registered last; both dismiss paths unregister it, and unregisterReceiver throws if the
        // receiver is not registered, so a dismiss path should run at most once per view.
        registerReceiver();
    }

    // Posts a refresh message to the handler every 500 ms while the view is running
    private void startProgressUpdates() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Each pass posts one message and sleeps 500 ms, so the screen refreshes about
                // twice a second until running becomes false.
                while (running) {
                    Message message = new Message();
                    message.arg1 = 2;
                    handler.sendMessage(message);
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        thread.start();
    }

    private void configureSwipeBack() {
        swipeBackLayout.setDirectionMode(SwipeBottomLayout.FROM_BOTTOM);
        swipeBackLayout.setMaskAlpha(50);
        swipeBackLayout.setAutoFinishedVelocityLimit(4000.0F);
    }

    private void loadWallpaper() {
        try {
            // Any failure while loading the wallpaper or setting up the blur is caught and
            // printed, leaving the view without a background image.
            wallpaper = ImageLoader.getWallpaperBitmap(context);
            imgLockScreen.setImageBitmap(wallpaper);
            applyBlur();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyBlur() {
        // Uses the inflated root as the content the BlurView draws from.
        blurView.setupWith((ViewGroup) rootView)
                .a(new SupportRenderScriptBlur(getContext()))
                .a(20.0F);
    }

    private void setListeners() {
        seekBar.setOnSeekBarChangeListener(this);

        // Unlike the swipe path, this button also stores false under KEY_VALUE_LOCK_SCREEN in the
        // default preferences.
        imgLockEnable.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                running = false;
                context.unregisterReceiver(receiver);
                context.getContentResolver().unregisterContentObserver(settingsObserver);
                listener.dismiss();
                PlaylistManager.getInstance(getContext()).defaultPrefs.edit().putBoolean("KEY_VALUE_LOCK_SCREEN", false).apply();
            }
        });

        imgPlaySong.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.togglePlayPause();
            }
        });

        imgNextSong.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.skipNext();
            }
        });
        imgBackSong.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.skipPrevious();
            }
        });

        swipeBackLayout.setSwipeBackListener(new SwipeBottomLayout.b_2() {
            @Override
            public void a(View view, float swipeBackFraction, float swipeBackFactor) {
                // Redraws the layout on each step of the swipe.
                swipeBackLayout.invalidate();
            }

            @Override
            public void a(View view, boolean isEnd) {
                 // Only a finished swipe tears down; a partial drag just redraws.
                 if (isEnd) {
                     running = false;
                     context.unregisterReceiver(receiver);
                     context.getContentResolver().unregisterContentObserver(settingsObserver);
                     listener.dismiss();
                 }
            }
        });
    }
    private void updateProgress() {
        try {
            int value = AppHub.getInstance().getMediaPlayer().getCurrentPosition();
            seekBar.setProgress(value);
            txtTimeBegin.setText(DialogUtils.formatTime(value));
        } catch (Exception e){e.printStackTrace();}

    }

    /**
     * Shows time left as duration minus position, e.g. duration 200000 ms and position 50000 ms
     * give "-" plus the formatted 150000 ms; at position 0 the previous text is kept.
     */
    private void updateRemainingTime() {
        try {
            int position = AppHub.getInstance().getMediaPlayer().getCurrentPosition();
            int duration = AppHub.getInstance().getMediaPlayer().getDuration();
            if (position != 0) {
                txtTimeEnd.setText("-" + DialogUtils.formatTime(duration - position));
            }
        } catch (Exception e) {e.printStackTrace();}

    }

    private void updateSeekBarMax() {
        try {
            seekBar.setMax(AppHub.getInstance().getMediaPlayer().getDuration());
        } catch (Exception e) {e.printStackTrace();}

    }

    public void initVolume() {
        // The Handler is bound to the calling thread's looper, so onChange runs there and may
        // update the volume bar.
        settingsObserver = new SettingsObserver(new Handler());
        // Passing true also observes descendant URIs, so a change to any system setting re-reads
        // the music volume.
        getContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, settingsObserver);
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        seekBarVol.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        // Set before the listener is attached, so this initial value does not call
        // setStreamVolume.
        seekBarVol.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        seekBarVol.setOnSeekBarChangeListener(this);
    }

    public void registerReceiver() {
        receiver = new BroadCastMainActivity();
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_UPDATE_FROM_NOTIFICATION");
        filter.addAction("com.mivobex.musicapple.os12.fore_service");
        context.registerReceiver(receiver, filter);
    }

    public void updateClock() {
        Calendar calendar = Calendar.getInstance();
        // Uses the default locale, so day and month names follow the device language.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE, MMMM dd");

        // Hours and minutes are zero-padded to two digits, e.g. 9 and 5 become "09:05".
        int hours = (new Time(System.currentTimeMillis())).getHours();
        int minutes = new Time(System.currentTimeMillis()).getMinutes();
        String hour = hours < 10 ? "0" + hours : "" + hours;
        String minute = minutes < 10 ? "0" + minutes : "" + minutes;
        String day = simpleDateFormat.format(calendar.getTime()) ;
        txtDate.setText(day);
        txtTime.setText(hour + ":" + minute);

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.seek_bar:
                // Fires for both user drags and the handler's setProgress calls; at progress 0 the
                // labels are left unchanged.
                final int duration = AppHub.getInstance().getMediaPlayer().getDuration();
                if (progress != 0) {
                    txtTimeBegin.setText(DialogUtils.formatTime(progress));
                    txtTimeEnd.setText("-" + DialogUtils.formatTime(duration - progress));
                }
                break;
            case R.id.sb_vol:
                // Flags 0 changes the volume without showing the system volume UI.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                seekBarVol.setProgress(progress);
            default:
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        switch (seekBar.getId()) {
            case R.id.seek_bar:
                break;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (seekBar.getId()) {
            case R.id.seek_bar:
                // Seeking happens only when the finger lifts, so dragging just updates the time
                // labels.
                AppHub.getInstance().getMediaPlayer().seekTo(seekBar.getProgress());
                break;
        }
    }

    /**
     * 0 shows the pause icon; any other value shows the play icon.
     */
    public void setIconPlayPause(int playback) {
        if (playback == 0)
             imgPlaySong.setImageResource(R.drawable.ic_pause_black_player);
        else
            imgPlaySong.setImageResource(R.drawable.ic_play_black_player);
    }

    public void setOnListenerLockScreenView(LockScreenListener listener) {
        this.listener = listener;
    }

    public class BroadCastMainActivity extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only the update action refreshes the song views; the fore_service action is received
            // but does nothing.
            assert action != null;
            switch (action) {
                case "ACTION_UPDATE_FROM_NOTIFICATION": {
                    setUpViewPlaySong();
                    break;
                }
                case "com.mivobex.musicapple.os12.fore_service": {
                    break;
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public void setUpViewPlaySong() {
        Song song = AppHub.getInstance().getCurrentSong();
        // With no current song the method returns and the views keep their earlier contents.
        if (song == null) return;
        //set play pause
        setIconPlayPause(ServiceMediaPlayer.pauseState);

        //set song
        txtNameSong.setSelected(true);
        txtNameSong.setText(song.getTitle());

        // Artist and album are joined with a hyphen, e.g. "Artist-Album".
        txtArtistSong.setText(song.getArtistSong() + "-" + song.getNameAlbum());
        // Selected state lets a marquee-ellipsized TextView scroll long text.
        txtArtistSong.setSelected(true);
        ImageLoader.loadImage(context,song.getArtwork_url(),song.getArtistSong(),imageView,R.drawable.ic_error_song_player);
        updateSeekBarMax();
        updateProgress();
        updateRemainingTime();
    }

    public class SettingsObserver extends ContentObserver {
        public SettingsObserver(Handler handler) {
            super(handler);
        }

        @Override
        public boolean deliverSelfNotifications() {
            return super.deliverSelfNotifications();
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Re-reads the stream volume on every change, so volume changes made outside this view
            // move the bar.
            seekBarVol.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        }
    }
}
