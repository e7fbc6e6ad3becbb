/*
 * Checks that Back first closes a screen opened over Settings without any dialog. Only a second
 * Back, on the home screen, shows the exit dialog, and its OK button finishes the activity.
 */
package com.mivobex.musicapple.os12.ui.main_player;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.mivobex.musicapple.os12.AppTest;
import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.host.Host;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 1's exit dialog: back on the home screen asks to exit; back on a pushed screen goes back to home. */
public class ExitDialogTest extends AppTest {

    @Test
    public void backOnHomeAsksToExitAndOkFinishes() throws Exception {
        launch();
        activity.findViewById(R.id.tab_settings).performClick();
        host.idle();
        activity.findViewById(R.id.relative_select_theme).performClick();
        host.idle();
        activity.onBackPressed();
        host.idle();
        // getLatestAlertDialog() is still null, so the first Back created no dialog at all, and
        // the Themes screen is gone.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(Host.screenText().contains("text=\"Themes\""));

        activity.onBackPressed();
        host.idle();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exit.isShowing());
        assertTrue(Host.screenText().contains("text=\"" + activity.getString(R.string.exit_message) + "\""));
        // Showing the dialog must not end the activity; only the positive button does.
        assertFalse(activity.isFinishing());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.idle();
        assertTrue(activity.isFinishing());
    }
}
