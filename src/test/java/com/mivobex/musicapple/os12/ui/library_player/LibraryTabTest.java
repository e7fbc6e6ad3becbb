package com.mivobex.musicapple.os12.ui.library_player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;

import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.host.Host;
import com.mivobex.musicapple.os12.library.MusicLibrary;
import com.mivobex.musicapple.os12.model.RecentSong;
import com.mivobex.musicapple.os12.preferences.RecentlyPlayedManager;
import com.mivobex.musicapple.os12.soundcloud_player.model.Song;
import com.mivobex.musicapple.os12.ui.LibraryDriver;
import com.mivobex.musicapple.os12.ui.container_player.album.AlbumFragment;
import com.mivobex.musicapple.os12.ui.container_player.artist.ArtistFragment;
import com.mivobex.musicapple.os12.ui.container_player.folder.FolderFragment;
import com.mivobex.musicapple.os12.ui.container_player.song.SongFragment;
import com.mivobex.musicapple.os12.ui.playlist_player.home.PlayListFragmentPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** Job 2: the Library tab's menu and its grid of recently played songs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LibraryTabTest {

    private LibraryDriver app;

    @Before
    public void setUp() throws Exception {
        app = new LibraryDriver(Host.prepare());
    }

    @After
    public void tearDown() {
        app.host.close();
    }

    @Test
    public void menuRowsOpenPlaylistsArtistsAlbumsSongsAndFolders() throws Exception {
        app.launch();
        Class<?>[] screens = {PlayListFragmentPlayer.class, ArtistFragment.class, AlbumFragment.class, SongFragment.class, FolderFragment.class};
        for (int row = 1; row <= 5; row++) {
            app.openLibraryRow(row);
            assertEquals(screens[row - 1], app.top().getClass());
            app.click(R.id.linear_back_library);
            assertEquals(LibraryFragmentPlayer.class, app.top().getClass());
        }
    }

    @Test
    public void recentlyPlayedGridShowsNewestFirstAndATapPlaysIt() throws Exception {
        // played in an earlier run, oldest first: Amber Lights, Crash Course, Highway Dust
        List<Song> songs = librarySongs();
        for (int i = 0; i < 3; i++) {
            RecentlyPlayedManager.getInstance().addRecentlyPlayed(new RecentSong("2026/01/01/10/00/0" + i, songs.get(i)));
        }
        app.launch();
        // the grid's first row; the rest is below the screen
        assertEquals(Arrays.asList("Highway Dust", "Crash Course"), app.rows((RecyclerView) app.activity.findViewById(R.id.recycler_view_library)));

        app.openLibraryRow(8);
        assertEquals("Crash Course", app.playing());
        assertEquals(Arrays.asList("Highway Dust", "Crash Course", "Amber Lights"), app.queue());
    }

    /** The device's songs by title: Amber Lights, Crash Course, Highway Dust, late_session, Midnight Walk. */
    private List<Song> librarySongs() {
        Cursor cursor = app.host.app.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_id", "album_id", "title", "artist", "_data", "artist_id", "album", "duration"}, null, null, "title_key");
        return MusicLibrary.readSongs(cursor, app.host.app);
    }
}
