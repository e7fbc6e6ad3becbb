/*
 * Drives the Albums, Artists and Folders screens of the launched app through AppTest helpers, and
 * checks the rows shown, the saved sort order and what ends up playing and queued. Each test
 * starts with open(), which launches the app and opens one Library row. Most tests then tap rows
 * or press Play or Shuffle, and compare the player's queue with the songs of one album, artist or
 * folder. The expected names come from the test music library that AppTest prepares, plus the
 * extra files one test copies in.
 */
package com.mivobex.musicapple.os12.ui.container_player;

import static com.mivobex.musicapple.os12.Screen.assertPlaying;
import static com.mivobex.musicapple.os12.Screen.playing;
import static com.mivobex.musicapple.os12.Screen.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.mivobex.musicapple.os12.AppTest;
import com.mivobex.musicapple.os12.R;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 4-6: the Albums grid, the Artists list and the Folders list, each with its detail screen. */
public class AlbumsArtistsFoldersTest extends AppTest {

    /**
     * Positions in the Library menu, where row 4 is Songs. The Albums, Artists and Folders screens
     * all show their rows in the same recycler_album_artist list.
     */
    private static final int ARTISTS = 2, ALBUMS = 3, FOLDERS = 5;

    /**
     * Launches the app and opens the given Library row. The returned list is the one the screen's
     * rows are read from and tapped in.
     */
    private RecyclerView open(int row) throws Exception {
        launch();
        openLibraryRow(row);
        return list(R.id.recycler_album_artist);
    }

    /** Taps a row of the list, and on the detail screen it opens the song at songPosition. */
    private List<String> tapThenPlay(RecyclerView list, int row, int songPosition) {
        tap(list, row);
        RecyclerView songs = list(R.id.recycler_detail_album_artist);
        // Read before the song is tapped, so the caller gets the rows the detail screen listed and
        // can compare them with the queue afterwards.
        List<String> shown = rows(songs);
        tap(songs, songPosition);
        return shown;
    }

    @Test
    public void albumsSortByNameOrByArtistAndTheChoiceIsKept() throws Exception {
        RecyclerView albums = open(ALBUMS);
        // Before any choice, the order puts lowercase "jazz" after the capitalised names. Choosing
        // Title below ranks it among them regardless of case.
        assertEquals(Arrays.asList("Blue Hour", "Loud Nights", "Stone Road", "jazz"), rows(albums));

        sortBy(R.id.relative_artist);
        List<String> byArtist = Arrays.asList("jazz", "Blue Hour", "Stone Road", "Loud Nights");
        assertEquals(byArtist, rows(albums));
        // The choice is stored under KEY_SORT_ALBUM as 1 for by-artist and 0 for by-title. The -1
        // default makes a missing key fail the check.
        assertEquals(1, prefs().getInt("KEY_SORT_ALBUM", -1));
        // Leaving and reopening the screen builds a fresh list, so matching byArtist shows the
        // order came back from the saved preference.
        back();
        openLibraryRow(ALBUMS);
        assertEquals(byArtist, rows(list(R.id.recycler_album_artist)));

        sortBy(R.id.relative_title);
        assertEquals(Arrays.asList("Blue Hour", "jazz", "Loud Nights", "Stone Road"), rows(list(R.id.recycler_album_artist)));
        assertEquals(0, prefs().getInt("KEY_SORT_ALBUM", -1));
    }

    @Test
    public void albumsShufflePlaysAnAlbum() throws Exception {
        open(ALBUMS);
        click(R.id.linear_shuffle);
        // Shuffle must start one of the queued songs and fill the queue with exactly one album's
        // songs. The album is random, so the check accepts any of the four.
        assertTrue(queue().contains(playing()));
        assertTrue(queue().toString(), Arrays.asList(Arrays.asList("Midnight Walk"), Arrays.asList("Crash Course"),
                Arrays.asList("Amber Lights", "Highway Dust"), Arrays.asList("late_session")).contains(queue()));
    }

    @Test
    public void anAlbumOpensItsSongsWhichPlayFromThere() throws Exception {
        // Row 2 is Stone Road (rows: Blue Hour, Loud Nights, Stone Road, jazz). Song 1 on its
        // detail screen is Highway Dust, and the queue holds only that album.
        assertEquals(Arrays.asList("Amber Lights", "Highway Dust"), tapThenPlay(open(ALBUMS), 2, 1));
        assertPlaying("Highway Dust");
        assertEquals(Arrays.asList("Amber Lights", "Highway Dust"), queue());
    }

    @Test
    public void artistsPlayPlaysTheFirstArtist() throws Exception {
        // "<unknown>" sorts first, so Play starts that artist, whose only song is late_session.
        assertEquals(Arrays.asList("<unknown>", "Mina Cole", "The Pebbles", "Volt Sisters"), rows(open(ARTISTS)));
        click(R.id.linear_play);
        assertPlaying("late_session");
        assertEquals(Arrays.asList("late_session"), queue());
    }

    @Test
    public void artistsShufflePlaysAnArtist() throws Exception {
        open(ARTISTS);
        click(R.id.linear_shuffle);
        assertTrue(queue().contains(playing()));
        assertTrue(queue().toString(), Arrays.asList(Arrays.asList("late_session"), Arrays.asList("Midnight Walk"),
                Arrays.asList("Amber Lights", "Highway Dust"), Arrays.asList("Crash Course")).contains(queue()));
    }

    @Test
    public void anArtistOpensItsSongsWhichPlayFromThere() throws Exception {
        // Row 2 is The Pebbles. Position 0 plays Amber Lights, and the queue is just that artist's
        // two songs.
        assertEquals(Arrays.asList("Amber Lights", "Highway Dust"), tapThenPlay(open(ARTISTS), 2, 0));
        assertPlaying("Amber Lights");
        assertEquals(Arrays.asList("Amber Lights", "Highway Dust"), queue());
    }

    @Test
    public void foldersOneRowEachAndATapOpensItsSongsWhichPlay() throws Exception {
        RecyclerView folders = open(FOLDERS);
        // folderRows joins each folder's name and song count. Row 1 is rock, which lists Highway
        // Dust, Amber Lights, Crash Course, so position 2 plays Crash Course.
        assertEquals(Arrays.asList("jazz 2 songs", "rock 3 songs"), folderRows(folders));
        assertEquals(Arrays.asList("Highway Dust", "Amber Lights", "Crash Course"), tapThenPlay(folders, 1, 2));
        assertPlaying("Crash Course");
        assertEquals(Arrays.asList("Highway Dust", "Amber Lights", "Crash Course"), queue());
    }

    @Test
    public void foldersPlayPlaysTheFirstFolder() throws Exception {
        open(FOLDERS);
        click(R.id.linear_play);
        assertPlaying("late_session");
        // The first folder, jazz, becomes the whole queue.
        assertEquals(Arrays.asList("late_session", "Midnight Walk"), queue());
    }

    @Test
    public void foldersShufflePlaysAFolder() throws Exception {
        open(FOLDERS);
        click(R.id.linear_shuffle);
        assertTrue(queue().contains(playing()));
        // The queue must equal one folder's songs, in that folder's listed order.
        assertTrue(queue().toString(), queue().equals(Arrays.asList("late_session", "Midnight Walk"))
                || queue().equals(Arrays.asList("Highway Dust", "Amber Lights", "Crash Course")));
    }

    @Test
    public void aFolderWithASubfolderAmongItsSongsIsOneRow() throws Exception {
        // night gets a.mp3 and z.mp3 plus encore/x.mp3, all copies of late_session, so the
        // subfolder's path sorts between its parent's two songs.
        File night = new File(host.musicDir, "night");
        new File(night, "encore").mkdirs();
        for (String name : new String[]{"a.mp3", "encore/x.mp3", "z.mp3"}) {
            Files.copy(new File(host.musicDir, "jazz/late_session.mp3").toPath(), new File(night, name).toPath());
        }
        host.mediaStore.fill(night);
        // night counts only its own two files and still appears once. encore is its own row after
        // it and before rock.
        assertEquals(Arrays.asList("jazz 2 songs", "night 2 songs", "encore 1 songs", "rock 3 songs"), folderRows(open(FOLDERS)));
    }

    private List<String> folderRows(RecyclerView folders) {
        List<String> rows = new ArrayList<>();
        // getChildCount covers only the rows laid out as views, not the adapter's whole list,
        // which is enough for the two to four folders here.
        for (int i = 0; i < folders.getChildCount(); i++) {
            rows.add(((TextView) folders.getChildAt(i).findViewById(R.id.txt_name)).getText() + " "
                    + ((TextView) folders.getChildAt(i).findViewById(R.id.txt_number_song)).getText());
        }
        return rows;
    }
}
