/*
 * Holds three lists handed in at construction: songs, Album values under playlists and Artist
 * values under recents. They are returned by reference with no setters, so callers share and can
 * change the same lists.
 */
package com.mivobex.musicapple.os12.model;

import com.mivobex.musicapple.os12.soundcloud_player.model.Song;

import java.util.ArrayList;

public class LibraryData {
    private ArrayList<Song> songs;
    private ArrayList<Album> playlists;
    private ArrayList<Artist> recents;

    public LibraryData(ArrayList<Song> songs, ArrayList<Album> playlists, ArrayList<Artist> recents) {
        this.songs = songs;
        this.playlists = playlists;
        this.recents = recents;
    }

    public ArrayList<Song> getSongs() {
        return songs;
    }

    public ArrayList<Album> getPlaylists() {
        return playlists;
    }

    public ArrayList<Artist> getRecents() {
        return recents;
    }
}
