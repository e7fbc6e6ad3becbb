package com.mivobex.musicapple.os12.soundcloud_player.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A song: either a row of the device's media store or a SoundCloud track read by Gson. The API
 * fills id, title, duration, artwork_url, user and, as data, its stream_url, so getDataSong gives
 * the file of a local song and the stream of a track; user stays null for a local song.
 */
public class Song implements Serializable {
    private int id;
    private int albumId;
    private String artwork_url;
    private String title;
    private String artist;
    @SerializedName("stream_url")
    private String data;
    private int artistId;
    private String album;
    private boolean choose;
    private int duration;
    public User user;

    public Song(int id, int albumId, String artwork_url, String title, String artist, String data, int artistId,
                String album, boolean choose, int duration) {
        this.id = id;
        this.albumId = albumId;
        this.artwork_url = artwork_url;
        this.title = title;
        this.artist = artist;
        this.data = data;
        this.artistId = artistId;
        this.album = album;
        this.choose = choose;
        this.duration = duration;
    }

    public int getId() {
        return id;
    }

    public String getArtwork_url() {
        return artwork_url;
    }

    public String getTitle() {
        return title;
    }

    public String getArtistSong() {
        return artist;
    }

    public String getDataSong() {
        return data;
    }

    public String getNameAlbum() {
        return album;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * The uploader of a SoundCloud track.
     */
    public static class User implements Serializable {
        public String username;
        public String permalink_url;
        public String avatar_url;
    }
}
