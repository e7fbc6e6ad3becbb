package com.mivobex.musicapple.os12.model;

import com.mivobex.musicapple.os12.soundcloud_player.model.Song;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A folder's name, path and songs. The songs list is stored as given and not copied, so the
 * caller's later changes show up here.
 */
public class AlbumInfo implements Serializable {

    private String title;
    private String path;
    private ArrayList<Song> songs;

    public AlbumInfo(String title, String path, ArrayList<Song> songs) {
        this.title = title;
        this.path = path;
        this.songs = songs;

    }

    public ArrayList<Song> getSongs() {
        return songs;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

}
