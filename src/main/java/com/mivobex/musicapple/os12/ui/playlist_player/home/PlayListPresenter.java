/*
 * Loads playlists from the MusicLibrary given at construction and passes them to the attached
 * view; it also shows a short confirmation dialog naming a playlist. loadPlaylists is
 * asynchronous, so results reach showPlaylists later.
 */
package com.mivobex.musicapple.os12.ui.playlist_player.home;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import com.mivobex.musicapple.os12.model.Playlist;
import com.mivobex.musicapple.os12.library.MusicLibrary;
import com.mivobex.musicapple.os12.ui.BasePresenter;
import com.mivobex.musicapple.os12.ui.playlist_player.dialog.CustomDialogAddedPlayListPlayer;

import java.util.ArrayList;

public class PlayListPresenter extends BasePresenter<PlayListView>{
    PlayListPresenter(MusicLibrary model) {
        super(model);
    }

    /**
     * The Handler is tied to the calling thread's Looper, so this must be called on a thread that
     * has one, normally the main thread; the dialog closes itself 2000 ms after being shown.
     */
    void showAddedPlaylistDialog(String playlistName, Context context){
        CustomDialogAddedPlayListPlayer dialogAdded = new CustomDialogAddedPlayListPlayer(context, playlistName);
        dialogAdded.getWindow().getAttributes().gravity = Gravity.CENTER;
        dialogAdded.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialogAdded.dismiss();
            }
        }, 2000);
    }

    void loadPlaylists(){
        model.getPlaylists().subscribe(new SingleObserver<ArrayList<Playlist>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept in the disposables held by the base presenter, alongside its other
                // subscriptions.
                disposables.add(d);
            }

            @Override
            public void onSuccess(ArrayList<Playlist> playlists) {
                getView().showPlaylists(playlists);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
