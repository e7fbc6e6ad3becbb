/*
 * Gson model that takes an image entry's "#text" value into text.
 */
package com.mivobex.musicapple.os12.lastfmapi_player.model;

import com.google.gson.annotations.SerializedName;

public class ImageItem {
    @SerializedName("#text")
    public String text;
}
