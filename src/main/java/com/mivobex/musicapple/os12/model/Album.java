/*
 * Immutable value for one album: the constructor sets all five fields once and only getters
 * follow, and Serializable lets it be written with Java serialization.
 */
package com.mivobex.musicapple.os12.model;

import java.io.Serializable;

/**
 * An album row of the media store: id, title, artist, artwork path and number of songs.
 */
public class Album implements Serializable {
    /**
     * Kept as an int; getAlbumSongs in LibraryComponent takes a long, to which this id widens
     * implicitly.
     */
    private int id;
    private String title;
    private String artistName;
    private String artworkUrl;
    private int songCount;

    public Album(int id, String title, String artistName, String artworkUrl, int songCount) {
        this.id = id;
        this.title = title;
        this.artistName = artistName;
        this.artworkUrl = artworkUrl;
        this.songCount = songCount;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getArtistName() {
        return artistName;
    }

    public String getArtworkUrl() {
        return artworkUrl;
    }

    public int getSongCount() {
        return songCount;
    }
}
