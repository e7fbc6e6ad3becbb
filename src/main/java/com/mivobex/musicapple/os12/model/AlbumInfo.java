package com.mivobex.musicapple.os12.model;

import com.mivobex.musicapple.os12.soundcloud_player.model.Song;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Album title, image URL and songs. The songs list is stored as given and not copied, so the
 * caller's later changes show up here.
 */
public class AlbumInfo implements Serializable {

    private String title;
    private String imageUrl;
    private ArrayList<Song> songs;

    public AlbumInfo(String title, String imageUrl, ArrayList<Song> songs) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.songs = songs;

    }

    public ArrayList<Song> getSongs() {
        return songs;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

}
