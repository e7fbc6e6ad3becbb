/*
 * Tests the library object of the running app against the songs the host places in its media
 * store. Each test launches first and then takes the library from the AppControllerPlayer
 * singleton. The tests cover song order under both saved sort settings, the album, artist and
 * folder listings with their counts, and prefix search on titles, albums and artists. The folder
 * test copies a file into the music root and refills the store, so it changes what the library
 * sees after that point.
 */
package com.mivobex.musicapple.os12.library;

import static com.mivobex.musicapple.os12.Screen.titles;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import com.mivobex.musicapple.os12.AppControllerPlayer;
import com.mivobex.musicapple.os12.AppTest;
import com.mivobex.musicapple.os12.model.Album;
import com.mivobex.musicapple.os12.model.AlbumInfo;
import com.mivobex.musicapple.os12.model.Artist;
import com.mivobex.musicapple.os12.soundcloud_player.model.Song;

import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The library as the started app reads it: its MusicLibrary over the stand-in media store. */
public class MusicLibraryTest extends AppTest {

    /**
     * Assigned in start, after launch, so every test reads the same instance the app is using.
     */
    private MusicLibrary library;

    @Before
    public void start() throws Exception {
        launch();
        library = AppControllerPlayer.getInstance().getMusicLibrary();
    }

    @Test
    public void songsByArtistFromTheStoreListTheMissingArtistLastThenByTitle() {
        // Sort setting 1 orders songs by artist; the expected list puts the song whose artist is
        // <unknown> after all the named artists.
        prefs().edit().putInt("KEY_SORT_SONG", 1).commit();
        List<String> artists = new ArrayList<>();
        for (Song song : library.getSortedSongs(host.app)) {
            artists.add(song.getArtistSong());
        }
        assertEquals(asList("Mina Cole", "The Pebbles", "The Pebbles", "Volt Sisters", "<unknown>"), artists);

        // Setting 0 must give back the order held in SONGS.
        prefs().edit().putInt("KEY_SORT_SONG", 0).commit();
        assertEquals(SONGS, titles(library.getSortedSongs(host.app)));
    }

    @Test
    public void albumsArtistsAndFolders() throws Exception {
        List<String> albums = new ArrayList<>();
        for (Album album : library.getAlbums(host.app)) {
            // Each album becomes title/artist/count, so "Stone Road/The Pebbles/2" means two songs
            // on that album.
            albums.add(album.getTitle() + "/" + album.getArtistName() + "/" + album.getSongCount());
        }
        // The lowercase folder-named album "jazz" comes after all the capitalised titles.
        assertEquals(asList("Blue Hour/Mina Cole/1", "Loud Nights/Volt Sisters/1", "Stone Road/The Pebbles/2", "jazz/<unknown>/1"), albums);

        List<String> artists = new ArrayList<>();
        for (Artist artist : library.getArtists(host.app)) {
            // Each artist becomes name/albums/songs. Here <unknown> comes first, unlike in the
            // song sort by artist.
            artists.add(artist.getName() + "/" + artist.getAlbumCount() + "/" + artist.getSongCount());
        }
        assertEquals(asList("<unknown>/1/1", "Mina Cole/1/1", "The Pebbles/1/2", "Volt Sisters/1/1"), artists);

        // a song in Music itself comes after the songs of its subfolders: it is a folder of its own
        Files.copy(new File(host.musicDir, "jazz/late_session.mp3").toPath(), new File(host.musicDir, "solo.mp3").toPath());
        // The store is refilled after the copy; without this the library would not see solo.mp3.
        host.mediaStore.fill(host.musicDir);
        List<String> folders = new ArrayList<>();
        for (AlbumInfo folder : library.getFolders(host.app)) {
            folders.add(folder.getTitle() + "/" + titles(folder.getSongs()));
        }
        assertEquals(asList("jazz/[late_session, Midnight Walk]", "rock/[Highway Dust, Amber Lights, Crash Course]", "Music/[solo]"), folders);
    }

    @Test
    public void searchesMatchTheStartOfTitlesAlbumsAndArtistsIgnoringCase() {
        // Matching ignores case and needs the text at the start, so "mID" finds Midnight Walk
        // while "walk", found only inside that title, finds nothing.
        assertEquals(asList("Midnight Walk"), titles(library.searchSongs("mID")));
        assertEquals(0, library.searchSongs("walk").size());
        assertEquals("Stone Road", library.searchAlbums("stone").get(0).getTitle());
        // The query "the p" includes a space, and it still matches the start of the artist name.
        List<Artist> artists = library.searchArtists("the p");
        assertEquals(1, artists.size());
        assertEquals("The Pebbles", artists.get(0).getName());
        assertEquals(2, artists.get(0).getSongCount());
    }
}
