/*
 * Mutable holder for two result lists. The items list is typed Object so it can mix entry kinds,
 * and both lists stay null until their setters run.
 */
package com.mivobex.musicapple.os12.model;

import com.mivobex.musicapple.os12.soundcloud_player.model.Song;

import java.util.ArrayList;

public class SearchResults {
    private ArrayList<Object> items;
    private ArrayList<Song> songs;

    public ArrayList<Object> getItems() {
        return items;
    }

    public void setItems(ArrayList<Object> items) {
        this.items = items;
    }

    public ArrayList<Song> getSongs() {
        return songs;
    }

    public void setSongs(ArrayList<Song> songs) {
        this.songs = songs;
    }
}
