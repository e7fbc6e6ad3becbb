package com.mivobex.musicapple.os12.ui.container_player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.host.Host;
import com.mivobex.musicapple.os12.preferences.PlaylistManager;
import com.mivobex.musicapple.os12.service_player.ServiceMediaPlayer;
import com.mivobex.musicapple.os12.ui.LibraryDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** Job 3: the Songs screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SongsScreenTest {

    private static final List<String> BY_TITLE = Arrays.asList("Amber Lights", "Crash Course", "Highway Dust", "late_session", "Midnight Walk");

    private LibraryDriver app;

    @Before
    public void setUp() throws Exception {
        app = new LibraryDriver(Host.prepare());
    }

    @After
    public void tearDown() {
        app.host.close();
    }

    private RecyclerView openSongs() throws Exception {
        app.launch();
        app.openLibraryRow(4);
        return app.list(R.id.recycler_album_artist);
    }

    @Test
    public void sortedByTitleOrByArtistUnderLetterHeadersAndTheChoiceIsKept() throws Exception {
        RecyclerView songs = openSongs();
        assertEquals(Arrays.asList("A", "Amber Lights", "C", "Crash Course", "H", "Highway Dust", "L", "late_session", "M", "Midnight Walk"),
                app.rows(songs));

        app.sortBy(R.id.relative_artist);
        List<String> byArtist = Arrays.asList("#", "late_session", "M", "Midnight Walk", "T", "Amber Lights", "Highway Dust", "V", "Crash Course");
        assertEquals(byArtist, app.rows(songs));
        assertEquals(1, app.pref("KEY_SORT_SONG"));

        app.back();
        app.openLibraryRow(4);
        assertEquals(byArtist, app.rows(app.list(R.id.recycler_album_artist)));
    }

    @Test
    public void theSavedSortOrdersAreReadFromTheMediaStoreAtStart() throws Exception {
        PlaylistManager.getInstance(app.host.app).getDefaultPrefs().edit()
                .putInt("KEY_SORT_SONG", 1).putInt("KEY_SORT_ALBUM", 1).commit();
        List<String> rows = app.rows(openSongs());
        // by artist; songs whose artist starts with no letter come last
        assertEquals(Arrays.asList("M", "T", "V", "#"), Arrays.asList(rows.get(0), rows.get(2), rows.get(5), rows.get(7)));
        assertEquals("late_session", rows.get(8));
        app.back();
        app.openLibraryRow(3);
        assertEquals(Arrays.asList("jazz", "Blue Hour", "Stone Road", "Loud Nights"), app.rows(app.list(R.id.recycler_album_artist)));
    }

    @Test
    public void aLetterOnTheSideBarScrollsToItsSection() throws Exception {
        File more = new File(app.host.musicDir, "more");
        more.mkdirs();
        for (int i = 10; i < 30; i++) {
            Files.copy(new File(app.host.musicDir, "jazz/late_session.mp3").toPath(), new File(more, "zebra " + i + ".mp3").toPath());
        }
        app.host.mediaStore.fill(more);
        RecyclerView songs = openSongs();
        assertEquals("A", app.rows(songs).get(0));

        View sideBar = app.top().getView().findViewById(R.id.side_bar);
        touch(sideBar, sideBar.getHeight() * 25.5f / 27, 0); // Z, the 26th of A-Z and #
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("Z", "zebra 10"), app.rows(songs).subList(0, 2));
    }

    @Test
    public void playPlaysTheFirstSong() throws Exception {
        openSongs();
        app.click(R.id.linear_play);
        assertEquals("Amber Lights", app.playing());
        assertEquals(BY_TITLE, app.queue());
    }

    @Test
    public void shufflePlaysOneOfTheSongsWithShuffleOn() throws Exception {
        openSongs();
        app.click(R.id.linear_shuffle);
        assertTrue(BY_TITLE.contains(app.playing()));
        assertEquals(BY_TITLE, app.queue());
        assertEquals(3, ServiceMediaPlayer.shuffleMode);
    }

    @Test
    public void aTapPlaysThatSong() throws Exception {
        app.tap(openSongs(), 3);
        assertEquals("Crash Course", app.playing());
        assertEquals(BY_TITLE, app.queue());
    }

    @Test
    public void aLongPressOpensTheSongActionsAndPlaysNothing() throws Exception {
        View row = openSongs().findViewHolderForAdapterPosition(3).itemView;
        touch(row, 10, ViewConfiguration.getLongPressTimeout() + 100);
        app.host.idle();
        assertNotNull(app.activity.getSupportFragmentManager().findFragmentByTag("blur_fragment_song"));
        assertTrue(Host.screenText().contains("text=\"Play Next\""));
        assertTrue(Host.screenText().contains("text=\"Crash Course\""));
        assertNull(app.playing());
    }

    /** A finger put on the view at height y, held for the given time, and lifted. */
    private static void touch(View view, float y, long holdMillis) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis));
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, y, 0));
    }
}
