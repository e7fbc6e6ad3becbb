/*
 * Gson model that reads the JSON "image" array into a list of image items.
 */
package com.mivobex.musicapple.os12.lastfmapi_player.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ArtistImages {
    @SerializedName("image")
    public List<ImageItem> images;
}
