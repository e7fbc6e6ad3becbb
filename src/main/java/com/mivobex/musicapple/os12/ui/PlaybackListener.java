/*
 * Callback asking the host to play a song at a position in a playlist, with an action string and a
 * loading-indicator type.
 */
package com.mivobex.musicapple.os12.ui;

import com.mivobex.musicapple.os12.soundcloud_player.model.Song;

import java.util.ArrayList;

public interface PlaybackListener {
    void onPlaySong(Song song, int position, String action, int typeShowLoading, ArrayList<Song> playlist);
}
