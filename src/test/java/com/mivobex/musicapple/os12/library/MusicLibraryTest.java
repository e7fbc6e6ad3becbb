package com.mivobex.musicapple.os12.library;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.mivobex.musicapple.os12.AppControllerPlayer;
import com.mivobex.musicapple.os12.host.Host;
import com.mivobex.musicapple.os12.model.Album;
import com.mivobex.musicapple.os12.model.AlbumInfo;
import com.mivobex.musicapple.os12.model.Artist;
import com.mivobex.musicapple.os12.model.RecentSong;
import com.mivobex.musicapple.os12.preferences.PlaylistManager;
import com.mivobex.musicapple.os12.preferences.RecentlyPlayedManager;
import com.mivobex.musicapple.os12.soundcloud_player.model.Song;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.observers.TestObserver;

/** The library as the presenters read it: LibraryComponent over the app's MusicLibrary and the stand-in media store. */
@RunWith(RobolectricTestRunner.class)
public class MusicLibraryTest {

    private Host host;
    private LibraryComponent library;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        host = Host.prepare();
        library = new LibraryComponent(AppControllerPlayer.getInstance().getMusicLibrary());
        prefs = PlaylistManager.getInstance(host.app).getDefaultPrefs();
    }

    @After
    public void tearDown() {
        host.close();
    }

    private <T> T load(Single<T> single) {
        TestObserver<T> observer = single.test();
        host.idle();
        observer.assertNoErrors();
        return observer.values().get(0);
    }

    private static List<String> titles(List<Song> songs) {
        List<String> titles = new ArrayList<>();
        for (Song song : songs) {
            titles.add(song.getTitle());
        }
        return titles;
    }

    private static List<String> artists(List<Song> songs) {
        List<String> artists = new ArrayList<>();
        for (Song song : songs) {
            artists.add(song.getArtistSong());
        }
        return artists;
    }

    @Test
    public void songsByTitleFromTheStoreThenByArtist() {
        // the store's order ignores case; a song without tags has its file name as title
        assertEquals(asList("Amber Lights", "Crash Course", "Highway Dust", "late_session", "Midnight Walk"),
                titles(load(library.getInstance(host.app))));

        prefs.edit().putInt("KEY_SORT_SONG", 1).commit();
        List<String> artists = artists(load(library.getInstance(host.app)));
        artists.remove("<unknown>");
        assertEquals(asList("Mina Cole", "The Pebbles", "The Pebbles", "Volt Sisters"), artists);
    }

    @Test
    public void songsByArtistFromTheStoreListTheMissingArtistLastThenByTitle() {
        prefs.edit().putInt("KEY_SORT_SONG", 1).commit();
        assertEquals(asList("Mina Cole", "The Pebbles", "The Pebbles", "Volt Sisters", "<unknown>"),
                artists(load(library.getInstance(host.app))));

        prefs.edit().putInt("KEY_SORT_SONG", 0).commit();
        assertEquals(asList("Amber Lights", "Crash Course", "Highway Dust", "late_session", "Midnight Walk"),
                titles(load(library.getInstance(host.app))));
    }

    @Test
    public void albumsArtistsAndFolders() throws Exception {
        List<String> albums = new ArrayList<>();
        for (Album album : load(library.getSortedSongs(host.app))) {
            albums.add(album.getTitle() + "/" + album.getArtistName() + "/" + album.getSongCount());
        }
        assertEquals(asList("Blue Hour/Mina Cole/1", "Loud Nights/Volt Sisters/1", "Stone Road/The Pebbles/2", "jazz/<unknown>/1"), albums);

        List<String> artists = new ArrayList<>();
        for (Artist artist : load(library.getAlbums(host.app))) {
            artists.add(artist.getName() + "/" + artist.getAlbumCount() + "/" + artist.getSongCount());
        }
        assertEquals(asList("<unknown>/1/1", "Mina Cole/1/1", "The Pebbles/1/2", "Volt Sisters/1/1"), artists);

        // a song in Music itself comes after the songs of its subfolders: it is a folder of its own
        Files.copy(new File(host.musicDir, "jazz/late_session.mp3").toPath(), new File(host.musicDir, "solo.mp3").toPath());
        host.mediaStore.fill(host.musicDir);
        List<String> folders = new ArrayList<>();
        for (AlbumInfo folder : load(library.getArtists(host.app))) {
            folders.add(folder.getTitle() + "/" + titles(folder.getSongs()));
        }
        assertEquals(asList("jazz/[late_session, Midnight Walk]", "rock/[Highway Dust, Amber Lights, Crash Course]", "Music/[solo]"), folders);
    }

    @Test
    public void searchesMatchTheStartOfTitlesAlbumsAndArtistsIgnoringCase() {
        assertEquals(asList("Midnight Walk"), titles(load(library.searchSongs("mID"))));
        assertEquals(0, load(library.searchSongs("walk")).size());
        assertEquals("Stone Road", load(library.searchAlbums("stone")).get(0).getTitle());
        List<Artist> artists = load(library.searchArtists("the p"));
        assertEquals(1, artists.size());
        assertEquals("The Pebbles", artists.get(0).getName());
        assertEquals(2, artists.get(0).getSongCount());
    }

    @Test
    public void recentlyPlayedShowNewestFirstAndTheOldestGoesWhenFull() {
        // as MainPlayerPresenter saves each song played, with its time as key
        RecentlyPlayedManager recent = RecentlyPlayedManager.getInstance();
        for (int i = 0; i < 11; i++) {
            recent.addRecentlyPlayed(new RecentSong(String.format("2024/01/01/10/00/%02d", i),
                    new Song(100 + i, 0, null, "Song " + i, "Artist", "/song" + i + ".mp3", 0, "Album", false, 1000)));
        }
        List<Song> shown = load(library.getLibraryContent()).getSongs();
        assertEquals("Song 10", shown.get(0).getTitle());
        assertEquals("Song 0", shown.get(10).getTitle());

        recent.addRecentlyPlayed(new RecentSong("2024/01/01/10/00/11",
                new Song(111, 0, null, "Song 11", "Artist", "/song11.mp3", 0, "Album", false, 1000)));
        List<String> kept = new ArrayList<>();
        for (RecentSong song : recent.loadRecentlyPlayed()) {
            kept.add(song.getSong().getTitle());
        }
        assertEquals(11, kept.size());
        assertFalse(kept.contains("Song 0"));
        assertTrue(kept.contains("Song 10"));
    }
}
