/*
 * Loads song lists for the detail screen and hands each one to the attached DetailViewPlayer
 * through showSongs. Album and artist songs come from MusicLibrary Singles whose subscriptions go
 * into the inherited disposables. Playlist songs are read directly from PlaylistManager, so they
 * reach the view before the call returns. A failed Single calls nothing on the view.
 */
package com.mivobex.musicapple.os12.ui.detail_player;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import com.mivobex.musicapple.os12.AppControllerPlayer;
import com.mivobex.musicapple.os12.library.MusicLibrary;
import com.mivobex.musicapple.os12.model.Playlist;
import com.mivobex.musicapple.os12.preferences.PlaylistManager;
import com.mivobex.musicapple.os12.soundcloud_player.model.Song;
import com.mivobex.musicapple.os12.ui.BasePresenter;

import java.util.ArrayList;

public class DetailPresenterPlayer extends BasePresenter<DetailViewPlayer> {

    public DetailPresenterPlayer(MusicLibrary model) {
        super(model);
    }

    /**
     * Calls showSongs on success, so getView() must still return the fragment when the result
     * arrives.
     */
    void loadSongsByAlbum(long albumId){
        model.getAlbumSongs(AppControllerPlayer.getAppContext(),albumId).subscribe(new SingleObserver<ArrayList<Song>>() {
            @Override
            public void onSuccess(ArrayList<Song> songList) {
                getView().showSongs(songList);
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Kept in the inherited disposables container together with every other load this
                // presenter starts.
                disposables.add(d);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Looks the playlist up again by its key instead of using the passed object's songs, so the
     * list shows what PlaylistManager currently holds.
     */
    void loadPlaylistSongs(Playlist playlist){
        ArrayList<Song> songList = PlaylistManager.getInstance(AppControllerPlayer.getAppContext()).getPlaylist(playlist.getKey()).getSongs();
        getView().showSongs(songList);
    }

    /**
     * Same flow as the album load, keyed by artist id.
     */
    void loadSongsByArtist(long artistId){
        model.getArtistSongs(AppControllerPlayer.getAppContext(),artistId).subscribe(new SingleObserver<ArrayList<Song>>() {
            @Override
            public void onSuccess(ArrayList<Song> songList) {
                getView().showSongs(songList);
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

}
