package com.mivobex.musicapple.os12;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.mivobex.musicapple.os12.host.Host;
import com.mivobex.musicapple.os12.library.MusicLibrary;
import com.mivobex.musicapple.os12.service_player.ServiceMediaPlayer;
import com.mivobex.musicapple.os12.soundcloud_player.model.Song;

import java.util.ArrayList;
import java.util.List;

/** What a user's eyes read in the tests: the texts on the screen, the rows of a list, what plays. */
public final class Screen {

    private static final int[] ROW_TEXTS = {R.id.txt_group, R.id.txt_name, R.id.txt_name_album, R.id.txt_name_artist};

    private Screen() {
    }

    /** The shown view with this text, topmost window first. */
    public static View text(String text) {
        List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), text);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no \"" + text + "\" on the screen:\n" + Host.screenText());
    }

    public static boolean shows(String text) {
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (find(root, text) != null) {
                return true;
            }
        }
        return false;
    }

    /** The shown view under root with this text; the last match in drawing order, the one on top where screens are stacked. */
    public static View find(View root, String text) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof ViewGroup) {
            for (int i = ((ViewGroup) root).getChildCount() - 1; i >= 0; i--) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return root instanceof TextView && text.contentEquals(((TextView) root).getText()) ? root : null;
    }

    /** The shown view under root with this id, the last in drawing order. */
    public static View view(View root, int id) {
        if (!root.isShown()) {
            return null;
        }
        for (int i = root instanceof ViewGroup ? ((ViewGroup) root).getChildCount() - 1 : -1; i >= 0; i--) {
            View found = view(((ViewGroup) root).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return root.getId() == id ? root : null;
    }

    /** The texts shown inside a view, in screen order. */
    public static List<String> textsIn(View view) {
        return textsIn(view, View.NO_ID);
    }

    /** The texts shown inside a view by the text views with this id (any id for NO_ID). */
    public static List<String> textsIn(View view, int id) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && (id == View.NO_ID || view.getId() == id)) {
            texts.add(String.valueOf(((TextView) view).getText()));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(textsIn(((ViewGroup) view).getChildAt(i), id));
        }
        return texts;
    }

    /** The list row that shows the text. */
    public static View row(String text) {
        View view = text(text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The titles (R.id.txt_name) of a list's rows, in adapter order. */
    public static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            titles.add(String.valueOf(((TextView) holder.itemView.findViewById(R.id.txt_name)).getText()));
        }
        return titles;
    }

    public static List<String> titles(List<Song> songs) {
        List<String> titles = new ArrayList<>();
        for (Song song : songs) {
            titles.add(song.getTitle());
        }
        return titles;
    }

    /** The title of each shown row of the list: a letter header, song, album or artist name. */
    public static List<String> rows(RecyclerView list) {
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

    /** The centre of a view in its parent's (a list's) coordinates. */
    public static float[] centre(View parent, View view) {
        int[] origin = new int[2];
        int[] at = new int[2];
        parent.getLocationOnScreen(origin);
        view.getLocationOnScreen(at);
        return new float[]{at[0] - origin[0] + view.getWidth() / 2f, at[1] - origin[1] + view.getHeight() / 2f};
    }

    /** The device's songs, by title, as the app reads them. */
    public static ArrayList<Song> songs(Context context) {
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_id", "album_id", "title", "artist", "_data", "artist_id", "album", "duration"}, null, null, "title");
        return MusicLibrary.readSongs(cursor, context);
    }

    /** The title of the player's song, null when it has none. */
    public static String playing() {
        return AppHub.getInstance().getCurrentSong() == null ? null : AppHub.getInstance().getCurrentSong().getTitle();
    }

    /** The position of the player's song in the service's queue. */
    public static int index() {
        return ServiceMediaPlayer.queuePosition;
    }

    public static void assertPlaying(String title) {
        assertEquals(title, playing());
        assertTrue(AppHub.getInstance().getMediaPlayer().isPlaying());
    }
}
