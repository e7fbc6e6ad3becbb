package com.mivobex.musicapple.os12.ui.library_player;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.mivobex.musicapple.os12.AppTest;
import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.Screen;
import com.mivobex.musicapple.os12.model.RecentSong;
import com.mivobex.musicapple.os12.preferences.RecentlyPlayedManager;
import com.mivobex.musicapple.os12.soundcloud_player.model.Song;
import com.mivobex.musicapple.os12.ui.container_player.album.AlbumFragment;
import com.mivobex.musicapple.os12.ui.container_player.artist.ArtistFragment;
import com.mivobex.musicapple.os12.ui.container_player.folder.FolderFragment;
import com.mivobex.musicapple.os12.ui.container_player.song.SongFragment;
import com.mivobex.musicapple.os12.ui.playlist_player.home.PlayListFragmentPlayer;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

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
        // played in an earlier run, oldest first: Amber Lights, Crash Course, Highway Dust
        List<Song> songs = Screen.songs(host.app);
        for (int i = 0; i < 3; i++) {
            RecentlyPlayedManager.getInstance().addRecentlyPlayed(new RecentSong("2026/01/01/10/00/0" + i, songs.get(i)));
        }
        launch();
        // the grid's first row; the rest is below the screen
        assertEquals(Arrays.asList("Highway Dust", "Crash Course"), Screen.rows((RecyclerView) activity.findViewById(R.id.recycler_view_library)));

        openLibraryRow(8);
        assertEquals("Crash Course", Screen.playing());
        assertEquals(Arrays.asList("Highway Dust", "Crash Course", "Amber Lights"), queue());
    }
}
