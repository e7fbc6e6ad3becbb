package com.mivobex.musicapple.os12.playlists;

import static com.mivobex.musicapple.os12.playlists.Screen.centre;
import static com.mivobex.musicapple.os12.playlists.Screen.row;
import static com.mivobex.musicapple.os12.playlists.Screen.shows;
import static com.mivobex.musicapple.os12.playlists.Screen.stroke;
import static com.mivobex.musicapple.os12.playlists.Screen.tap;
import static com.mivobex.musicapple.os12.playlists.Screen.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.mivobex.musicapple.os12.AppHub;
import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.host.Host;
import com.mivobex.musicapple.os12.model.Playlist;
import com.mivobex.musicapple.os12.preferences.PlaylistManager;
import com.mivobex.musicapple.os12.soundcloud_player.model.Song;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** Job 11: playlists, from the Library's Playlists row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlaylistsTest {

    private Host host;
    private Activity activity;

    @Before
    public void start() throws Exception {
        host = Host.prepare();
    }

    @After
    public void close() {
        host.close();
    }

    private void openPlaylists() throws Exception {
        activity = host.launch();
        tap(host, "Playlists");
    }

    private RecyclerView list(int id) {
        return activity.findViewById(id);
    }

    @Test
    public void aNewPlaylistIsBuiltSavedAndThereAfterARestart() throws Exception {
        openPlaylists();
        tap(host, "New Playlist\u2026");
        tap(host, "Done");
        assertEquals("Input Playlist Name", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.edt_name)).setText("Road trip");
        activity.findViewById(R.id.im_playlist).performClick();
        host.idle();
        tap(host, "Choose Photo");
        Intent pick = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        host.idle();

        tap(host, "Add Songs");
        row("Highway Dust").performClick();
        row("Amber Lights").performClick();
        row("Midnight Walk").performClick();
        host.idle();
        tap(host, "Done");
        RecyclerView songs = list(R.id.lv_song_added);
        assertEquals(Arrays.asList("Highway Dust", "Amber Lights", "Midnight Walk"), titles(songs));
        // the first song dragged by its handle below the second, then the new first swiped away
        float[] handle = centre(songs, songs.getChildAt(0).findViewById(R.id.img_drag));
        stroke(songs, handle, new float[]{handle[0], handle[1] + 40}, new float[]{handle[0], handle[1] + 100},
                new float[]{handle[0], handle[1] + 160}, new float[]{handle[0], handle[1] + 160});
        assertEquals(Arrays.asList("Amber Lights", "Highway Dust", "Midnight Walk"), titles(songs));
        float y = centre(songs, songs.getChildAt(0))[1];
        stroke(songs, new float[]{100, y}, new float[]{200, y}, new float[]{400, y}, new float[]{700, y});
        assertEquals(Arrays.asList("Highway Dust", "Midnight Walk"), titles(songs));
        tap(host, "Done");
        assertEquals(Arrays.asList("Road trip"), titles(list(R.id.recycler_view_play_list)));

        host.activityController.pause().stop().destroy();
        host.close();
        host = Host.prepare();
        openPlaylists();
        assertEquals(Arrays.asList("Road trip"), titles(list(R.id.recycler_view_play_list)));
        Playlist saved = PlaylistManager.getInstance(host.app).getPlaylists().get(0);
        assertEquals("content://media/external/images/media/7", saved.getOwner());
        row("Road trip").performClick();
        host.idle();
        assertEquals(Arrays.asList("Highway Dust", "Midnight Walk"), titles(list(R.id.recycler_detail_album_artist)));
    }

    private void seed(String name, String key, int... songs) {
        ArrayList<Song> all = Screen.songs(host.app);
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
        activity = host.launch();
        tap(host, "Songs");
        row("Crash Course").performLongClick();
        host.idle();
        tap(host, "Add to Playlist");
        row("Mix").performClick();
        host.idle();
        assertTrue(shows("Added to Mix"));
        assertEquals("Crash Course", PlaylistManager.getInstance(host.app).loadPlaylists().get(0).getSongs().get(1).getTitle());
    }

    @Test
    public void inAddModeANewPlaylistStartsWithTheSong() throws Exception {
        activity = host.launch();
        tap(host, "Songs");
        row("Crash Course").performLongClick();
        host.idle();
        tap(host, "Add to Playlist");
        tap(host, "New Playlist\u2026");
        assertEquals(Arrays.asList("Crash Course"), titles(list(R.id.lv_song_added)));
        ((EditText) activity.findViewById(R.id.edt_name)).setText("Loud");
        tap(host, "Done");
        assertTrue(shows("Added to Loud"));
        assertEquals("Crash Course", PlaylistManager.getInstance(host.app).loadPlaylists().get(0).getSongs().get(0).getTitle());
    }

    @Test
    public void theSortDialogOrdersByNameOrByRecentlyAddedAndKeepsTheChoice() throws Exception {
        openPlaylists();
        for (String name : new String[]{"b", "C", "a"}) {
            tap(host, "New Playlist\u2026");
            ((EditText) activity.findViewById(R.id.edt_name)).setText(name);
            tap(host, "Done");
        }
        RecyclerView playlists = list(R.id.recycler_view_play_list);
        tap(host, "Sort");
        tap(host, "Recently Added");
        assertEquals(Arrays.asList("a", "C", "b"), titles(playlists));
        tap(host, "Library");
        tap(host, "Playlists");
        assertEquals(Arrays.asList("a", "C", "b"), titles(list(R.id.recycler_view_play_list)));
        tap(host, "Sort");
        tap(host, "Title");
        assertEquals(Arrays.asList("a", "b", "C"), titles(list(R.id.recycler_view_play_list)));
        assertEquals(0, PlaylistManager.getInstance(host.app).defaultPrefs.getInt("KEY_SORT_PLAYLIST", 1));
    }

    @Test
    public void aPlaylistsMenuRenamesAndRemovesIt() throws Exception {
        seed("Mix", "1", 0, 1);
        seed("Other", "2");
        openPlaylists();
        row("Mix").findViewById(R.id.img_detail).performClick();
        host.idle();
        assertTrue(shows("2 songs"));
        tap(host, "Rename");
        EditText name = (EditText) Screen.text("Mix").findViewById(R.id.et_name);
        name.setText("");
        assertFalse(Screen.text("OK").isEnabled());
        name.setText("Mix tape");
        tap(host, "OK");
        assertEquals(Arrays.asList("Mix tape", "Other"), titles(list(R.id.recycler_view_play_list)));
        row("Other").findViewById(R.id.img_detail).performClick();
        host.idle();
        tap(host, "Remove");
        assertEquals(Arrays.asList("Mix tape"), titles(list(R.id.recycler_view_play_list)));
        ArrayList<Playlist> saved = PlaylistManager.getInstance(host.app).loadPlaylists();
        assertEquals(1, saved.size());
        assertEquals("Mix tape", saved.get(0).getName());
    }

    @Test
    public void anOpenedPlaylistPlaysAndEditChangesIt() throws Exception {
        seed("Mix", "1", 0, 1, 2);
        openPlaylists();
        row("Mix").performClick();
        host.idle();
        RecyclerView songs = list(R.id.recycler_detail_album_artist);
        assertEquals(Arrays.asList("Amber Lights", "Crash Course", "Highway Dust"), titles(songs));
        row("Crash Course").performClick();
        host.idle();
        assertEquals("Crash Course", AppHub.getInstance().getCurrentSong().getTitle());

        tap(host, "Edit");
        EditText name = activity.findViewById(R.id.edt_name);
        assertEquals("Mix", name.getText().toString());
        name.setText("Mix 2");
        activity.findViewById(R.id.im_playlist).performClick();
        host.idle();
        tap(host, "Take Photo");
        Intent camera = shadowOf(activity).peekNextStartedActivityForResult().intent;
        Uri photo = camera.getParcelableExtra("output");
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        host.idle();
        RecyclerView edit = list(R.id.lv_song_added);
        edit.getChildAt(0).findViewById(R.id.img_remove_song).performClick();
        host.idle();
        tap(host, "Done");
        assertTrue(shows("Mix 2"));
        assertEquals(Arrays.asList("Crash Course", "Highway Dust"), titles(songs));
        host.idle();
        tap(host, "Play");
        assertEquals(Arrays.asList("Crash Course", "Highway Dust"), queue());
        Playlist saved = PlaylistManager.getInstance(host.app).loadPlaylists().get(0);
        assertEquals("Mix 2", saved.getName());
        assertEquals(photo.getPath(), saved.getOwner());
    }

    private java.util.List<String> queue() {
        java.util.List<String> titles = new ArrayList<>();
        for (Song song : host.service.getPlaylist()) {
            titles.add(song.getTitle());
        }
        return titles;
    }
}
