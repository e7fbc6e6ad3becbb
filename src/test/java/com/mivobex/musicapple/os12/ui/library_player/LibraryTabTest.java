package com.mivobex.musicapple.os12.ui.library_player;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.mivobex.musicapple.os12.AppTest;
import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.Screen;
import com.mivobex.musicapple.os12.ui.container_player.album.AlbumFragment;
import com.mivobex.musicapple.os12.ui.container_player.artist.ArtistFragment;
import com.mivobex.musicapple.os12.ui.container_player.folder.FolderFragment;
import com.mivobex.musicapple.os12.ui.container_player.song.SongFragment;
import com.mivobex.musicapple.os12.ui.playlist_player.home.PlayListFragmentPlayer;

import org.junit.Test;

import java.util.Arrays;

/** Job 2: the Library tab's menu and its grid of recently played songs. */
public class LibraryTabTest extends AppTest {

    @Test
    public void menuRowsOpenPlaylistsArtistsAlbumsSongsAndFolders() throws Exception {
        launch();
        Class<?>[] screens = {PlayListFragmentPlayer.class, ArtistFragment.class, AlbumFragment.class, SongFragment.class, FolderFragment.class};
        for (int row = 1; row <= 5; row++) {
            openLibraryRow(row);
            assertEquals(screens[row - 1], top().getClass());
            click(R.id.linear_back_library);
            assertEquals(LibraryFragmentPlayer.class, top().getClass());
        }
    }

    @Test
    public void recentlyPlayedGridShowsNewestFirstAndATapPlaysIt() throws Exception {
        launch();
        openLibraryRow(4);
        // Amber Lights, Crash Course, Highway Dust from the Songs list, each in a second of its own:
        // the grid orders by the second played
        for (int row = 1; row <= 5; row += 2) {
            tap(list(R.id.recycler_album_artist), row);
            Thread.sleep(1100);
        }
        click(R.id.linear_back_library);
        click(activity.findViewById(R.id.tab_settings));
        click(activity.findViewById(R.id.tab_library));
        // the grid's first row; the rest is below the screen
        assertEquals(Arrays.asList("Highway Dust", "Crash Course"), Screen.rows((RecyclerView) activity.findViewById(R.id.recycler_view_library)));

        openLibraryRow(8);
        assertEquals("Crash Course", Screen.playing());
        assertEquals(Arrays.asList("Highway Dust", "Crash Course", "Amber Lights"), queue());
    }
}
