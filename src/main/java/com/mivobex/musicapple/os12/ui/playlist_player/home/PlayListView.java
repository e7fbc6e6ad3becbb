/*
 * Presenter-to-screen contract that receives loaded playlists for display, on top of BaseView.
 */
package com.mivobex.musicapple.os12.ui.playlist_player.home;

import com.mivobex.musicapple.os12.model.Playlist;
import com.mivobex.musicapple.os12.ui.BaseView;

import java.util.ArrayList;

public interface PlayListView extends BaseView{
    void showPlaylists(ArrayList<Playlist> playlists);
}
