/*
 * Gson model whose "artist" JSON object is read as an ArtistImages.
 */
package com.mivobex.musicapple.os12.lastfmapi_player.model;

import com.google.gson.annotations.SerializedName;

public class ArtistResponse {
    @SerializedName("artist")
    public ArtistImages artist;
}
