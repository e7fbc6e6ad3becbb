package com.mivobex.musicapple.os12.playlists;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.library.MusicLibrary;
import com.mivobex.musicapple.os12.host.Host;
import com.mivobex.musicapple.os12.soundcloud_player.model.Song;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What a user's finger and eyes do in these tests: find by text, tap, long press, drag, read a list. */
final class Screen {

    /** The shown view with this text, topmost window first. */
    static View text(String text) {
        List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), text);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no \"" + text + "\" on the screen:\n" + Host.screenText());
    }

    static boolean shows(String text) {
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (find(root, text) != null) {
                return true;
            }
        }
        return false;
    }

    /** The texts shown inside a view. */
    static List<String> textsIn(View v) {
        List<String> texts = new ArrayList<>();
        if (v.getVisibility() == View.VISIBLE && v instanceof TextView) {
            texts.add(String.valueOf(((TextView) v).getText()));
        }
        if (v.getVisibility() == View.VISIBLE && v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts.addAll(textsIn(((ViewGroup) v).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The last match in drawing order: the one on top where screens are stacked. */
    private static View find(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return v instanceof TextView && text.contentEquals(((TextView) v).getText()) ? v : null;
    }

    /** Taps the text where a finger would: on the clickable view that holds it, if enabled. */
    static void tap(Host host, String text) {
        View v = text(text);
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        if (v.isEnabled()) {
            v.performClick();
        }
        host.idle();
    }

    /** The list row that shows the text. */
    static View row(String text) {
        View v = text(text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The titles (R.id.txt_name) of a list's rows, in adapter order. */
    static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            titles.add(String.valueOf(((TextView) holder.itemView.findViewById(R.id.txt_name)).getText()));
        }
        return titles;
    }

    /** A finger on the list: down at the first point, through the others, up at the last, 20 ms a step. */
    static void stroke(RecyclerView list, float[]... points) {
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, down + 20 * i, action, points[i][0], points[i][1], 0);
            list.dispatchTouchEvent(event);
            event.recycle();
            // a frame between the moves, as on a device
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The centre of a view in its list's coordinates. */
    static float[] centre(RecyclerView list, View v) {
        int[] origin = new int[2];
        int[] at = new int[2];
        list.getLocationOnScreen(origin);
        v.getLocationOnScreen(at);
        return new float[]{at[0] - origin[0] + v.getWidth() / 2f, at[1] - origin[1] + v.getHeight() / 2f};
    }

    /** The device's songs, by title, as the app reads them. */
    static ArrayList<Song> songs(Context context) {
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_id", "album_id", "title", "artist", "_data", "artist_id", "album", "duration"}, null, null, "title");
        return MusicLibrary.readSongs(cursor, context);
    }
}
