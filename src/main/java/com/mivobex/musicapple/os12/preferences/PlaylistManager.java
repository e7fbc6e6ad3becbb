/*
 * Process-wide singleton that keeps playlists in memory, hands out the default SharedPreferences
 * and decides whether artwork may be loaded. Lookups and edits by key scan the list in order and
 * touch only the first match. Edits stay in memory until savePlaylists writes the whole list as
 * Gson JSON into the KeyPlaylist preferences file. When stored data exists, loadPlaylists replaces
 * the in-memory list with it, so edits made before loading are dropped.
 */
package com.mivobex.musicapple.os12.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivobex.musicapple.os12.AppControllerPlayer;
import com.mivobex.musicapple.os12.model.Playlist;
import com.mivobex.musicapple.os12.soundcloud_player.model.Song;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class PlaylistManager {

    private static PlaylistManager instance;
    private SharedPreferences prefs;
    public SharedPreferences defaultPrefs;
    private ConnectivityManager connectivityManager = null;

    private ArrayList<Playlist> playlists;

    private PlaylistManager(Context context) {
        playlists = new ArrayList<Playlist>();
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Only the first call's context is used to open the default preferences; later contexts are
     * ignored.
     */
    public static PlaylistManager getInstance(Context context) {
        if (instance == null) {
            instance = new PlaylistManager(context);
        }
        return instance;
    }

    public SharedPreferences getDefaultPrefs() {
        return defaultPrefs;
    }

    public Playlist getPlaylist(String key) {
        for (int i = 0; i < playlists.size(); i++) {
            Playlist playlist = playlists.get(i);
            if (playlist.getKey().equals(key)) {
                return playlist;
            }
        }
        // Returns null when no playlist has this key.
        return null;
    }

    public String addSongToPlaylist(Song song, String key) {
        for (int i = 0; i < playlists.size(); i++) {
            Playlist playlist = playlists.get(i);
            if (playlist.getKey().equals(key)) {
                playlist.getSongs().add(song);
                return playlist.getName();
            }
        }
        // Returns this placeholder when no playlist has the key, and no song is added; a match
        // only changes the list in memory.
        return "No name";
    }

    public void addPlaylist(Playlist playlist) {
        playlists.add(playlist);
    }

    /**
     * Replaces the playlist in place, keeping its position; an unknown key leaves the list
     * unchanged.
     */
    public void replacePlaylist(Playlist p, String key) {
        for (int i = 0; i < playlists.size(); i++) {
            Playlist playlist = playlists.get(i);
            if (playlist.getKey().equals(key)) {
                playlists.set(i, p);
                return;
            }
        }
    }

    public void renamePlaylist(String key, String name) {
        for (int i = 0; i < playlists.size(); i++) {
            Playlist playlist = playlists.get(i);
            if (playlist.getKey().equals(key)) {
                playlist.setName(name);
                return;
            }
        }
    }

    /**
     * Returns the live list, so whatever callers change is what savePlaylists writes.
     */
    public ArrayList<Playlist> getPlaylists() {
        return playlists;
    }

    public void removePlaylist(String key) {
        for (int i = 0; i < playlists.size(); i++) {
            Playlist playlist = playlists.get(i);
            if (playlist.getKey().equals(key)) {
                playlists.remove(i);
                return;
            }
        }
    }

    // Images load always when allowed on mobile data, otherwise only over Wi-Fi
    public boolean shouldLoadImages(Context context) {
        boolean enabled = defaultPrefs.getBoolean("artist_album_image", true);
        if (enabled) {
            boolean force = defaultPrefs.getBoolean("artist_album_image_mobile", false);
            if (!force) {
                // The connectivity service is fetched on first use and then reused.
                if (connectivityManager == null) {
                    connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                }
                NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                // With no active network the value is null and the result is false. With images on
                // and mobile loading off, a mobile connection also gives false.
                return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
            } else {
                return true;
            }
        }
        return false;
    }

    public void savePlaylists() {
        Gson gson = new Gson();
        String json = gson.toJson(getPlaylists());

        prefs = AppControllerPlayer.getInstance().getSharedPreferences("KeyPlaylist", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("json_data_playlist", json);
        editor.apply();
    }

    public ArrayList<Playlist> loadPlaylists() {
        Gson gson = new Gson();

        prefs = AppControllerPlayer.getInstance().getSharedPreferences("KeyPlaylist", Context.MODE_PRIVATE);
        // Returns null when the stored string is missing or empty, and the in-memory list is then
        // left as it was.
        if (prefs.getString("json_data_playlist", null) == null || prefs.getString("json_data_playlist", null).equals("")) {
            return null;
        }
        String json = prefs.getString("json_data_playlist", null);
        Type type = new TypeToken<ArrayList<Playlist>>() {
        }.getType();
        playlists = gson.fromJson(json, type);
        return playlists;
    }
}
