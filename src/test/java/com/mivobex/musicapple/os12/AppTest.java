package com.mivobex.musicapple.os12;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;

import com.mivobex.musicapple.os12.host.Host;
import com.mivobex.musicapple.os12.preferences.PlaylistManager;
import com.mivobex.musicapple.os12.ui.main_player.MainActivityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * The started app in a test: the host prepared before each test and closed after it, the launcher's
 * start, and what a user's finger does on the screen ({@link Screen} reads it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {

    /** The device's songs (stubs/music) as the Songs list shows them, by title. */
    protected static final List<String> SONGS = Arrays.asList("Amber Lights", "Crash Course", "Highway Dust", "late_session", "Midnight Walk");

    protected Host host;
    protected MainActivityPlayer activity;
    private long downTime;

    @Before
    public void prepare() throws Exception {
        host = Host.prepare();
    }

    @After
    public void close() {
        host.close();
    }

    protected MainActivityPlayer launch() throws Exception {
        activity = (MainActivityPlayer) host.launch();
        return activity;
    }

    /**
     * host.idle(), then waits out the app's 500 ms guards against repeated taps (on play requests and
     * on next/previous), so that the next action counts.
     */
    protected void settle() {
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

    protected void click(View view) {
        view.performClick();
        settle();
    }

    /** A click on the view with this id in the screen opened last over the library. */
    protected void click(int id) {
        click(top().getView().findViewById(id));
    }

    /** Taps the shown text, topmost window first, where a finger would: on the clickable view that holds it, if enabled. */
    protected void tap(String text) {
        press(Screen.text(text));
    }

    /** Taps the text inside this view. */
    protected void tap(View root, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        View view = Screen.find(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + Screen.textsIn(root));
        }
        press(view);
    }

    private void press(View view) {
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        if (view.isEnabled()) {
            view.performClick();
        }
        settle();
    }

    /** A long press on the song's row, then a tap on an action of the song actions dialog. */
    protected void songAction(String song, String action) {
        Screen.row(song).performLongClick();
        host.idle();
        tap(action);
    }

    /** Taps the row at this adapter position of a list. */
    protected void tap(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Taps a row of the Library tab's menu and grid: 1 Playlists ... 5 Folders, 7 on the recently played songs. */
    protected void openLibraryRow(int position) {
        tap((RecyclerView) activity.findViewById(R.id.recycler_view_library), position);
    }

    /** The start and a first play: Library > Songs (the queue is {@link #SONGS}), then a tap on the song. */
    protected void launchAndPlay(String title) throws Exception {
        launch();
        openLibraryRow(4);
        tap(list(R.id.recycler_album_artist), title);
    }

    /** The screen opened last over the library (or the library itself). */
    protected Fragment top() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.view_list);
    }

    /** The shown list with this id, the one on top where screens are stacked. */
    protected RecyclerView list(int id) {
        return (RecyclerView) Screen.view(activity.getWindow().getDecorView(), id);
    }

    /** Opens the screen's sort dialog and taps an option (R.id.relative_title or R.id.relative_artist). */
    protected void sortBy(int option) {
        click(R.id.txt_sort);
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            View view = root.findViewById(option);
            if (view != null && view.isShown()) {
                view.performClick();
            }
        }
        host.idle();
    }

    protected void back() {
        activity.onBackPressed();
        host.idle();
    }

    /** Lets the app settle until no loading spinner shows any more, i.e. SoundCloud has answered. */
    protected void idleUntilLoaded() {
        host.idle();
        for (int round = 0; round < 20 && spinning(activity.getWindow().getDecorView()); round++) {
            host.idle();
        }
    }

    private static boolean spinning(View view) {
        if (view.getId() == R.id.img_progress && view.isShown()) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (spinning(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** The app's default preferences. */
    protected SharedPreferences prefs() {
        return PlaylistManager.getInstance(host.app).getDefaultPrefs();
    }

    /** The titles in the playback service's queue. */
    protected List<String> queue() {
        return Screen.titles(host.service.getPlaylist());
    }

    /**
     * Back home, pause on the mini-player (the songs are short, and screen changes move the clock),
     * a tap on the strip, and the player screen's delayed set-up.
     */
    protected void openPlayer() {
        back();
        click(activity.findViewById(R.id.img_play_pause));
        click(activity.findViewById(R.id.relative_layout));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        host.idle();
    }

    /** Lets the playing song run to its end. */
    protected void playToEnd() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppHub.getInstance().getMediaPlayer().getDuration()));
        settle();
    }

    /** A finger on the view at (x, y) in its own coordinates, 20 ms after the last event. */
    protected void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = now;
        }
        MotionEvent event = MotionEvent.obtain(downTime, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        // a frame between the events, as on a device
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** A finger down at (x, y), lifted after holdMillis. */
    protected void tap(View view, float x, float y, long holdMillis) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis));
        touch(view, MotionEvent.ACTION_UP, x, y);
        host.idle();
    }

    /** A tap on a seek bar at this fraction of its width. */
    protected void tapAt(View seekBar, float fraction) {
        tap(seekBar, seekBar.getWidth() * fraction, seekBar.getHeight() / 2f, 0);
    }

    /** Holds the row's drag handle and moves it down or up over the other rows. */
    protected void drag(RecyclerView list, int from, int to) {
        View row = list.getChildAt(from);
        View handle = row.findViewById(R.id.img_drag);
        float x = handle.getLeft() + handle.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        for (int step = 0; step < Math.abs(to - from) * 4 + 2; step++) {
            y += row.getHeight() / 4f * Math.signum(to - from);
            touch(list, MotionEvent.ACTION_MOVE, x, y);
        }
        touch(list, MotionEvent.ACTION_UP, x, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        settle();
    }

    /** A finger down at the first point, through the others, up at the last; then the animations run out. */
    protected void stroke(View view, float[]... points) {
        for (int i = 0; i < points.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            touch(view, action, points[i][0], points[i][1]);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
    }
}
