package com.mivobex.musicapple.os12.ui.container_player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.host.Host;
import com.mivobex.musicapple.os12.ui.LibraryDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 4-6: the Albums grid, the Artists list and the Folders list, each with its detail screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AlbumsArtistsFoldersTest {

    private static final int ARTISTS = 2, ALBUMS = 3, FOLDERS = 5;

    private LibraryDriver app;

    @Before
    public void setUp() throws Exception {
        app = new LibraryDriver(Host.prepare());
    }

    @After
    public void tearDown() {
        app.host.close();
    }

    private RecyclerView open(int row) throws Exception {
        app.launch();
        app.openLibraryRow(row);
        return app.list(R.id.recycler_album_artist);
    }

    /** Taps a row of the list, and on the detail screen it opens the song at songPosition. */
    private List<String> tapThenPlay(RecyclerView list, int row, int songPosition) {
        app.tap(list, row);
        RecyclerView songs = app.list(R.id.recycler_detail_album_artist);
        List<String> shown = app.rows(songs);
        app.tap(songs, songPosition);
        return shown;
    }

    @Test
    public void albumsSortByNameOrByArtistAndTheChoiceIsKept() throws Exception {
        RecyclerView albums = open(ALBUMS);
        assertEquals(Arrays.asList("Blue Hour", "Loud Nights", "Stone Road", "jazz"), app.rows(albums));

        app.sortBy(R.id.relative_artist);
        List<String> byArtist = Arrays.asList("jazz", "Blue Hour", "Stone Road", "Loud Nights");
        assertEquals(byArtist, app.rows(albums));
        assertEquals(1, app.pref("KEY_SORT_ALBUM"));
        app.back();
        app.openLibraryRow(ALBUMS);
        assertEquals(byArtist, app.rows(app.list(R.id.recycler_album_artist)));

        app.sortBy(R.id.relative_title);
        assertEquals(Arrays.asList("Blue Hour", "jazz", "Loud Nights", "Stone Road"), app.rows(app.list(R.id.recycler_album_artist)));
        assertEquals(0, app.pref("KEY_SORT_ALBUM"));
    }

    @Test
    public void albumsPlayPlaysTheFirstAlbum() throws Exception {
        open(ALBUMS);
        app.click(R.id.linear_play);
        assertEquals("Midnight Walk", app.playing());
        assertEquals(Arrays.asList("Midnight Walk"), app.queue());
    }

    @Test
    public void albumsShufflePlaysAnAlbum() throws Exception {
        open(ALBUMS);
        app.click(R.id.linear_shuffle);
        assertTrue(app.queue().contains(app.playing()));
        assertTrue(app.queue().toString(), Arrays.asList(Arrays.asList("Midnight Walk"), Arrays.asList("Crash Course"),
                Arrays.asList("Amber Lights", "Highway Dust"), Arrays.asList("late_session")).contains(app.queue()));
    }

    @Test
    public void anAlbumOpensItsSongsWhichPlayFromThere() throws Exception {
        assertEquals(Arrays.asList("Amber Lights", "Highway Dust"), tapThenPlay(open(ALBUMS), 2, 1));
        assertEquals("Highway Dust", app.playing());
        assertEquals(Arrays.asList("Amber Lights", "Highway Dust"), app.queue());
    }

    @Test
    public void artistsPlayPlaysTheFirstArtist() throws Exception {
        assertEquals(Arrays.asList("<unknown>", "Mina Cole", "The Pebbles", "Volt Sisters"), app.rows(open(ARTISTS)));
        app.click(R.id.linear_play);
        assertEquals("late_session", app.playing());
        assertEquals(Arrays.asList("late_session"), app.queue());
    }

    @Test
    public void artistsShufflePlaysAnArtist() throws Exception {
        open(ARTISTS);
        app.click(R.id.linear_shuffle);
        assertTrue(app.queue().contains(app.playing()));
        assertTrue(app.queue().toString(), Arrays.asList(Arrays.asList("late_session"), Arrays.asList("Midnight Walk"),
                Arrays.asList("Amber Lights", "Highway Dust"), Arrays.asList("Crash Course")).contains(app.queue()));
    }

    @Test
    public void anArtistOpensItsSongsWhichPlayFromThere() throws Exception {
        assertEquals(Arrays.asList("Amber Lights", "Highway Dust"), tapThenPlay(open(ARTISTS), 2, 0));
        assertEquals("Amber Lights", app.playing());
        assertEquals(Arrays.asList("Amber Lights", "Highway Dust"), app.queue());
    }

    @Test
    public void foldersOneRowEachAndATapOpensItsSongsWhichPlay() throws Exception {
        RecyclerView folders = open(FOLDERS);
        assertEquals(Arrays.asList("jazz 2 songs", "rock 3 songs"), folderRows(folders));
        assertEquals(Arrays.asList("Highway Dust", "Amber Lights", "Crash Course"), tapThenPlay(folders, 1, 2));
        assertEquals("Crash Course", app.playing());
        assertEquals(Arrays.asList("Highway Dust", "Amber Lights", "Crash Course"), app.queue());
    }

    @Test
    public void foldersPlayPlaysTheFirstFolder() throws Exception {
        open(FOLDERS);
        app.click(R.id.linear_play);
        assertEquals("late_session", app.playing());
        assertEquals(Arrays.asList("late_session", "Midnight Walk"), app.queue());
    }

    @Test
    public void foldersShufflePlaysAFolder() throws Exception {
        open(FOLDERS);
        app.click(R.id.linear_shuffle);
        assertTrue(app.queue().contains(app.playing()));
        assertTrue(app.queue().toString(), app.queue().equals(Arrays.asList("late_session", "Midnight Walk"))
                || app.queue().equals(Arrays.asList("Highway Dust", "Amber Lights", "Crash Course")));
    }

    private List<String> folderRows(RecyclerView folders) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < folders.getChildCount(); i++) {
            rows.add(((TextView) folders.getChildAt(i).findViewById(R.id.txt_name)).getText() + " "
                    + ((TextView) folders.getChildAt(i).findViewById(R.id.txt_number_song)).getText());
        }
        return rows;
    }
}
