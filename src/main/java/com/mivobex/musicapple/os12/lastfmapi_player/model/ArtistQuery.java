/*
 * Gson model holding one artist name, written under the JSON key "artist".
 */
package com.mivobex.musicapple.os12.lastfmapi_player.model;

import com.google.gson.annotations.SerializedName;

public class ArtistQuery {
    @SerializedName("artist")
    public String artist;

    public ArtistQuery(String artist) {
        this.artist = artist;
    }
}
