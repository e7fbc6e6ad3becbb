/*
 * A named, keyed list of songs with a photo path; only the name can change after construction.
 */
package com.mivobex.musicapple.os12.model;

import com.mivobex.musicapple.os12.soundcloud_player.model.Song;

import java.io.Serializable;
import java.util.ArrayList;

public class Playlist implements Serializable {
    /**
     * The path or uri of the playlist's photo, saved under this name.
     */
    private String owner;
    private String name;
    private ArrayList<Song> songs;
    /**
     * Identifier that PlaylistManager compares with equals to find, rename, replace or remove this
     * playlist.
     */
    private String key;

    /**
     * Gson in PlaylistManager saves fields by name, so the photo path is stored under owner;
     * renaming that field would load stored paths as null.
     */
    public Playlist(String photoPath, String name, ArrayList<Song> songs, String key) {
        this.owner = photoPath;
        this.name = name;
        this.songs = songs;
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhotoPath() {
        return owner;
    }

    public ArrayList<Song> getSongs() {
        return songs;
    }

    public String getName() {
        return name;
    }

}
