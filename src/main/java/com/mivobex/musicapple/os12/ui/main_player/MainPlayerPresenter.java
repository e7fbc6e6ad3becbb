/*
 * Drives MainActivityPlayer through MainPlayerView. It checks and requests storage permissions
 * with request code 123, applies the library's theme, and builds detail bundles for albums and
 * artists. Play requests become onSongChangedView calls, throttled by a counter that a worker
 * thread counts down from 50 every 10 ms. While the counter is non-zero, requests are dropped and
 * only push it back to 50. The static ServiceMediaPlayer fields playState, lastAction,
 * queuePosition and pauseState are the state it shares with the activity and the service.
 */
package com.mivobex.musicapple.os12.ui.main_player;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.library.MusicLibrary;
import com.mivobex.musicapple.os12.model.Album;
import com.mivobex.musicapple.os12.model.Artist;
import com.mivobex.musicapple.os12.model.RecentSong;
import com.mivobex.musicapple.os12.model.Theme;
import com.mivobex.musicapple.os12.preferences.RecentlyPlayedManager;
import com.mivobex.musicapple.os12.service_player.ServiceMediaPlayer;
import com.mivobex.musicapple.os12.soundcloud_player.model.Song;
import com.mivobex.musicapple.os12.theme.ThemeHelper;
import com.mivobex.musicapple.os12.ui.BasePresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

class MainPlayerPresenter extends BasePresenter<MainPlayerView> {
    private Thread sleepThread;
    /**
     * Zero means play requests are accepted. It is volatile because the worker thread decrements
     * it while updatePlaybackQueue reads it.
     */
    private volatile int counter = 0;
    private volatile boolean running = true;

    MainPlayerPresenter(MusicLibrary model) {
        super(model);
    }

    /**
     * True when both read and write storage are granted, or always below API 23, where no runtime
     * grant is needed.
     */
    private boolean hasStoragePermission(Context context) {
        return (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                || Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

    private String currentTimestamp() {
        // Year, month, day, hour, minute and second, separated by slashes, in the device's default
        // time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd/HH/mm/ss");
        return dateFormat.format(new Date());
    }

    public void requestStoragePermissions(Activity activity, String[] permissionGroup, int requestID) {
        ActivityCompat.requestPermissions(activity, permissionGroup, requestID);
    }

    public void applyTheme(Context context) {
        Theme theme = model.getTheme(context);
        // ThemeHelper gets the config before the view is called, so applyBackgroundColor in
        // applyThemeSettings uses the new theme.
        ThemeHelper.getInstance().setConfig(theme);
        getView().applyThemeSettings(theme);

    }

    void openAlbumDetail(Album album, int position) {
        // Position 1 also calls showLoading. The bundle tags the detail type and carries the
        // album, and DetailFragmentPlayer is built from it.
        if (position == 1) getView().showLoading();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_POSITION_DETAIL", "TYPE_ALBUM_SONG");
        bundle.putSerializable("KEY_DETAIL_ALBUM", album);
        getView().showDetail(bundle);
    }

    void openArtistDetail(Artist artist, int position) {
        if (position == 1) getView().showLoading();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_POSITION_DETAIL", "TYPE_ARTIST_SONG");
        bundle.putSerializable("KEY_DETAIL_ARTIST", artist);
        getView().showDetail(bundle);
    }

    void updatePlaybackQueue(Song song, int position, String action, int typeShowLoading, ArrayList<Song> playlist) {
        // newStream is false only when playState is not 2, lastAction is not a search, and the
        // action either repeats lastAction or is TYPE_NOT_CHANGE_SONG. Example: lastAction "A" and
        // action "A" with playState 0 gives false. lastAction changes only when newStream is true.
        boolean newStream = true;
        if (counter == 0) {

            if ((ServiceMediaPlayer.playState != 2 &&
                    !ServiceMediaPlayer.lastAction.equals("TYPE_SONG_SEARCH")
            ) && ((ServiceMediaPlayer.lastAction.equals(action)) || action.equals("TYPE_NOT_CHANGE_SONG"))) {
                newStream = false;
            } else {
                ServiceMediaPlayer.lastAction = action;
                newStream = true;
            }

            if (typeShowLoading == 1) getView().showLoading();

            // Other code reads queuePosition, for example onPlayNext inserting after it.
            ServiceMediaPlayer.queuePosition = position;
            ServiceMediaPlayer.pauseState = 0;

            //Save as the recently played song
            RecentSong recent = new RecentSong(currentTimestamp(), song);
            RecentlyPlayedManager.getInstance().addRecentlyPlayed(recent);

            getView().onSongChangedView(newStream, song, playlist);
        }
        // Runs even for a dropped request, which pushes the window back to 50 ticks.
        startCounterThread();
    }

    // Ignores further play requests until the counter has run down (about 50 x 10 ms)
    private synchronized void startCounterThread() {
        // Synchronized on the presenter, the same lock the worker takes for each decrement, so the
        // check and set cannot interleave with a decrement.
        if (counter == 0) {
            counter = 50;
            running = true;
            sleepThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (running) {
                        synchronized (MainPlayerPresenter.this) {
                            if (counter == 0) {
                                running = false;
                                break;
                            }
                            counter--;
                        }
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            sleepThread.start();
        } else {
            // A request inside the window resets the count. For example, taps every 200 ms keep
            // extending it, so none after the first gets through.
            if (sleepThread != null) {
                counter = 50;
            }
        }
    }

    public boolean checkStoragePermission(Activity context) {
        // Returns false right after sending the request. The answer arrives in the activity's
        // onRequestPermissionsResult.
        if (!hasStoragePermission(context)) {
            requestStoragePermissions(context, storagePermissions(), 123);
            return false;
        } else {
            return true;
        }
    }

    public void showPermissionRationale(final Activity activity) {
        // OK asks again with the same code, so a denial leads back here until permission is
        // granted.
        new AlertDialog.Builder(activity)
                .setMessage(activity.getResources().getString(R.string.no_request_permissions))
                .setPositiveButton(activity.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestStoragePermissions(activity, storagePermissions(), 123);
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    /**
     * Starts the model's background initialisation.
     */
    public void showLoadingState() {
        model.initInBackground();
    }

    /**
     * Calls the model's blackTheme.
     */
    public void hideLoadingState() {

        model.blackTheme();

    }

    /**
     * Builds a new array on each call, listing read and then write storage.
     */
    public String[] storagePermissions() {
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }


}
