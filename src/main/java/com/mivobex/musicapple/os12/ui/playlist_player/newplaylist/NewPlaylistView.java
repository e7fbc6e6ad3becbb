package com.mivobex.musicapple.os12.ui.playlist_player.newplaylist;

import com.mivobex.musicapple.os12.soundcloud_player.model.Song;
import com.mivobex.musicapple.os12.ui.BaseView;

import java.util.ArrayList;

/**
 * Loaded songs reach the screen only through showSongs.
 */
public interface NewPlaylistView extends BaseView {

    void showSongs(ArrayList<Song> songs);
}
