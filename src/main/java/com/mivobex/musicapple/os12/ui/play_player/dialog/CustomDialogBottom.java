/*
 * Shows a bottom-anchored dialog for one song: it fills in the title, artist, album and artwork,
 * tints its labels and icons with the theme accent, and offers share, sleep timer and dismiss
 * rows. The constructor builds the layout, binds the views and only then fills them, so every view
 * exists before setupViews reads it. The sleep timer row closes this dialog and opens a second one
 * with a wheel of minute values. Choosing a value saves it under KEY_SLEEP_MODE and schedules or
 * cancels a broadcast to SleepModeBroadReceiverPlayer through AlarmManager.
 */
package com.mivobex.musicapple.os12.ui.play_player.dialog;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.broadcast_player.SleepModeBroadReceiverPlayer;
import com.mivobex.musicapple.os12.preferences.PlaylistManager;
import com.mivobex.musicapple.os12.soundcloud_player.model.Song;
import com.mivobex.musicapple.os12.theme.ThemeHelper;
import com.mivobex.musicapple.os12.utils.ImageLoader;
import com.mivobex.musicapple.os12.utils.ShareUtils;
import com.lantouzi.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

public class CustomDialogBottom extends Dialog{

    @BindView(R.id.txt_cancel_dialog)
    TextView txtCancelDialog;
    @BindView(R.id.txt_name_play)
    TextView txtNameSong;
    @BindView(R.id.txt_artist_play)
    TextView txtArtistPlay;
    @BindView(R.id.relative_add_playlist)
    RelativeLayout relativeAddPlaylist;
    @BindView(R.id.txt_album_play)
    TextView txtAlbumPlay;
    @BindView(R.id.img_song_play)
    ImageView imgSong;
    @BindView(R.id.relative_remove)
    RelativeLayout relativeSleepTimer;
    @BindView(R.id.relative_add_share_song)
    RelativeLayout relativeShareSong;
    @BindView(R.id.relative_layout)
    RelativeLayout relativeLayout;
    @BindView(R.id.relative_blur)
    RelativeLayout relativeBackground;
    @BindView(R.id.txt_sleep_timer)
    TextView txtSleepTimer;
    @BindView(R.id.txt_share)
    TextView txtShare;
    @BindView(R.id.img_remove)
    ImageView imgSleepTimer;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.view_2)
    View view2;


    /**
     * The song shown and shared, set once in the constructor and read by bindSongInfo and the
     * share listener.
     */
    private Song song;

    public CustomDialogBottom(Context context, Song song) {
        super(context);
        // Must run before setContentView, because a window feature cannot be requested once
        // content is added and Android throws if it is.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_bottom_player);
        this.song = song;

        // Binding must follow setContentView so the bound ids exist in the window, and must
        // precede setupViews, which uses the bound fields.
        ButterKnife.bind(this);


        setupViews();
        setupListeners();
    }

    private void setupListeners() {
        txtCancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialogBottom.this.dismiss();
            }
        });
        relativeShareSong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A song with a user permalink is shared as text: the title, then the link on
                    // a new line. Otherwise the song's data is shared as a file named after the
                    // title.
                    if(song.user != null && song.user.permalink_url != null){
                        ShareUtils.shareText(getContext(), song.getTitle(), song.getTitle()+"\n"+song.user.permalink_url);
                    } else {
                        ShareUtils.shareFile(getContext(), song.getDataSong(), song.getTitle());
                    }
                    CustomDialogBottom.this.dismiss();
                } catch (Exception e){
                    // Any failure while sharing still closes the dialog, and the error is only
                    // printed.
                    CustomDialogBottom.this.dismiss();
                    e.printStackTrace();
                }

            }
        });
        relativeAddPlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialogBottom.this.dismiss();
            }
        });

        // The sleep timer row closes this dialog and opens the sleep timer picker.
        relativeSleepTimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialogBottom.this.dismiss();
                showSleepTimerDialog(getContext());
            }
        });
    }


    private void showSleepTimerDialog(final Context context) {
        // Builds 25 labels: "OFF" at index 0, then "5", "10" up to "120" (i = 24 gives 120).
        final List<String> items = new ArrayList<>();
        for (int i = 1; i < 25; i++) items.add(String.valueOf(i * 5));
        items.add(0, "OFF");

        final Dialog sleepDialog = new Dialog(context);
        // Window attributes and the title feature are set before setContentView. The window slides
        // in with animation_up, sits at the bottom and has no default background.
        sleepDialog.getWindow().getAttributes().windowAnimations = R.style.animation_up;
        sleepDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        sleepDialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        sleepDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        sleepDialog.setContentView(R.layout.sleep_timer_dialog_player);

        PlaylistManager.getInstance(context).defaultPrefs.getInt("KEY_SLEEP_MODE", 0);

        final WheelView wheelPicker = sleepDialog.findViewById(R.id.wheelPicker);

        wheelPicker.setItems(items);

        final TextView setButton = sleepDialog.findViewById(R.id.set_button);
        final TextView cancelButton = sleepDialog.findViewById(R.id.cancel_button);

        setButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The selected label decides the outcome: "OFF" cancels any pending alarm, and any
                // other label is a count of minutes.
                if (!wheelPicker.getItems().get(wheelPicker.getSelectedPosition()).equals("OFF")) {

                    // The label is parsed straight to minutes, so "15" gives 15. Every non-OFF
                    // label is built from digits, so parseInt gets a number here.
                    int time = Integer.parseInt(wheelPicker.getItems().get(wheelPicker.getSelectedPosition()));
                    Toast.makeText(getContext(), "Timer set for " + time + " minutes", Toast.LENGTH_SHORT).show();
                    // The chosen minutes are stored under KEY_SLEEP_MODE before the alarm is
                    // scheduled.
                    PlaylistManager.getInstance(context)
                            .defaultPrefs.edit().putInt("KEY_SLEEP_MODE", time).apply();
                    if(time != 0){
                        setSleepTimer(time);
                    }

                } else {
                    // Zero sends setSleepTimer into its cancel branch.
                    setSleepTimer(0);
                }
                sleepDialog.dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sleepDialog.dismiss();
            }
        });


        sleepDialog.show();
    }

    private void setupViews() {
        setupButtons();
        bindSongInfo();
    }

    private void setupButtons() {
        // The cancel, share and sleep timer labels and the artist line take the accent color, and
        // the two row icons get accent-tinted drawables.
        ThemeHelper.getInstance().setTextViewsColor(ThemeHelper.getInstance().getAccentColor(),
                new TextView[]{txtCancelDialog, txtShare, txtSleepTimer, txtArtistPlay});

        ThemeHelper.getInstance().tintAccentImage(imgSleepTimer, R.drawable.ic_clock_player);
        ThemeHelper.getInstance().tintAccentImage(imgShare, R.drawable.ic_share_player);
    }


    private void bindSongInfo() {
        txtNameSong.setText(song.getTitle());
        txtArtistPlay.setText(song.getArtistSong());
        txtAlbumPlay.setText(song.getNameAlbum());
        ImageLoader.loadImage(getContext(), song.getArtwork_url(), song.getArtistSong(), imgSong, R.drawable.ic_error_song_player);

    }


    /**
     * Schedules or cancels the sleep broadcast. A nonzero minutes value sets a one-shot wall-clock
     * alarm that wakes the device, and zero cancels.
     */
    public void setSleepTimer(int minutes) {
        AlarmManager alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(getContext(), SleepModeBroadReceiverPlayer.class);
        // Each call uses the same request code 0 and the same target, so every call resolves to
        // one PendingIntent. Setting again replaces the earlier alarm, and cancel removes the one
        // set before.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        if (alarmManager != null) {
            if(minutes != 0){
                long when = System.currentTimeMillis();
                // Converts minutes to milliseconds in int math: 15 gives 900,000 ms and 120 gives
                // 7,200,000, well inside int range.
                when += minutes * 60 * 1000;
                alarmManager.set(AlarmManager.RTC_WAKEUP, when, pendingIntent);
            } else {
                alarmManager.cancel(pendingIntent);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs when the dialog is first shown. The transparent background lets the layout's own
        // background show, the width fills the screen and the height follows the content.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
