package com.mivobex.musicapple.os12.playback;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivobex.musicapple.os12.AppHub;
import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.host.Host;
import com.mivobex.musicapple.os12.service_player.ServiceMediaPlayer;
import com.mivobex.musicapple.os12.soundcloud_player.model.Song;
import com.mivobex.musicapple.os12.ui.main_player.MainActivityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The started app with a song list at hand. The Songs list (by title) is the queue:
 * Amber Lights, Crash Course, Highway Dust, late_session, Midnight Walk.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class PlayerTestBase {
    static final String[] QUEUE = {"Amber Lights", "Crash Course", "Highway Dust", "late_session", "Midnight Walk"};

    Host host;
    private long eventTime;
    MainActivityPlayer activity;

    @Before
    public void start() throws Exception {
        host = Host.prepare();
        activity = (MainActivityPlayer) host.launch();
    }

    @After
    public void stop() {
        host.close();
    }

    /** Library > Songs, then a tap on the song. */
    void playFromSongs(String title) {
        ((RecyclerView) activity.findViewById(R.id.recycler_view_library)).findViewHolderForAdapterPosition(4).itemView.performClick();
        host.idle();
        tapRow((RecyclerView) activity.findViewById(R.id.recycler_album_artist), title);
    }

    /** Taps the row of a list that shows this text (once the list is laid out), then lets the app settle. */
    void tapRow(RecyclerView list, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * host.idle(), then waits out the app's 500 ms guards against repeated taps (on play requests and
     * on next/previous), so that the next action counts.
     */
    void settle() {
        host.idle();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement frame : thread.getStackTrace()) {
                if (frame.getClassName().matches(".*\\.(PlayerNotificationController|MainPlayerPresenter)\\$.*")) {
                    try {
                        thread.join();
                    } catch (InterruptedException e) {
                        throw new IllegalStateException(e);
                    }
                    break;
                }
            }
        }
        host.idle();
    }

    void click(View view) {
        view.performClick();
        settle();
    }

    /** Lets the playing song run to its end. */
    void playToEnd() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppHub.getInstance().getMediaPlayer().getDuration()));
        settle();
    }

    /**
     * Back home, pause on the mini-player (the songs are short, and screen changes move the clock),
     * a tap on the strip, and the player screen's delayed set-up.
     */
    void openPlayer() {
        activity.onBackPressed();
        host.idle();
        click(activity.findViewById(R.id.img_play_pause));
        click(activity.findViewById(R.id.relative_layout));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        host.idle();
    }

    /** A finger on the view at (x, y) in its own coordinates, 20 ms after the last one. */
    void touch(View view, int action, float x, float y) {
        eventTime += 20;
        MotionEvent event = MotionEvent.obtain(0, eventTime, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** A tap on a seek bar at this fraction of its width. */
    void tapAt(View seekBar, float fraction) {
        float y = seekBar.getHeight() / 2f;
        touch(seekBar, MotionEvent.ACTION_DOWN, seekBar.getWidth() * fraction, y);
        touch(seekBar, MotionEvent.ACTION_UP, seekBar.getWidth() * fraction, y);
        host.idle();
    }

    /** The titles in the service's queue. */
    List<String> queue() {
        List<String> titles = new ArrayList<>();
        for (Song song : host.service.getPlaylist()) {
            titles.add(song.getTitle());
        }
        return titles;
    }

    static String playing() {
        return AppHub.getInstance().getCurrentSong().getTitle();
    }

    static int index() {
        return ServiceMediaPlayer.repeatRemaining;
    }
}
