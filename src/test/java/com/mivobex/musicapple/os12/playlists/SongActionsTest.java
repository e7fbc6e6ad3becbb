/*
 * Drives the song actions dialog opened by a long press: Play Next and Play Later in the queue,
 * sharing a local and an online song, deleting a song together with its file, its media-store row
 * and its recently played entries, the dialog going on recreation, and the size limit of recently
 * played. songAction opens the dialog on the row with a given title and taps the named action.
 * Delete tests look at the file system, the content resolver and the managers' stored lists as
 * well as the screen, since deletion has to reach all of them.
 */
package com.mivobex.musicapple.os12.playlists;

import static com.mivobex.musicapple.os12.Screen.assertPlaying;
import static com.mivobex.musicapple.os12.Screen.songs;
import static com.mivobex.musicapple.os12.Screen.textsIn;
import static com.mivobex.musicapple.os12.Screen.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.mivobex.musicapple.os12.AppTest;
import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.Screen;
import com.mivobex.musicapple.os12.model.Playlist;
import com.mivobex.musicapple.os12.model.RecentSong;
import com.mivobex.musicapple.os12.preferences.PlaylistManager;
import com.mivobex.musicapple.os12.preferences.RecentlyPlayedManager;
import com.mivobex.musicapple.os12.ui.main_player.MainActivityPlayer;
import com.mivobex.musicapple.os12.soundcloud_player.model.Song;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 10: the song actions dialog, opened by a long press in the Songs list. */
public class SongActionsTest extends AppTest {

    private void openSongs() throws Exception {
        launch();
        tap("Songs");
    }

    @Test
    public void playNextGoesAfterTheCurrentSongAndPlayLaterAtTheEnd() throws Exception {
        openSongs();
        // A tap in the Songs list queues the whole list, "Amber Lights" through "late_session",
        // with "Crash Course" current at index 1.
        tap("Crash Course");
        songAction("Midnight Walk", "Play Next");
        songAction("late_session", "Play Later");
        // Play Next inserts right after the current song and Play Later appends at the end, so
        // both songs are now queued twice.
        assertEquals(Arrays.asList("Amber Lights", "Crash Course", "Midnight Walk", "Highway Dust", "late_session",
                "Midnight Walk", "late_session"), queue());
        // a tap in the list afterwards plays the tapped song
        tap("Highway Dust");
        assertPlaying("Highway Dust");
    }

    @Test
    public void playNextWithNothingQueuedPlaysTheSong() throws Exception {
        openSongs();
        // With nothing queued, Play Next makes a one-song queue and starts it.
        songAction("Highway Dust", "Play Next");
        assertEquals(Arrays.asList("Highway Dust"), queue());
        assertPlaying("Highway Dust");
    }

    /** The system recreates the activity while the dialog shows (a rotation): the dialog has no song then, so it goes. */
    @Test
    public void theDialogGoesWhenTheActivityIsRecreated() throws Exception {
        openSongs();
        // The long press shows the dialog; recreating the activity then must leave no dialog and
        // no fragment under its tag.
        Screen.row("Crash Course").performLongClick();
        host.idle();
        activity = (MainActivityPlayer) host.activityController.recreate().get();
        host.idle();
        assertFalse(Screen.shows("Play Later"));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("blur_fragment_song"));
    }

    @Test
    public void shareSendsTheSongsMediaUri() throws Exception {
        openSongs();
        songAction("Amber Lights", "Share");
        // Share starts a chooser that wraps the real ACTION_SEND intent.
        Intent chooser = shadowOf(host.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The stream is a content Uri; reading its _data column through the content resolver gives
        // the file path behind it.
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        Cursor row = host.app.getContentResolver().query(stream, new String[]{"_data"}, null, null, null);
        assertTrue(row.moveToFirst());
        assertTrue(row.getString(0).endsWith("02-amber-lights.mp3"));
        row.close();
    }

    @Test
    public void shareOfAnOnlineSongSendsItsLink() throws Exception {
        // Searches the online catalogue for "Gravel", whose result row then gets a long press.
        launch();
        tap("Search");
        activity.findViewById(R.id.relative_search).performClick();
        ((EditText) activity.findViewById(R.id.edt_search)).setText("Gravel");
        activity.findViewById(R.id.img_search).performClick();
        host.idle();
        songAction("Gravel Heart", "Share");
        Intent send = shadowOf(host.app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        // An online song is shared as plain text: its title, a line break, then a link.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Gravel Heart\nhttp"));
    }

    @Test
    public void deleteRemovesTheFileItsRowAndItsEntries() throws Exception {
        // Index 0 of songs(host.app) is "Amber Lights".
        Song amber = songs(host.app).get(0);
        // A playlist holding all five songs and a recently played entry for "Amber Lights" give
        // the delete something to clear in each store.
        PlaylistManager.getInstance(host.app).addPlaylist(new Playlist(null, "Mix", songs(host.app), "1"));
        PlaylistManager.getInstance(host.app).savePlaylists();
        RecentlyPlayedManager.getInstance().addRecentlyPlayed(new RecentSong("2026/01/01/00/00/00", amber));
        openSongs();
        songAction("Amber Lights", "Delete Song");
        // The first tap opens the confirmation and the second confirms it.
        tap("Delete Song");

        assertFalse(new File(amber.getDataSong()).exists());
        Cursor rows = host.app.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, "_id=?",
                new String[]{String.valueOf(amber.getId())}, null);
        assertEquals(0, rows.getCount());
        rows.close();
        List<String> list = textsIn(activity.findViewById(R.id.recycler_album_artist));
        assertFalse(list.contains("Amber Lights"));
        assertTrue(list.contains("Crash Course"));
        assertEquals(0, RecentlyPlayedManager.getInstance().loadRecentlyPlayed().size());
        // The playlist drops the deleted song, five down to four.
        assertEquals(4, PlaylistManager.getInstance(host.app).loadPlaylists().get(0).getSongs().size());
    }

    /** No list screen has opened yet, so none listens for the result. */
    @Test
    public void deleteFromTheFirstScreenOpenedDeletesTheFile() throws Exception {
        launch();
        tap("Search");
        activity.findViewById(R.id.relative_search).performClick();
        // Switches the search to the library, so the song comes from the local list without any
        // list screen having opened.
        activity.findViewById(R.id.txt_library).performClick();
        ((EditText) activity.findViewById(R.id.edt_search)).setText("Amber");
        host.idle();
        songAction("Amber Lights", "Delete Song");
        tap("Delete Song");
        assertFalse(new File(host.musicDir, "rock/02-amber-lights.mp3").exists());
        // songs(host.app) reads the media store, which now holds four songs.
        assertEquals(4, songs(host.app).size());
    }

    @Test
    public void deleteFromAPlaylistsSongsShowsItGone() throws Exception {
        PlaylistManager.getInstance(host.app).addPlaylist(new Playlist(null, "Mix", songs(host.app), "1"));
        PlaylistManager.getInstance(host.app).savePlaylists();
        launch();
        tap("Playlists");
        tap("Mix");
        songAction("Crash Course", "Delete Song");
        tap("Delete Song");
        // The open playlist screen refreshes without the deleted song.
        assertEquals(Arrays.asList("Amber Lights", "Highway Dust", "Midnight Walk", "late_session"),
                titles((RecyclerView) activity.findViewById(R.id.recycler_detail_album_artist)));
    }

    /** Recently played keeps 11 songs: a new one drops the oldest, also once the Library has shown them. */
    @Test
    public void recentlyPlayedDropsItsOldestSong() throws Exception {
        Song amber = songs(host.app).get(0);
        // Eleven entries, the limit; the two-digit seconds in each timestamp rise with i, so "Old
        // 0" is the oldest.
        for (int i = 0; i < 11; i++) {
            // Each old entry reuses the path of the file of "Amber Lights".
            Song old = new Song(100 + i, 0, null, "Old " + i, "", amber.getDataSong(), 0, "", false, 1000);
            RecentlyPlayedManager.getInstance().addRecentlyPlayed(new RecentSong(String.format("2025/01/01/00/00/%02d", i), old));
        }
        openSongs();
        // Playing "Crash Course" adds a twelfth entry, which pushes out the oldest.
        tap("Crash Course");
        List<String> recent = new ArrayList<>();
        for (RecentSong song : RecentlyPlayedManager.getInstance().loadRecentlyPlayed()) {
            recent.add(song.getSong().getTitle());
        }
        assertEquals(11, recent.size());
        assertFalse(recent.contains("Old 0"));
        assertTrue(recent.contains("Old 10"));
        assertTrue(recent.contains("Crash Course"));
    }
}
