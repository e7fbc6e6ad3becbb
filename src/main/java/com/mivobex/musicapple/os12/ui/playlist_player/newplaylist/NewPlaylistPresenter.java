/*
 * Loads songs from the music library for the playlist editor's add-song dialog. loadSongs
 * subscribes to model.getSongs and keeps the subscription in the inherited disposables. A
 * successful list goes to the attached view's showSongs, and a failure is shown as a toast. No
 * scheduler is set here, so the threads used are whatever getSongs provides.
 */
package com.mivobex.musicapple.os12.ui.playlist_player.newplaylist;

import android.widget.Toast;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import com.mivobex.musicapple.os12.AppControllerPlayer;
import com.mivobex.musicapple.os12.library.MusicLibrary;
import com.mivobex.musicapple.os12.soundcloud_player.model.Song;
import com.mivobex.musicapple.os12.ui.BasePresenter;

import java.util.ArrayList;

public class NewPlaylistPresenter extends BasePresenter<NewPlaylistView> {
    public NewPlaylistPresenter(MusicLibrary musicLibrary) {
        super(musicLibrary);
    }

    void loadSongs() {
        model.getSongs(AppControllerPlayer.getAppContext()).subscribe(new SingleObserver<ArrayList<Song>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(ArrayList<Song> songs) {
                getView().showSongs(songs);
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(AppControllerPlayer.getAppContext(), e.toString(), Toast.LENGTH_SHORT).show();
            }
        });

    }
}
