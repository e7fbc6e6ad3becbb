package com.mivobex.musicapple.os12.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.mivobex.musicapple.os12.AppHub;
import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.host.Host;
import com.mivobex.musicapple.os12.preferences.PlaylistManager;
import com.mivobex.musicapple.os12.soundcloud_player.model.Song;
import com.mivobex.musicapple.os12.ui.main_player.MainActivityPlayer;

import java.util.ArrayList;
import java.util.List;

/** Drives the started app's library screens as a user does: taps rows and buttons, reads lists and what plays. */
public final class LibraryDriver {

    private static final int[] ROW_TEXTS = {R.id.txt_group, R.id.txt_name, R.id.txt_name_album, R.id.txt_name_artist};

    public final Host host;
    public MainActivityPlayer activity;

    public LibraryDriver(Host host) {
        this.host = host;
    }

    public MainActivityPlayer launch() throws Exception {
        activity = (MainActivityPlayer) host.launch();
        return activity;
    }

    /** Taps a row of the Library tab's menu and grid: 1 Playlists ... 5 Folders, 7 on the recently played songs. */
    public void openLibraryRow(int position) {
        tap((RecyclerView) activity.findViewById(R.id.recycler_view_library), position);
    }

    /** The screen opened last over the library (or the library itself). */
    public Fragment top() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.view_list);
    }

    public void click(int id) {
        top().getView().findViewById(id).performClick();
        host.idle();
    }

    public void back() {
        activity.onBackPressed();
        host.idle();
    }

    public RecyclerView list(int id) {
        return top().getView().findViewById(id);
    }

    public void tap(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        host.idle();
    }

    /** The title of each shown row of the list: a letter header, song, album or artist name. */
    public List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            for (int id : ROW_TEXTS) {
                TextView text = list.getChildAt(i).findViewById(id);
                if (text != null) {
                    rows.add(text.getText().toString());
                    break;
                }
            }
        }
        return rows;
    }

    /** Opens the screen's sort dialog and taps an option (R.id.relative_title or R.id.relative_artist). */
    public void sortBy(int option) {
        click(R.id.txt_sort);
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            View view = root.findViewById(option);
            if (view != null && view.isShown()) {
                view.performClick();
            }
        }
        host.idle();
    }

    public int pref(String key) {
        return PlaylistManager.getInstance(host.app).getDefaultPrefs().getInt(key, -1);
    }

    /** The titles in the playback service's queue. */
    public List<String> queue() {
        return titles(host.service.getPlaylist());
    }

    /** The title of the song the player plays, null when nothing plays. */
    public String playing() {
        Song song = AppHub.getInstance().getCurrentSong();
        return song != null && AppHub.getInstance().getMediaPlayer().isPlaying() ? song.getTitle() : null;
    }

    public static List<String> titles(List<Song> songs) {
        List<String> titles = new ArrayList<>();
        for (Song song : songs) {
            titles.add(song.getTitle());
        }
        return titles;
    }

    /** Taps the clickable view that shows the text, as a finger would. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    public static View find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Lets the app settle until no loading spinner shows any more, i.e. SoundCloud has answered. */
    public static void idleUntilLoaded(Host host, Activity activity) {
        host.idle();
        for (int round = 0; round < 20 && spinning(activity.getWindow().getDecorView()); round++) {
            host.idle();
        }
    }

    private static boolean spinning(View root) {
        if (root.getId() == R.id.img_progress && root.isShown()) {
            return true;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (spinning(((ViewGroup) root).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    public static void assertPlaying(String title) {
        assertEquals(title, AppHub.getInstance().getCurrentSong().getTitle());
        assertTrue(AppHub.getInstance().getMediaPlayer().isPlaying());
    }
}
