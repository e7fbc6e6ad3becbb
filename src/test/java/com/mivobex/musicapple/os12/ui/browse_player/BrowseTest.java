/*
 * Drives the Browse tab against the host's SoundCloud server: the card pager of trending tracks,
 * the Genres list and a genre's tracks, Top Charts, New & Hot, and what shows once the server
 * stops. Each test launches the app in the @Before method; openBrowse clicks the tab and waits for
 * loading, and song lists are read from the adapters' songs fields, so rows off screen count too.
 * A visit after the server stops still shows the trending and New & Hot tracks from the first
 * fetch, which is how the caching is checked.
 */
package com.mivobex.musicapple.os12.ui.browse_player;

import static com.mivobex.musicapple.os12.Screen.assertPlaying;
import static com.mivobex.musicapple.os12.Screen.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mivobex.musicapple.os12.AppHub;
import com.mivobex.musicapple.os12.AppTest;
import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.Screen;
import com.mivobex.musicapple.os12.host.Host;
import com.mivobex.musicapple.os12.ui.browse_player.adapter.CardPagerAdapter;
import com.mivobex.musicapple.os12.ui.search_player.adapter.SongAdapter;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/**
 * Job 13, the Browse tab, through the started app with the host's SoundCloud stand-in: the card
 * pager of trending tracks, Genres, Top Charts, New & Hot, and no server.
 */
public class BrowseTest extends AppTest {

    /**
     * Trending tracks in the order the server returns them; the pager shows the first ten and New
     * & Hot shows all eleven.
     */
    private static final List<String> TRENDING = Arrays.asList("Night Shift Protocol", "Tidepool Hours",
            "Sugar Static", "Static Bloom", "Corner Store Kings", "Glass Rain", "Open Fire Road", "Gravel Heart",
            "Paper Planes at Noon", "Neon Summer", "Circuit Lullaby");

    @Before
    public void start() throws Exception {
        launch();
    }

    @Test
    public void cardsShowTheTrendingTracksAndATapPlaysOne() {
        openBrowse();
        assertEquals(TRENDING.subList(0, 10), titles(((CardPagerAdapter) pager().getAdapter()).songs));

        // find returns the view holding the text; walking up the parents reaches the card, whose
        // image takes the click.
        View card = Screen.find(pager(), "Tidepool Hours");
        while (!(card instanceof CardView)) {
            card = (View) card.getParent();
        }
        card.findViewById(R.id.img_pager).performClick();
        host.idle();
        assertPlaying("Tidepool Hours");
    }

    @Test
    public void aGenreShowsItsTracksWhichPlay() {
        openBrowse();
        tap(activity.findViewById(R.id.recycler_view), "Genres");
        RecyclerView genres = fragmentView("TAG_FRAGMENT_GENRES").findViewById(R.id.recycler_view);
        // There are 25 genres; scrolling to position 19 makes the RecyclerView bind the "Rock" row
        // so it can be tapped.
        assertEquals(25, genres.getAdapter().getItemCount());
        genres.scrollToPosition(19);
        host.idle();
        tap(genres, "Rock");
        idleUntilLoaded();
        assertEquals(Arrays.asList("Gravel Heart", "Open Fire Road", "Static Bloom"), listTitles());

        tap(fragmentView("TAG_FRAGMENT_DETAIL_SONG_ONLINE"), "Open Fire Road");
        assertPlaying("Open Fire Road");
        back();
        // Back leaves the genre's tracks and shows the Genres list again.
        assertTrue("back to the genres", genres.isShown());
    }

    @Test
    public void topChartsShowsTheTopChartAndPlayStartsIt() {
        openBrowse();
        tap(activity.findViewById(R.id.recycler_view), "Top Charts");
        idleUntilLoaded();
        assertEquals(Arrays.asList("Paper Planes at Noon", "Circuit Lullaby", "Gravel Heart", "Corner Store Kings",
                "Sugar Static", "Night Shift Protocol", "Open Fire Road", "Nocturne in Grey", "Neon Summer",
                "Block Party Weather"), listTitles());

        // The Play button starts the chart from its first track.
        fragmentView("TAG_FRAGMENT_DETAIL_SONG_ONLINE").findViewById(R.id.linear_play).performClick();
        host.idle();
        assertPlaying("Paper Planes at Noon");
    }

    /** The charts are fetched once and kept: they show, and play, with the server gone. */
    @Test
    public void chartsAreCachedAndShufflePlaysOneOfThem() {
        openBrowse();
        tap(activity.findViewById(R.id.recycler_view), "New & Hot");
        idleUntilLoaded();
        assertEquals(TRENDING, listTitles());
        back();

        // With the server stopped, a switch to Library and back makes Browse load again, now with
        // no server to answer.
        host.soundCloud.stop();
        activity.findViewById(R.id.tab_library).performClick();
        host.idle();
        openBrowse();
        assertEquals(TRENDING.subList(0, 10), titles(((CardPagerAdapter) pager().getAdapter()).songs));
        tap(activity.findViewById(R.id.recycler_view), "New & Hot");
        idleUntilLoaded();
        assertEquals(TRENDING, listTitles());

        // Shuffle plays some trending track, so only membership in the list is checked.
        fragmentView("TAG_FRAGMENT_DETAIL_SONG_ONLINE").findViewById(R.id.linear_shuffle).performClick();
        host.idle();
        assertTrue(TRENDING.contains(AppHub.getInstance().getCurrentSong().getTitle()));
        assertTrue(AppHub.getInstance().getMediaPlayer().isPlaying());
        // No "not connected" message appears, since the tracks came from the earlier fetch.
        assertFalse(Host.screenText().contains(activity.getString(R.string.not_connect)));
    }

    @Test
    public void noServerSaysNotConnected() {
        host.soundCloud.stop();
        openBrowse();
        // With no server the pager has no cards and is hidden.
        assertFalse("no cards", pager().isShown());

        tap(activity.findViewById(R.id.recycler_view), "Top Charts");
        idleUntilLoaded();
        assertTrue(Host.screenText().contains(activity.getString(R.string.not_connect)));
        // The failed load leaves the list empty.
        assertEquals(Arrays.asList(), listTitles());
        back();

        tap(activity.findViewById(R.id.recycler_view), "Genres");
        tap(fragmentView("TAG_FRAGMENT_GENRES"), "Ambient");
        idleUntilLoaded();
        assertTrue(Host.screenText().contains(activity.getString(R.string.not_connect)));
        // The loading spinner is hidden once the load fails.
        assertFalse(fragmentView("TAG_FRAGMENT_DETAIL_SONG_ONLINE").findViewById(R.id.img_progress).isShown());
    }

    private void openBrowse() {
        activity.findViewById(R.id.tab_browser).performClick();
        // Loading is asynchronous, so the wait is needed before any list is read.
        idleUntilLoaded();
    }

    private ViewPager pager() {
        return activity.findViewById(R.id.viewPager);
    }

    private View fragmentView(String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** All the titles of the open song list, on screen or not. */
    private List<String> listTitles() {
        // The adapter's list holds every track, not only the rows bound on screen.
        RecyclerView list = fragmentView("TAG_FRAGMENT_DETAIL_SONG_ONLINE").findViewById(R.id.recycler_album_artist);
        return titles(((SongAdapter) list.getAdapter()).songs);
    }
}
