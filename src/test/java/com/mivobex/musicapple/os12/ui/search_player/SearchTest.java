/*
 * Exercises the Search tab of the launched app. openSearch() runs before each test and leaves the
 * search panel open with its text box in box. Library mode filters songs, albums and artists as
 * the text changes, while the online search fetches from host.soundCloud only on the keyboard's
 * search action or the search icon. Library sections and online tracks share the relative_list
 * list, and recent searches are kept by RecentManager and in the preferences.
 */
package com.mivobex.musicapple.os12.ui.search_player;

import static com.mivobex.musicapple.os12.Screen.assertPlaying;
import static com.mivobex.musicapple.os12.Screen.textsIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.mivobex.musicapple.os12.AppTest;
import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.host.Host;
import com.mivobex.musicapple.os12.preferences.RecentManager;
import com.mivobex.musicapple.os12.ui.detail_player.DetailFragmentPlayer;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;

/**
 * Job 12, the Search tab, through the started app: library search as you type, SoundCloud search
 * (served by the host's stand-in), recent searches, Cancel and Back.
 */
public class SearchTest extends AppTest {

    /**
     * Set again by openSearch() before each test.
     */
    private EditText box;

    @Before
    public void openSearch() throws Exception {
        launch();
        activity.findViewById(R.id.tab_search).performClick();
        host.idle();
        // relative_search opens the search panel (relative_container) with the edit box.
        activity.findViewById(R.id.relative_search).performClick();
        host.idle();
        box = activity.findViewById(R.id.edt_search);
    }

    @Test
    public void libraryResultsFollowTheTextAndOpen() {
        // txt_library switches to library results, which follow every text change without a search
        // key.
        activity.findViewById(R.id.txt_library).performClick();
        box.setText("M");
        host.idle();
        assertEquals(Arrays.asList("Midnight Walk"), textsIn(section(0), R.id.txt_name));
        // No album matches "M", so its section is present but empty.
        assertEquals(Arrays.asList(), textsIn(section(1), R.id.txt_name_album));
        assertEquals(Arrays.asList("Mina Cole"), textsIn(section(2), R.id.txt_name_artist));

        tap(section(0), "Midnight Walk");
        assertPlaying("Midnight Walk");

        // Tapping an artist or album opens the detail screen titled with its name, which
        // detailTitle() reads.
        tap(section(2), "Mina Cole");
        assertEquals("Mina Cole", detailTitle());

        box.setText("Blue");
        host.idle();
        assertEquals(Arrays.asList(), textsIn(section(0), R.id.txt_name));
        tap(section(1), "Blue Hour");
        assertEquals("Blue Hour", detailTitle());
    }

    @Test
    public void soundCloudSearchKeyAndIconFetchTracksThatPlay() {
        box.setText("vektor");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntilLoaded();
        assertEquals(Arrays.asList("Circuit Lullaby", "Night Shift Protocol"), textsIn(results(), R.id.txt_name));

        box.setText("lila");
        host.idle();
        // The list still holds the two "vektor" tracks, so typing "lila" alone fetched nothing
        // new.
        assertEquals("typing alone fetches nothing", 2, results().getChildCount());
        activity.findViewById(R.id.img_search).performClick();
        idleUntilLoaded();
        assertEquals(Arrays.asList("Paper Planes at Noon", "Sugar Static"), textsIn(results(), R.id.txt_name));

        tap(results(), "Sugar Static");
        assertPlaying("Sugar Static");
    }

    @Test
    public void recentSearchesAreKeptReusedAndCleared() {
        box.setText("vektor");
        activity.findViewById(R.id.img_search).performClick();
        // The online search for "vektor" is saved as a recent search.
        idleUntilLoaded();
        // a library search is kept once one of its results is played
        activity.findViewById(R.id.txt_library).performClick();
        box.setText("Mid");
        host.idle();
        tap(section(0), "Midnight Walk");
        activity.findViewById(R.id.txt_cancel).performClick();
        host.idle();
        // Newest first: "Mid" was added after "vektor".
        assertEquals(Arrays.asList("Mid", "vektor"), textsIn(recents(), R.id.txt_name_library));

        // kept across a start: the list is read back from the preferences
        RecentManager.instance = null;
        activity.findViewById(R.id.tab_library).performClick();
        host.idle();
        activity.findViewById(R.id.tab_search).performClick();
        host.idle();
        assertEquals(Arrays.asList("Mid", "vektor"), textsIn(recents(), R.id.txt_name_library));

        // Tapping a recent entry reruns it: the panel opens, the box gets the text, and the tracks
        // load again.
        activity.findViewById(R.id.txt_apple).performClick();
        tap(recents(), "vektor");
        idleUntilLoaded();
        assertTrue(activity.findViewById(R.id.relative_container).isShown());
        assertEquals("vektor", ((EditText) activity.findViewById(R.id.edt_search)).getText().toString());
        assertEquals(Arrays.asList("Circuit Lullaby", "Night Shift Protocol"), textsIn(results(), R.id.txt_name));

        activity.findViewById(R.id.txt_cancel).performClick();
        host.idle();
        // The reused "vektor" moves to the front instead of being added twice.
        assertEquals(Arrays.asList("vektor", "Mid"), textsIn(recents(), R.id.txt_name_library));
        activity.findViewById(R.id.txt_clear).performClick();
        host.idle();
        assertEquals(0, recents().getAdapter().getItemCount());
    }

    @Test
    public void cancelAndBackCloseTheSearch() {
        View search = activity.findViewById(R.id.relative_container);
        assertTrue(search.isShown());
        activity.findViewById(R.id.txt_cancel).performClick();
        host.idle();
        assertFalse(search.isShown());

        activity.findViewById(R.id.relative_search).performClick();
        host.idle();
        assertTrue(search.isShown());
        back();
        assertFalse(search.isShown());
        assertFalse("no exit dialog", Host.screenText().contains("Do you want to exit?"));
    }

    @Test
    public void noServerSaysNotConnected() {
        // With the server stopped the fetch fails, and the screen must show not_connect, no rows
        // and no progress image.
        host.soundCloud.stop();
        box.setText("vektor");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntilLoaded();
        assertTrue(Host.screenText().contains(activity.getString(R.string.not_connect)));
        assertEquals(0, results().getChildCount());
        assertFalse(activity.findViewById(R.id.img_progress).isShown());
    }


    private RecyclerView results() {
        return activity.findViewById(R.id.relative_list);
    }

    private RecyclerView recents() {
        return activity.findViewById(R.id.recycler_view_recent);
    }

    /** The library results' section: 0 songs, 1 albums, 2 artists. */
    private View section(int row) {
        // findViewHolderForAdapterPosition returns a holder only for laid-out rows, so the three
        // sections must be on screen.
        return results().findViewHolderForAdapterPosition(row).itemView;
    }

    private String detailTitle() {
        // Reads the title of the detail fragment that the tap added under TAG_FRAGMENT_DETAIL.
        Fragment detail = activity.getSupportFragmentManager().findFragmentByTag(DetailFragmentPlayer.TAG_FRAGMENT_DETAIL);
        return ((TextView) detail.getView().findViewById(R.id.txt_name_play)).getText().toString();
    }
}
