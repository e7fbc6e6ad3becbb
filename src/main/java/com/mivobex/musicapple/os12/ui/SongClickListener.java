/*
 * Callback fired when the song at a given list position is tapped.
 */
package com.mivobex.musicapple.os12.ui;

import com.mivobex.musicapple.os12.soundcloud_player.model.Song;

public interface SongClickListener {
    void onSongClick(Song song, int position);
}
