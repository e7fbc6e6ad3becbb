/*
 * Keeps recently played songs in a singleton list ordered oldest first, with the newest at the
 * end, and stores it as Gson JSON in the KEY_RECENTLY preferences file. addRecentlyPlayed saves
 * after each change. saveRecentlyPlayed writes the list as it stands, for changes made through the
 * list returned by getRecentlyPlayed. loadRecentlyPlayed replaces the in-memory list with the
 * stored one.
 */
package com.mivobex.musicapple.os12.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivobex.musicapple.os12.AppControllerPlayer;
import com.mivobex.musicapple.os12.model.RecentSong;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class RecentlyPlayedManager {

    public static RecentlyPlayedManager instance;
    private ArrayList<RecentSong> recentlyPlayed;
    private SharedPreferences prefs;

    public RecentlyPlayedManager() {
        recentlyPlayed = new ArrayList<RecentSong>();
    }

    public static RecentlyPlayedManager getInstance() {
        if (instance == null) {
            instance = new RecentlyPlayedManager();
        }
        return instance;
    }

    public void addRecentlyPlayed(RecentSong song) {
        // Index 0 is the oldest entry. The cut runs before the duplicate check and the append, so
        // the list can hold 11 songs: 11 becomes 10, then 11 again.
        if (recentlyPlayed.size() > 10)
            recentlyPlayed.remove(0);

        // Duplicates match on Song.getId(), not on the RecentSong key, and the old entry is
        // removed so the song moves to the end.
        for (int i = 0; i < recentlyPlayed.size(); i++) {
            if (song.getSong().getId() == recentlyPlayed.get(i).getSong().getId()) {
                recentlyPlayed.remove(i);
                break;
            }
        }
        recentlyPlayed.add(song);

        Gson gson = new Gson();
        String json = gson.toJson(getRecentlyPlayed());

        prefs = AppControllerPlayer.getInstance().getSharedPreferences("KEY_RECENTLY", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("KEY_JSON_RECENTLY", json);
        editor.apply();
    }

    public ArrayList<RecentSong> getRecentlyPlayed() {
        return recentlyPlayed;
    }

    public void saveRecentlyPlayed() {

        Gson gson = new Gson();

        String json = gson.toJson(getRecentlyPlayed());

        prefs = AppControllerPlayer.getInstance().getSharedPreferences("KEY_RECENTLY", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("KEY_JSON_RECENTLY", json);
        editor.apply();
    }

    public ArrayList<RecentSong> loadRecentlyPlayed() {
        Gson gson = new Gson();

        prefs = AppControllerPlayer.getInstance().getSharedPreferences("KEY_RECENTLY", Context.MODE_PRIVATE);
        // Returns null when nothing is stored or the string is empty, and the in-memory list is
        // then left unchanged.
        if (prefs.getString("KEY_JSON_RECENTLY", null) == null || prefs.getString("KEY_JSON_RECENTLY", null).equals("")) {
            return null;
        }
        String json = prefs.getString("KEY_JSON_RECENTLY", null);
        Type type = new TypeToken<ArrayList<RecentSong>>() {
        }.getType();
        recentlyPlayed = gson.fromJson(json, type);
        return recentlyPlayed;
    }
}
