/*
 * Drives the playback service through the started app: a song that plays to its end, the
 * foreground notification's large view and its buttons, and a service connection that arrives only
 * after a song was picked. Each test starts a song with launchAndPlay, acts on the service or the
 * notification, then reads the playing title and queue index back through the Screen helpers and
 * the media player held by AppHub. notification() is rebuilt after every click, since it reads the
 * most recent foreground notification and only that one reflects what the service did last.
 */
package com.mivobex.musicapple.os12.playback;

import static com.mivobex.musicapple.os12.Screen.playing;
import static com.mivobex.musicapple.os12.Screen.assertPlaying;
import static com.mivobex.musicapple.os12.Screen.index;
import static com.mivobex.musicapple.os12.Screen.textsIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.audiofx.Equalizer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mivobex.musicapple.os12.AppHub;
import com.mivobex.musicapple.os12.AppTest;
import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.service_player.PlayerNotificationController;
import com.mivobex.musicapple.os12.service_player.ServiceMediaPlayer;

import org.junit.Test;

import java.util.Arrays;

/** Job 7: the playback service, its next song on completion, and its notification. */
public class ServiceTest extends AppTest {

    /** The notification's large view as the system draws it. */
    private View notification() {
        // getLastForegroundNotification gives the notification last handed to startForeground, so
        // each call sees the state after the latest action.
        Notification notification = shadowOf(host.service).getLastForegroundNotification();
        // bigContentView is a RemoteViews; apply inflates it into real views under a throwaway
        // FrameLayout, so the test can read its texts and click its buttons.
        return notification.bigContentView.apply(host.app, new FrameLayout(host.app));
    }

    @Test
    public void whenASongEndsTheNextPlaysAndTheScreenFollows() throws Exception {
        // "Midnight Walk" is the last song of the queue, so its end plays the first song, at index
        // 0.
        launchAndPlay("Midnight Walk");
        playToEnd();
        assertEquals("Amber Lights", playing());
        assertEquals(0, index());
        // Completion also starts the new song playing rather than only selecting it.
        assertTrue(AppHub.getInstance().getMediaPlayer().isPlaying());
        playToEnd();
        assertEquals("Crash Course", playing());
        // textsIn returns the view's texts in layout order, here the title and then the artist.
        assertEquals(Arrays.asList("Crash Course", "Volt Sisters"), textsIn(notification()));
        // After back and idle, the home screen shows the song the service moved to on its own,
        // with no tap on the screen.
        activity.onBackPressed();
        host.idle();
        assertEquals("Crash Course", ((TextView) activity.findViewById(R.id.txt_name_play)).getText().toString());
    }

    @Test
    public void theNotificationShowsTheSongAndItsButtonsActOnTheService() throws Exception {
        launchAndPlay("Highway Dust");
        assertEquals(Arrays.asList("Highway Dust", "The Pebbles"), textsIn(notification()));

        // The play button toggles: the first click pauses and the second resumes.
        click(notification().findViewById(R.id.btn_image_play));
        assertFalse(AppHub.getInstance().getMediaPlayer().isPlaying());
        click(notification().findViewById(R.id.btn_image_play));
        assertTrue(AppHub.getInstance().getMediaPlayer().isPlaying());
        click(notification().findViewById(R.id.btn_image_next));
        // Next from "Highway Dust" moves to "late_session", and the notification shows that song's
        // artist text as stored.
        assertEquals(Arrays.asList("late_session", "<unknown>"), textsIn(notification()));
        // Two steps back from "late_session" pass "Highway Dust" and land on "Crash Course".
        click(notification().findViewById(R.id.btn_image_prev));
        click(notification().findViewById(R.id.btn_image_prev));
        assertEquals("Crash Course", playing());

        // Kept so the effects of a song played after the stop can be compared with these.
        Equalizer effects = PlayerNotificationController.equalizer;
        click(notification().findViewById(R.id.img_close));
        // Close releases the player, stops the foreground state, cancels the notification and
        // hides the home screen's player bar, each checked below.
        assertEquals(2, ServiceMediaPlayer.playState);
        assertNull(AppHub.getInstance().getMediaPlayer());
        assertTrue(shadowOf(host.service).isForegroundStopped());
        assertEquals(0, shadowOf((NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.relative_below).getVisibility());

        // a song played after the stop gets its own effects again
        tap(list(R.id.recycler_album_artist), "Amber Lights");
        assertEquals("Amber Lights", playing());
        // assertNotSame asks for a new Equalizer object, not merely different settings.
        assertNotSame(effects, PlayerNotificationController.equalizer);
    }

    @Test
    public void aSongPickedBeforeTheServiceHasConnectedPlaysWhenItConnects() throws Exception {
        // the system connects the service late: here only when the test hands the connection over
        ComponentName name = new ComponentName(host.app, ServiceMediaPlayer.class);
        // With the component unbindable, bindService does not connect by itself, so the activity's
        // connection stays pending while the song is picked.
        shadowOf(host.app).declareComponentUnbindable(name);
        launchAndPlay("Highway Dust");
        // The first recorded connection is the activity's; giving it the service's binder here
        // acts as the system's late connect, and settle then lets the pending pick play.
        shadowOf(host.app).getBoundServiceConnections().get(0).onServiceConnected(name, host.service.onBind(new Intent()));
        settle();
        assertPlaying("Highway Dust");
    }
}
