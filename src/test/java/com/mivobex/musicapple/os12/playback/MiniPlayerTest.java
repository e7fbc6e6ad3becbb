/*
 * Checks that tapping a song in a list plays the list as the service's queue, and that the strip
 * shown on home mirrors and controls that playback. The test plays, goes back to home, and then
 * uses the strip to pause, resume and skip. Tapping the strip opens the full player screen on the
 * current song.
 */
package com.mivobex.musicapple.os12.playback;

import static com.mivobex.musicapple.os12.Screen.playing;
import static com.mivobex.musicapple.os12.Screen.index;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.mivobex.musicapple.os12.AppHub;
import com.mivobex.musicapple.os12.AppTest;
import com.mivobex.musicapple.os12.R;

import org.junit.Test;

import java.util.Arrays;

/** Jobs 7 and 8: playing from a list starts the service's queue; the mini-player strip on home. */
public class MiniPlayerTest extends AppTest {

    @Test
    public void aSongTappedInAListPlaysItsQueueAndTheStripControlsIt() throws Exception {
        launchAndPlay("Highway Dust");
        // The queue is the whole song list in the order it was shown, and index 2 puts Highway
        // Dust third.
        assertEquals(SONGS, queue());
        assertEquals(2, index());
        assertEquals("Highway Dust", playing());
        assertTrue(AppHub.getInstance().getMediaPlayer().isPlaying());

        // Going back returns to home, where the strip is shown.
        activity.onBackPressed();
        host.idle();
        View strip = activity.findViewById(R.id.relative_below);
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertEquals("Highway Dust", ((TextView) activity.findViewById(R.id.txt_name_play)).getText().toString());
        assertEquals("The Pebbles", ((TextView) activity.findViewById(R.id.txt_artist_play)).getText().toString());

        // The same button pauses and then resumes playback.
        click(activity.findViewById(R.id.img_play_pause));
        assertFalse(AppHub.getInstance().getMediaPlayer().isPlaying());
        click(activity.findViewById(R.id.img_play_pause));
        assertTrue(AppHub.getInstance().getMediaPlayer().isPlaying());

        // Next moves to late_session in both the player and the strip's title.
        click(activity.findViewById(R.id.img_next));
        assertEquals("late_session", playing());
        assertEquals("late_session", ((TextView) activity.findViewById(R.id.txt_name_play)).getText().toString());

        click(activity.findViewById(R.id.relative_layout));
        // The player fragment is looked up by tag and must be resumed, not merely added.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_PLAY_MUSIC").isResumed());
        assertEquals("late_session", ((TextView) activity.findViewById(R.id.txt_name_song)).getText().toString());
    }
}
