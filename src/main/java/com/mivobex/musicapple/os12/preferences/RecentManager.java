/*
 * Keeps recent items newest first in a singleton list. After every add or clear, it writes the
 * whole list as Gson JSON to the KEY_RECENT preferences file. loadRecents replaces the in-memory
 * list with the stored one.
 */
package com.mivobex.musicapple.os12.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivobex.musicapple.os12.AppControllerPlayer;
import com.mivobex.musicapple.os12.model.RecentItem;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class RecentManager {
    public static RecentManager instance;
    private SharedPreferences prefs;
    private ArrayList<RecentItem> recents;

    public RecentManager() {
        recents = new ArrayList<RecentItem>();
    }

    public static RecentManager getInstance() {
        if (instance == null) {
            instance = new RecentManager();
        }
        return instance;
    }

    public void addRecent(RecentItem item) {
        // Trimming runs before the duplicate check and the insert, so the list can reach 11
        // entries. At 11 the last entry drops, leaving 10, and the new item makes 11 again.
        if(recents.size() > 10) {
            recents.remove(recents.size() - 1);
        }

        // Items match by key, and an earlier copy is removed so each key appears once and moves to
        // the front.
        for(int i = 0; i < recents.size(); i++) {
            if(item.getKey().equals(recents.get(i).getKey())) {
                recents.remove(i);
                break;
            }
        }
        recents.add(0, item);

        //save
        Gson gson = new Gson();
        String json = gson.toJson(getRecents());

        prefs = AppControllerPlayer.getInstance().getSharedPreferences("KEY_RECENT", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("KEY_JSON_RECENT", json);
        editor.apply();
    }

    public ArrayList<RecentItem> getRecents() {
        return recents;
    }

    public void clearRecents() {
        recents.clear();
        Gson gson = new Gson();

        // An empty list is saved as [], so a later loadRecents returns an empty list rather than
        // null.
        String json = gson.toJson(getRecents());

        prefs = AppControllerPlayer.getInstance().getSharedPreferences("KEY_RECENT", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("KEY_JSON_RECENT", json);
        editor.apply();
    }

    public ArrayList<RecentItem> loadRecents() {
        Gson gson = new Gson();

        prefs = AppControllerPlayer.getInstance().getSharedPreferences("KEY_RECENT", Context.MODE_PRIVATE);
        // Returns null when nothing was saved or the string is empty, and the in-memory list is
        // kept in that case.
        if(prefs.getString("KEY_JSON_RECENT", null) == null || prefs.getString("KEY_JSON_RECENT", null).equals("")) {
            return null;
        }
        String json = prefs.getString("KEY_JSON_RECENT", null);
        Type type = new TypeToken<ArrayList<RecentItem>>(){}.getType();
        recents = gson.fromJson(json, type);
        return recents;
    }
}
