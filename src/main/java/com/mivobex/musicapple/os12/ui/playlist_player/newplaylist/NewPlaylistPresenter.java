package com.mivobex.musicapple.os12.ui.playlist_player.newplaylist;

import android.widget.Toast;

import b.a.t;

import com.mivobex.musicapple.os12.AppControllerPlayer;
import com.mivobex.musicapple.os12.library.MusicLibrary;
import com.mivobex.musicapple.os12.soundcloud_player.model.Song;
import com.mivobex.musicapple.os12.ui.BasePresenter;

import java.util.ArrayList;

/**
 * Loads the device songs offered by the add-song dialog.
 */
public class NewPlaylistPresenter extends BasePresenter<NewPlaylistView> {
    public NewPlaylistPresenter(MusicLibrary musicLibrary) {
        super(musicLibrary);
    }

    void loadSongs() {
        musicLibrary.getSongs(AppControllerPlayer.b()).a(new t<ArrayList<Song>>() {
            @Override
            public void onSubscribe(b.a.b.b_2 d) {
                // Each subscription is added to disposables from BasePresenter.
                disposables.a(d);
            }

            @Override
            public void a(ArrayList<Song> songs) {
                // Hands the songs to the view, which passes them to the open add-song dialog.
                getView().onSongsSelected(songs);
            }

            @Override
            public void onError(Throwable e) {
                // Errors only show a short toast with the exception text; the view is not told.
                Toast.makeText(AppControllerPlayer.b(), e.toString(), Toast.LENGTH_SHORT).show();
            }
        });

    }
}
