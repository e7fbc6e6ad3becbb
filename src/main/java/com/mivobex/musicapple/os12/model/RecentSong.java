/*
 * Pairs a key with a Song; RecentlyPlayedManager finds duplicates by the song's id, not by this
 * key.
 */
package com.mivobex.musicapple.os12.model;

import com.mivobex.musicapple.os12.soundcloud_player.model.Song;

public class RecentSong {
    private String key;
    private Song song;

    public RecentSong(String key, Song song) {
        this.key = key;
        this.song = song;
    }

    public String getKey() {
        return key;
    }

    public Song getSong() {
        return song;
    }
}
