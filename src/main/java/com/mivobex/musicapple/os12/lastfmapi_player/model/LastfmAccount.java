/*
 * Holds a Last.fm account's name and key, read from the private "Lastfm" shared preferences on the
 * first get call and kept in a static instance afterwards.
 */
package com.mivobex.musicapple.os12.lastfmapi_player.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.annotations.SerializedName;

public class LastfmAccount {
    private static LastfmAccount instance;

    @SerializedName("name")
    public String name;

    @SerializedName("key")
    public String key;

    public static LastfmAccount get(Context context) {
        // Later calls return the cached object, so preference changes made after the first call
        // are not seen.
        if (instance != null) {
            return instance;
        }
        SharedPreferences settings = context.getSharedPreferences("Lastfm", Context.MODE_PRIVATE);
        instance = new LastfmAccount();
        // A missing entry leaves that field null.
        instance.key = settings.getString("key", null);
        instance.name = settings.getString("name", null);

        return instance;
    }

}
