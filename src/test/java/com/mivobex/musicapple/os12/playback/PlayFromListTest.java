package com.mivobex.musicapple.os12.playback;

import static com.mivobex.musicapple.os12.Screen.assertPlaying;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mivobex.musicapple.os12.AppTest;
import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.Screen;

import org.junit.Test;

import java.util.Arrays;

/**
 * Playing from a list after a play from another list plays the song that was tapped, in the order
 * shown, and the mini-player shows that song.
 */
public class PlayFromListTest extends AppTest {

    @Test
    public void playInAnAlbumPlaysItAfterAnotherAlbumsPlay() throws Exception {
        launch();
        openLibraryRow(3);
        tap(list(R.id.recycler_album_artist), 2); // Stone Road: Amber Lights, Highway Dust
        click(R.id.linear_play);
        back();
        tap(list(R.id.recycler_album_artist), 0); // Blue Hour: Midnight Walk
        click(R.id.linear_play);
        assertPlays("Midnight Walk");
    }

    @Test
    public void playInSongsAndAlbumsSortedByArtistStartsFromTheFirstShown() throws Exception {
        launch();
        openLibraryRow(4);
        sortBy(R.id.relative_artist); // late_session (#), Midnight Walk, Amber Lights, Highway Dust, Crash Course
        tap(list(R.id.recycler_album_artist), "Crash Course");
        click(R.id.linear_play);
        assertPlays("late_session");

        back();
        openLibraryRow(3);
        sortBy(R.id.relative_artist); // jazz (late_session), Blue Hour, Stone Road, Loud Nights
        click(R.id.linear_play);
        assertPlays("late_session");
        assertEquals(Arrays.asList("late_session"), queue());
    }

    @Test
    public void aSoundCloudResultOfAnEmptySearchPlaysAfterASongsTap() throws Exception {
        launchAndPlay("Crash Course");
        back();
        click(activity.findViewById(R.id.tab_search));
        click(activity.findViewById(R.id.relative_search));
        click(activity.findViewById(R.id.img_search));
        idleUntilLoaded();
        tap(list(R.id.relative_list), "Gravel Heart");
        assertPlays("Gravel Heart");
    }

    /** The cards hold the first 10 of the 11 trending tracks that New & Hot lists. */
    @Test
    public void theEleventhNewAndHotRowPlaysAfterACardTap() throws Exception {
        launch();
        click(activity.findViewById(R.id.tab_browser));
        idleUntilLoaded();
        View card = Screen.find(activity.findViewById(R.id.viewPager), "Night Shift Protocol");
        while (!(card instanceof CardView)) {
            card = (View) card.getParent();
        }
        click(card.findViewById(R.id.img_pager));
        tap(activity.findViewById(R.id.recycler_view), "New & Hot");
        idleUntilLoaded();
        RecyclerView newAndHot = list(R.id.recycler_album_artist);
        newAndHot.scrollToPosition(10);
        host.idle();
        tap(newAndHot, "Circuit Lullaby");
        assertPlays("Circuit Lullaby");
    }

    @Test
    public void aSongsTapAfterUpNextIsEditedPlaysThatSong() throws Exception {
        launchAndPlay("Highway Dust");
        openPlayer();
        drag(list(R.id.recycler_playing), 0, 3); // Crash Course, Highway Dust, late_session, Amber Lights, Midnight Walk
        back();
        openLibraryRow(4);
        tap(list(R.id.recycler_album_artist), "Amber Lights");
        assertPlays("Amber Lights");
    }

    /** What the player plays, and what the mini-player on home shows. */
    private void assertPlays(String title) {
        assertPlaying(title);
        View home = activity.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_HOME").getView();
        assertEquals(title, ((TextView) home.findViewById(R.id.txt_name_play)).getText().toString());
    }
}
