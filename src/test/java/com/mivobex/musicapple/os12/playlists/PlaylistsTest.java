/*
 * Drives the playlist screens reached from the Library: building a playlist with a name, photo and
 * songs, adding a song to one from a song's action dialog, sorting, renaming and removing through
 * a row's menu, and opening, playing and editing one. Playlists are either built through the
 * screens or seeded through PlaylistManager, where addPlaylist followed by savePlaylists writes
 * them so a later launch or loadPlaylists reads them back. Most tests check both the titles a
 * RecyclerView shows and what loadPlaylists returns, so a change has to reach the screen and
 * storage alike.
 */
package com.mivobex.musicapple.os12.playlists;

import static com.mivobex.musicapple.os12.Screen.assertPlaying;
import static com.mivobex.musicapple.os12.Screen.centre;
import static com.mivobex.musicapple.os12.Screen.row;
import static com.mivobex.musicapple.os12.Screen.shows;
import static com.mivobex.musicapple.os12.Screen.songs;
import static com.mivobex.musicapple.os12.Screen.text;
import static com.mivobex.musicapple.os12.Screen.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivobex.musicapple.os12.AppTest;
import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.host.Host;
import com.mivobex.musicapple.os12.model.Playlist;
import com.mivobex.musicapple.os12.preferences.PlaylistManager;
import com.mivobex.musicapple.os12.soundcloud_player.model.Song;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** Job 11: playlists, from the Library's Playlists row. */
public class PlaylistsTest extends AppTest {

    private void openPlaylists() throws Exception {
        launch();
        tap("Playlists");
    }

    @Test
    public void aNewPlaylistIsBuiltSavedAndThereAfterARestart() throws Exception {
        openPlaylists();
        tap("New Playlist\u2026");
        tap("Done");
        assertEquals("Input Playlist Name", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.edt_name)).setText("Road trip");
        // The playlist image opens a choice of photo sources.
        activity.findViewById(R.id.im_playlist).performClick();
        host.idle();
        tap("Choose Photo");
        // peekNextStartedActivityForResult leaves the pick intent in place; receiveResult then
        // answers it with an image Uri as the gallery would.
        Intent pick = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        host.idle();

        // Row clicks and taps both select a song, and the order of selection is the order the
        // playlist gets.
        tap("Add Songs");
        row("Highway Dust").performClick();
        row("Amber Lights").performClick();
        tap("Midnight Walk");
        tap("Done");
        RecyclerView songs = list(R.id.lv_song_added);
        assertEquals(Arrays.asList("Highway Dust", "Amber Lights", "Midnight Walk"), titles(songs));
        // the first song dragged by its handle below the second, then the new first swiped away
        float[] handle = centre(songs, songs.getChildAt(0).findViewById(R.id.img_drag));
        // The points move down by 40, 100 and 160 pixels, and the last one is repeated so the
        // finger rests before it lifts; the first row ends below the second.
        stroke(songs, handle, new float[]{handle[0], handle[1] + 40}, new float[]{handle[0], handle[1] + 100},
                new float[]{handle[0], handle[1] + 160}, new float[]{handle[0], handle[1] + 160});
        assertEquals(Arrays.asList("Amber Lights", "Highway Dust", "Midnight Walk"), titles(songs));
        // A horizontal stroke from x 100 to 700 at the height of the first row's centre swipes
        // that row, now "Amber Lights", out of the list.
        float y = centre(songs, songs.getChildAt(0))[1];
        stroke(songs, new float[]{100, y}, new float[]{200, y}, new float[]{400, y}, new float[]{700, y});
        assertEquals(Arrays.asList("Highway Dust", "Midnight Walk"), titles(songs));
        tap("Done");
        assertEquals(Arrays.asList("Road trip"), titles(list(R.id.recycler_view_play_list)));

        // Destroying the activity, closing the host and preparing a new one is a restart, so what
        // follows is read from storage, not from memory.
        host.activityController.pause().stop().destroy();
        host.close();
        host = Host.prepare();
        openPlaylists();
        assertEquals(Arrays.asList("Road trip"), titles(list(R.id.recycler_view_play_list)));
        Playlist saved = PlaylistManager.getInstance(host.app).getPlaylists().get(0);
        // The picked photo is saved as the full Uri string it was returned as.
        assertEquals("content://media/external/images/media/7", saved.getPhotoPath());
        tap("Road trip");
        // The saved songs keep the order left by the drag and the swipe.
        assertEquals(Arrays.asList("Highway Dust", "Midnight Walk"), titles(list(R.id.recycler_detail_album_artist)));
    }

    /**
     * Builds a playlist from songs chosen by index into songs(host.app), where 0 is "Amber
     * Lights", 1 "Crash Course" and 2 "Highway Dust", and saves it at once, so it is there before
     * the app launches.
     */
    private void seed(String name, String key, int... songs) {
        ArrayList<Song> all = songs(host.app);
        ArrayList<Song> chosen = new ArrayList<>();
        for (int i : songs) {
            chosen.add(all.get(i));
        }
        PlaylistManager.getInstance(host.app).addPlaylist(new Playlist(null, name, chosen, key));
        PlaylistManager.getInstance(host.app).savePlaylists();
    }

    @Test
    public void inAddModeTheChosenPlaylistGetsTheSong() throws Exception {
        seed("Mix", "1", 0);
        launch();
        tap("Songs");
        songAction("Crash Course", "Add to Playlist");
        tap("Mix");
        assertTrue(shows("Added to Mix"));
        // The seeded playlist held one song, so the added song is appended at index 1.
        assertEquals("Crash Course", PlaylistManager.getInstance(host.app).loadPlaylists().get(0).getSongs().get(1).getTitle());
    }

    @Test
    public void inAddModeANewPlaylistStartsWithTheSong() throws Exception {
        launch();
        tap("Songs");
        songAction("Crash Course", "Add to Playlist");
        tap("New Playlist\u2026");
        // A new playlist started from add mode opens its editor already holding the song.
        assertEquals(Arrays.asList("Crash Course"), titles(list(R.id.lv_song_added)));
        ((EditText) activity.findViewById(R.id.edt_name)).setText("Loud");
        tap("Done");
        assertTrue(shows("Added to Loud"));
        assertEquals("Crash Course", PlaylistManager.getInstance(host.app).loadPlaylists().get(0).getSongs().get(0).getTitle());
    }

    @Test
    public void theSortDialogOrdersByNameOrByRecentlyAddedAndKeepsTheChoice() throws Exception {
        openPlaylists();
        // Created in the order b, C, a, so the newest is "a".
        for (String name : new String[]{"b", "C", "a"}) {
            tap("New Playlist\u2026");
            ((EditText) activity.findViewById(R.id.edt_name)).setText(name);
            tap("Done");
        }
        RecyclerView playlists = list(R.id.recycler_view_play_list);
        tap("Sort");
        tap("Recently Added");
        // Recently Added puts the newest first.
        assertEquals(Arrays.asList("a", "C", "b"), titles(playlists));
        // The choice holds after leaving the screen and coming back.
        tap("Library");
        tap("Playlists");
        assertEquals(Arrays.asList("a", "C", "b"), titles(list(R.id.recycler_view_play_list)));
        tap("Sort");
        tap("Title");
        // Title order ignores case: "C" sorts after "b", not before "a".
        assertEquals(Arrays.asList("a", "b", "C"), titles(list(R.id.recycler_view_play_list)));
        // Title is stored as 0; the default 1 in the read only tells a missing key apart from it.
        assertEquals(0, prefs().getInt("KEY_SORT_PLAYLIST", 1));
    }

    @Test
    public void aPlaylistsMenuRenamesAndRemovesIt() throws Exception {
        seed("Mix", "1", 0, 1);
        seed("Other", "2");
        openPlaylists();
        // The row's detail icon opens its menu, which shows the song count, here 2.
        row("Mix").findViewById(R.id.img_detail).performClick();
        host.idle();
        assertTrue(shows("2 songs"));
        tap("Rename");
        // The rename field is found through its text, since it opens filled with the current name.
        EditText name = (EditText) text("Mix").findViewById(R.id.et_name);
        name.setText("");
        // OK is disabled while the name is empty.
        assertFalse(text("OK").isEnabled());
        name.setText("Mix tape");
        tap("OK");
        assertEquals(Arrays.asList("Mix tape", "Other"), titles(list(R.id.recycler_view_play_list)));
        row("Other").findViewById(R.id.img_detail).performClick();
        host.idle();
        tap("Remove");
        assertEquals(Arrays.asList("Mix tape"), titles(list(R.id.recycler_view_play_list)));
        // Removal and renaming are both saved, not only shown.
        ArrayList<Playlist> saved = PlaylistManager.getInstance(host.app).loadPlaylists();
        assertEquals(1, saved.size());
        assertEquals("Mix tape", saved.get(0).getName());
    }

    @Test
    public void anOpenedPlaylistPlaysAndEditChangesIt() throws Exception {
        // Seeded with the first three songs in order.
        seed("Mix", "1", 0, 1, 2);
        openPlaylists();
        tap("Mix");
        RecyclerView songs = list(R.id.recycler_detail_album_artist);
        assertEquals(Arrays.asList("Amber Lights", "Crash Course", "Highway Dust"), titles(songs));
        tap("Crash Course");
        assertPlaying("Crash Course");

        // The song ends while the editor is open; home, which stays beneath it, still follows the
        // service.
        tap("Edit");
        // the song ends while the playlist is edited: the next one plays, shown on home under the screen
        playToEnd();
        assertPlaying("Highway Dust");
        View home = activity.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_HOME").getView();
        assertEquals("Highway Dust", ((TextView) home.findViewById(R.id.txt_name_play)).getText().toString());
        EditText name = activity.findViewById(R.id.edt_name);
        assertEquals("Mix", name.getText().toString());
        name.setText("Mix 2");
        activity.findViewById(R.id.im_playlist).performClick();
        host.idle();
        // Take Photo starts a camera intent whose "output" extra is the Uri the photo is written
        // to; the result carries no data because the picture is already there.
        tap("Take Photo");
        Intent camera = shadowOf(activity).peekNextStartedActivityForResult().intent;
        Uri photo = camera.getParcelableExtra("output");
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        host.idle();
        RecyclerView edit = list(R.id.lv_song_added);
        // Removes the first row, "Amber Lights".
        edit.getChildAt(0).findViewById(R.id.img_remove_song).performClick();
        host.idle();
        tap("Done");
        assertTrue(shows("Mix 2"));
        // songs is the detail list found before Edit, so the detail screen shows the edit without
        // being reopened.
        assertEquals(Arrays.asList("Crash Course", "Highway Dust"), titles(songs));
        host.idle();
        // Play queues the playlist's songs in their order.
        tap("Play");
        assertEquals(Arrays.asList("Crash Course", "Highway Dust"), queue());
        Playlist saved = PlaylistManager.getInstance(host.app).loadPlaylists().get(0);
        assertEquals("Mix 2", saved.getName());
        // For a camera photo only the Uri's path is saved, unlike the full Uri string kept for a
        // picked photo.
        assertEquals(photo.getPath(), saved.getPhotoPath());
        // back on the Playlists screen, which shows the edit
        back();
        assertEquals(Arrays.asList("Mix 2"), titles(list(R.id.recycler_view_play_list)));
    }

    /** The chooser's add mode stays its own: a tap on the Playlists screen afterwards opens the playlist. */
    @Test
    public void afterAddingASongFromAPlaylistATapOnAnotherPlaylistOpensIt() throws Exception {
        // Three playlists; "Calm" starts with one song, "Highway Dust".
        seed("Mix", "1", 0);
        seed("Road", "2");
        seed("Calm", "3", 2);
        openPlaylists();
        tap("Mix");
        songAction("Amber Lights", "Add to Playlist");
        tap("Road");
        back();
        tap("Calm");
        // "Calm" at index 2 still has one song, so the tap opened it rather than adding to it.
        assertEquals(1, PlaylistManager.getInstance(host.app).loadPlaylists().get(2).getSongs().size());
        assertEquals(Arrays.asList("Highway Dust"), titles(list(R.id.recycler_detail_album_artist)));
    }
}
