/*
 * Robolectric tests of the theme picker. openThemes walks from the Settings tab to the theme list,
 * idling the host after each click so each screen is ready before the next lookup. The helpers
 * read a row's name, a row's tick visibility and a view's background colour. One test checks the
 * two listed rows and which is ticked; the other picks the second row, confirms the reload dialog,
 * then restarts the activity from the recorded intent and checks the dark colours.
 */
package com.mivobex.musicapple.os12.ui.themes_player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mivobex.musicapple.os12.AppTest;
import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.host.Host;
import com.mivobex.musicapple.os12.ui.main_player.MainActivityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Job 16: the themes screen, reached from Settings, Select Theme. */
public class ThemesTest extends AppTest {

    @Before
    public void start() throws Exception {
        launch();
    }

    private RecyclerView openThemes() {
        activity.findViewById(R.id.tab_settings).performClick();
        // Without idling, the settings screen may not be in place yet, so the theme row might not
        // be found.
        host.idle();
        activity.findViewById(R.id.relative_select_theme).performClick();
        host.idle();
        return activity.findViewById(R.id.recycleView);
    }

    private static String name(RecyclerView themes, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out; both rows
        // fit on screen here.
        return ((TextView) themes.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.txt_name_theme)).getText().toString();
    }

    private static boolean ticked(RecyclerView themes, int position) {
        return themes.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.image_tick).getVisibility() == View.VISIBLE;
    }

    private static int background(View view) {
        // The view's background must be a ColorDrawable, or the cast throws ClassCastException.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void defaultAndBlackAreListedWithTheSelectedOneTicked() {
        RecyclerView themes = openThemes();
        assertEquals(2, themes.getAdapter().getItemCount());
        assertEquals("Default", name(themes, 0));
        assertEquals("Black", name(themes, 1));
        assertTrue(ticked(themes, 0));
        assertFalse(ticked(themes, 1));
    }

    @Test
    public void choosingBlackAsksToReloadAndTheActivityRestartsInBlack() {
        assertEquals(Color.WHITE, background(activity.root));
        openThemes().findViewHolderForAdapterPosition(1).itemView.performClick();
        host.idle();
        Dialog reload = ShadowDialog.getLatestDialog();
        assertTrue(reload.isShowing());
        assertTrue(Host.screenText().contains("text=\"Reload to Apply Theme\""));

        // Clicking this view in the dialog confirms the reload; the asserts that follow check that
        // the choice is saved and that the activity finishes.
        reload.findViewById(R.id.relative_delete).performClick();
        host.idle();
        assertEquals("theme_black", PreferenceManager.getDefaultSharedPreferences(activity).getString("KEY_THEME_SELECT", null));
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(host.app).getNextStartedActivity();
        assertEquals(MainActivityPlayer.class.getName(), restart.getComponent().getClassName());

        // Robolectric only records the restart intent, so the new activity is built from it here
        // and replaces the field read by openThemes.
        activity = Robolectric.buildActivity(MainActivityPlayer.class, restart).setup().get();
        host.idle();
        // #0D0D0D replaces the Color.WHITE root background asserted before the switch.
        assertEquals(Color.parseColor("#0D0D0D"), background(activity.root));
        RecyclerView themes = openThemes();
        assertEquals(Color.WHITE, ((TextView) activity.findViewById(R.id.txt_title)).getCurrentTextColor());
        assertEquals(Color.parseColor("#04D3A8"), ((TextView) activity.findViewById(R.id.txt_back_library)).getCurrentTextColor());
        assertEquals(Color.parseColor("#0D0D0D"), background(activity.findViewById(R.id.relative_background)));
        assertFalse(ticked(themes, 0));
        assertTrue(ticked(themes, 1));
    }
}
