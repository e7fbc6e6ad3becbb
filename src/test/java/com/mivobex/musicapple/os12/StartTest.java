/*
 * Drives the app from launch to the home screen under two conditions: with storage access already
 * given, and with it first refused. assertHomeScreen is the shared check for the five labelled
 * tabs and the five library rows. The first test also plays a song and then rebuilds the whole app
 * through the host, to check that the song is remembered as recently played across a fresh
 * Application start. The second test shows that nothing of home is built until the permission
 * result arrives as granted.
 */
package com.mivobex.musicapple.os12;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.mivobex.musicapple.os12.host.Host;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The start: the launcher's intent gives the home screen with the bottom bar and the Library tab. */
public class StartTest extends AppTest {

    /**
     * Both permissions the app asks for together; the permission test denies, passes and grants
     * them as one pair.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private void assertHomeScreen() {
        // tabs and names are parallel arrays: entry i of one must match entry i of the other, so
        // any edit must keep their order and length in step.
        int[] tabs = {R.id.tab_library, R.id.tab_search, R.id.tab_browser, R.id.tab_equalizer, R.id.tab_settings};
        String[] names = {"Library", "Search", "Browse", "Equalizer", "Settings"};
        for (int i = 0; i < tabs.length; i++) {
            TextView tab = activity.findViewById(tabs[i]);
            // Passing the tab's name as the message makes a failure say which tab was hidden.
            assertTrue(names[i], tab.isShown());
            assertEquals(names[i], tab.getText().toString());
        }
        for (String item : new String[]{"Playlists", "Artists", "Albums", "Songs", "Folders"}) {
            // Each of the five library sections has to be found inside the library list itself,
            // not just anywhere on screen.
            assertNotNull(item, Screen.find(activity.findViewById(R.id.recycler_view_library), item));
        }
    }

    @Test
    public void launcherStartShowsTheHomeScreenAndBindsTheService() throws Exception {
        launch();
        assertHomeScreen();
        // The activity must hold the very service object the host bound, not another copy.
        assertSame(host.service, activity.getMediaService());

        // a song played now is among the recently played songs at the next start, in a new process:
        // the host resets the app's statics and the Application starts again
        tap("Songs");
        tap("Amber Lights");
        // The activity has to be torn down through pause, stop and destroy before the host closes,
        // so that the app runs its normal exit path before the next process starts.
        host.activityController.pause().stop().destroy();
        host.close();
        // onCreate is called again on the same Application object so that its start-up code runs
        // as it would in a new process.
        host.app.onCreate();
        // A fresh host is needed because the old one was closed.
        host = Host.prepare();
        launch();
        View recent = Screen.find(activity.findViewById(R.id.recycler_view_library), "Amber Lights");
        assertNotNull(recent);
        // The artist is looked for in the recent row's parent view, which ties the artist name to
        // that same played song and not to another row.
        assertNotNull(Screen.find((View) recent.getParent(), "The Pebbles"));
    }

    @Test
    public void withoutStoragePermissionItAsksAndShowsTheHomeScreenOnceGranted() throws Exception {
        // Denying both permissions before launch forces the app to ask for them.
        shadowOf(host.app).denyPermissions(STORAGE);
        launch();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(123, request.requestCode);
        assertEquals(2, request.requestedPermissions.length);
        // Until access is granted, no tab view exists at all.
        assertNull(activity.findViewById(R.id.tab_library));

        // denied: the reason is given, and OK asks again
        activity.onRequestPermissionsResult(123, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Idling lets the rationale dialog be built and shown before the screen text is read.
        host.idle();
        assertTrue(Host.screenText().contains(activity.getString(R.string.no_request_permissions)));
        Dialog rationale = ShadowDialog.getLatestDialog();
        ((AlertDialog) rationale).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.idle();
        assertFalse(rationale.isShowing());
        // A new request object, sent again with code 123, shows that tapping OK asked again
        // instead of reusing the old request.
        assertNotSame(request, shadowOf(activity).getLastRequestedPermission());
        assertEquals(123, shadowOf(activity).getLastRequestedPermission().requestCode);

        // The shadow grant is set before the result is delivered, so the app's own permission
        // state agrees with the granted result it receives.
        shadowOf(host.app).grantPermissions(STORAGE);
        activity.onRequestPermissionsResult(123, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        host.idle();
        assertHomeScreen();
    }
}
