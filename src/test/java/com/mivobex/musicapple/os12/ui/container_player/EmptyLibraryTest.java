/*
 * Runs the app over an empty music folder. For each of the Artists, Albums, Songs and Folders
 * screens it checks the placeholder picture, an empty list, and that Play and Shuffle start
 * nothing.
 */
package com.mivobex.musicapple.os12.ui.container_player;

import static com.mivobex.musicapple.os12.Screen.playing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.mivobex.musicapple.os12.AppTest;
import com.mivobex.musicapple.os12.R;

import org.junit.Test;

import java.nio.file.Files;

/** An empty music folder: each library screen shows its "no songs/albums/artists" picture, and Play and Shuffle do nothing. */
public class EmptyLibraryTest extends AppTest {

    @Override
    public void prepare() throws Exception {
        // A fresh empty temp directory is set as music.dir only while super.prepare() runs. The
        // finally block clears it even if prepare throws, so later tests in the same JVM see no
        // leftover property.
        System.setProperty("music.dir", Files.createTempDirectory("no-music").toString());
        try {
            super.prepare();
        } finally {
            System.clearProperty("music.dir");
        }
    }

    @Test
    public void eachScreenShowsItsPlaceholder() throws Exception {
        launch();
        // the menu and its two headers, no recently played songs
        assertEquals(7, ((RecyclerView) activity.findViewById(R.id.recycler_view_library)).getAdapter().getItemCount());
        // Indexed by row - 2 for rows 2 to 5. The Folders screen (row 5) shows the same picture as
        // Artists.
        int[] pictures = {R.drawable.fail_artists_player, R.drawable.fail_albums_player, R.drawable.fail_songs_player, R.drawable.fail_artists_player};
        for (int row = 2; row <= 5; row++) {
            openLibraryRow(row);
            ImageView placeholder = top().getView().findViewById(R.id.img_no_album_artist);
            assertTrue(placeholder.isShown());
            // The shadow reports the resource the drawable was made from, which is what tells the
            // pictures apart.
            assertEquals(pictures[row - 2], shadowOf(placeholder.getDrawable()).getCreatedFromResId());
            assertEquals(0, list(R.id.recycler_album_artist).getAdapter().getItemCount());
            click(R.id.linear_play);
            click(R.id.linear_shuffle);
            assertNull(playing());
            // Back returns to the Library menu so the next row can be opened.
            back();
        }
    }
}
