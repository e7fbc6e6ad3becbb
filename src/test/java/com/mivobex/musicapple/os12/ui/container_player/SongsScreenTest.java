/*
 * Checks the Songs screen, row 4 of the Library menu: its letter headers and two sort orders, the
 * saved choice, the side bar's jump to a letter, Shuffle, and what a tap or a long press starts.
 * openSongs() launches the app and opens the screen, and each test reads the queue back from the
 * player.
 */
package com.mivobex.musicapple.os12.ui.container_player;

import static com.mivobex.musicapple.os12.Screen.assertPlaying;
import static com.mivobex.musicapple.os12.Screen.playing;
import static com.mivobex.musicapple.os12.Screen.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewConfiguration;

import com.mivobex.musicapple.os12.AppTest;
import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.host.Host;
import com.mivobex.musicapple.os12.service_player.ServiceMediaPlayer;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** Job 3: the Songs screen. */
public class SongsScreenTest extends AppTest {

    /**
     * Titles in case-insensitive order, so "late_session" falls between H and M. A tap or Shuffle
     * queues all songs in this order.
     */
    private static final List<String> BY_TITLE = Arrays.asList("Amber Lights", "Crash Course", "Highway Dust", "late_session", "Midnight Walk");

    private RecyclerView openSongs() throws Exception {
        launch();
        openLibraryRow(4);
        return list(R.id.recycler_album_artist);
    }

    @Test
    public void sortedByTitleOrByArtistUnderLetterHeadersAndTheChoiceIsKept() throws Exception {
        RecyclerView songs = openSongs();
        // Each letter header is a row of its own, read back just like the song rows.
        assertEquals(Arrays.asList("A", "Amber Lights", "C", "Crash Course", "H", "Highway Dust", "L", "late_session", "M", "Midnight Walk"),
                rows(songs));

        sortBy(R.id.relative_artist);
        List<String> byArtist = Arrays.asList("#", "late_session", "M", "Midnight Walk", "T", "Amber Lights", "Highway Dust", "V", "Crash Course");
        assertEquals(byArtist, rows(songs));
        // 1 marks by-artist. The -1 default makes a missing key fail.
        assertEquals(1, prefs().getInt("KEY_SORT_SONG", -1));

        back();
        openLibraryRow(4);
        assertEquals(byArtist, rows(list(R.id.recycler_album_artist)));
    }

    @Test
    public void theSavedSortOrdersAreReadFromTheMediaStoreAtStart() throws Exception {
        // commit() writes synchronously, so both values are stored before the app starts and reads
        // them.
        prefs().edit()
                .putInt("KEY_SORT_SONG", 1).putInt("KEY_SORT_ALBUM", 1).commit();
        List<String> rows = rows(openSongs());
        // by artist; songs whose artist starts with no letter come last
        assertEquals(Arrays.asList("M", "T", "V", "#"), Arrays.asList(rows.get(0), rows.get(2), rows.get(5), rows.get(7)));
        assertEquals("late_session", rows.get(8));
        back();
        openLibraryRow(3);
        assertEquals(Arrays.asList("jazz", "Blue Hour", "Stone Road", "Loud Nights"), rows(list(R.id.recycler_album_artist)));
    }

    @Test
    public void aLetterOnTheSideBarScrollsToItsSection() throws Exception {
        File more = new File(host.musicDir, "more");
        more.mkdirs();
        // Twenty copies named "zebra 10" to "zebra 29" give a Z section and make the list long
        // enough to scroll.
        for (int i = 10; i < 30; i++) {
            Files.copy(new File(host.musicDir, "jazz/late_session.mp3").toPath(), new File(more, "zebra " + i + ".mp3").toPath());
        }
        host.mediaStore.fill(more);
        RecyclerView songs = openSongs();
        assertEquals("A", rows(songs).get(0));

        View sideBar = top().getView().findViewById(R.id.side_bar);
        // The bar is split into 27 equal slots, and 25.5/27 of its height is the middle of the
        // 26th slot.
        tap(sideBar, 5, sideBar.getHeight() * 25.5f / 27, 0); // Z, the 26th of A-Z and #
        // Lets the scroll run on the main looper before the rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Names compare as text, so "zebra 10" is the first row of the Z section.
        assertEquals(Arrays.asList("Z", "zebra 10"), rows(songs).subList(0, 2));
    }

    @Test
    public void shufflePlaysOneOfTheSongsWithShuffleOn() throws Exception {
        openSongs();
        click(R.id.linear_shuffle);
        assertTrue(BY_TITLE.contains(playing()));
        assertEquals(BY_TITLE, queue());
        // Shuffle also sets the service's static shuffle mode.
        assertEquals(3, ServiceMediaPlayer.shuffleMode);
    }

    @Test
    public void aTapPlaysThatSong() throws Exception {
        // Position 3 is Crash Course, after the A header, Amber Lights and the C header.
        tap(openSongs(), 3);
        assertPlaying("Crash Course");
        assertEquals(BY_TITLE, queue());
    }

    @Test
    public void aLongPressOpensTheSongActionsAndPlaysNothing() throws Exception {
        View row = openSongs().findViewHolderForAdapterPosition(3).itemView;
        // Holding the touch 100 ms past the system long-press timeout makes it a long press rather
        // than a tap.
        tap(row, 5, 10, ViewConfiguration.getLongPressTimeout() + 100);
        // The actions sheet is the fragment tagged blur_fragment_song, and the screen text
        // includes the pressed song's title.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("blur_fragment_song"));
        assertTrue(Host.screenText().contains("text=\"Play Next\""));
        assertTrue(Host.screenText().contains("text=\"Crash Course\""));
        assertNull(playing());
    }
}
