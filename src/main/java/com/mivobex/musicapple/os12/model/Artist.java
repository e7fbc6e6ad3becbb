package com.mivobex.musicapple.os12.model;

import java.io.Serializable;

/**
 * An artist row of the media store: id, name, image URL and numbers of albums and songs.
 */
public class Artist implements Serializable {
    private int id;
    private String name;
    private String imageUrl;
    private int albumCount;
    private int songCount;

    public Artist(int id, String name, String imageUrl, int albumCount, int songCount) {
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
        this.albumCount = albumCount;
        this.songCount = songCount;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getAlbumCount() {
        return albumCount;
    }

    public int getSongCount() {
        return songCount;
    }
}
