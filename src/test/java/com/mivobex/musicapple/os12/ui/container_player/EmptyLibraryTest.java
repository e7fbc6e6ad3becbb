package com.mivobex.musicapple.os12.ui.container_player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.host.Host;
import com.mivobex.musicapple.os12.ui.LibraryDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Files;

/** An empty music folder: each library screen shows its "no songs/albums/artists" picture, and Play and Shuffle do nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EmptyLibraryTest {

    private LibraryDriver app;

    @Before
    public void setUp() throws Exception {
        System.setProperty("music.dir", Files.createTempDirectory("no-music").toString());
        try {
            app = new LibraryDriver(Host.prepare());
        } finally {
            System.clearProperty("music.dir");
        }
    }

    @After
    public void tearDown() {
        app.host.close();
    }

    @Test
    public void eachScreenShowsItsPlaceholder() throws Exception {
        app.launch();
        // the menu and its two headers, no recently played songs
        assertEquals(7, ((RecyclerView) app.activity.findViewById(R.id.recycler_view_library)).getAdapter().getItemCount());
        int[] pictures = {R.drawable.fail_artists_player, R.drawable.fail_albums_player, R.drawable.fail_songs_player, R.drawable.fail_artists_player};
        for (int row = 2; row <= 5; row++) {
            app.openLibraryRow(row);
            ImageView placeholder = app.top().getView().findViewById(R.id.img_no_album_artist);
            assertTrue(placeholder.isShown());
            assertEquals(pictures[row - 2], shadowOf(placeholder.getDrawable()).getCreatedFromResId());
            assertEquals(0, app.list(R.id.recycler_album_artist).getAdapter().getItemCount());
            app.click(R.id.linear_play);
            app.click(R.id.linear_shuffle);
            assertNull(app.playing());
            app.back();
        }
    }
}
