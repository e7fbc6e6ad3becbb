/*
 * Checks the player the app shows over the lock screen once the screen turns off during playback.
 * lockScreen finds that player by scanning every window root for a LockScreenView, so null means
 * its window is gone. The first test reads its song, clock and bars, uses its buttons and bars on
 * the shared media player, and then dismisses it with a swipe up. The swipe only completes when
 * frames are drawn while the looper's clock moves on. The second test closes it with the lock
 * icon, which also turns the setting off and stops the settings observers.
 */
package com.mivobex.musicapple.os12.playback;

import static com.mivobex.musicapple.os12.Screen.playing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mivobex.musicapple.os12.AppHub;
import com.mivobex.musicapple.os12.AppTest;
import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.host.Host;
import com.mivobex.musicapple.os12.service_player.lock.LockScreenView;

import org.junit.Test;

import java.time.Duration;

/** Job 17: the lock-screen player. */
public class LockScreenTest extends AppTest {

    private void screenOff() {
        // The screen-off broadcast is what brings up the lock-screen player while a song is
        // playing.
        host.app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        settle();
    }

    /** The lock-screen player's window, if it is on the screen. */
    private static LockScreenView lockScreen() {
        // Every window root is searched, and the first LockScreenView is returned; null if none is
        // attached.
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (root instanceof LockScreenView) {
                return (LockScreenView) root;
            }
        }
        return null;
    }

    private static String text(View lock, int id) {
        return ((TextView) lock.findViewById(id)).getText().toString();
    }

    @Test
    public void screenOffWhilePlayingShowsTheSongClockAndBarsAndItsButtonsActOnThePlayer() throws Exception {
        launchAndPlay("Highway Dust");
        screenOff();
        LockScreenView lock = lockScreen();
        // The lock screen joins artist and album with a hyphen and no spaces, unlike the player
        // screen.
        assertTrue(Host.screenText().contains("The Pebbles-Stone Road"));
        assertEquals("Highway Dust", text(lock, R.id.txt_name_play));
        // The clock is two digits, a colon and two digits, such as 09:41.
        assertTrue(text(lock, R.id.txt_time).matches("\\d\\d:\\d\\d"));
        // The seek bar's range equals the song's duration in the player's own units, so a tap at a
        // fraction of the bar maps to that fraction of the song.
        assertEquals(AppHub.getInstance().getMediaPlayer().getDuration(), ((SeekBar) lock.findViewById(R.id.seek_bar)).getMax());
        AudioManager audio = (AudioManager) host.app.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), ((SeekBar) lock.findViewById(R.id.sb_vol)).getMax());

        // Because a song is playing, the play button pauses it.
        click(lock.findViewById(R.id.im_play));
        assertFalse(AppHub.getInstance().getMediaPlayer().isPlaying());
        tapAt(lock.findViewById(R.id.seek_bar), 0.5f);
        int position = AppHub.getInstance().getMediaPlayer().getCurrentPosition();
        // Tapping the middle of the bar must seek to within 100 of half the duration.
        assertEquals(AppHub.getInstance().getMediaPlayer().getDuration() / 2, position, 100);
        // Tapping the far end of the volume bar sets the music stream to its maximum.
        tapAt(lock.findViewById(R.id.sb_vol), 1f);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // late_session follows Highway Dust in the queue, so next moves to it.
        click(lock.findViewById(R.id.im_next));
        assertEquals("late_session", text(lock, R.id.txt_name_play));
        click(lock.findViewById(R.id.im_pre));
        assertEquals("Highway Dust", playing());

        // swiped up from the artwork, and let go
        View content = lock.findViewById(R.id.swipeBackLayout);
        // The swipe starts from the centre of the artwork, using its position in the window.
        View artwork = lock.findViewById(R.id.img_song_play);
        int[] at = new int[2];
        artwork.getLocationInWindow(at);
        float x = at[0] + artwork.getWidth() / 2f;
        float y = at[1] + artwork.getHeight() / 2f;
        touch(content, MotionEvent.ACTION_DOWN, x, y);
        // Eight moves of one twelfth of the content height each carry the finger two thirds of the
        // way up; with a height of 1200 each step is 100 and the last point is 800 above the
        // start.
        for (int step = 1; step <= 8; step++) {
            touch(content, MotionEvent.ACTION_MOVE, x, y - step * content.getHeight() / 12f);
        }
        // The finger is lifted at the last move's point, so the fling has no extra distance.
        touch(content, MotionEvent.ACTION_UP, x, y - content.getHeight() * 8 / 12f);
        // the display's frames: the time passes and the window is drawn, which slides the content out
        Canvas screen = new Canvas(Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_8888));
        // Forty frames of 16 ms let the looper's clock run about 640 ms, and the slide-out
        // animation is drawn on each frame.
        for (int frame = 0; frame < 40; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            lock.draw(screen);
        }
        settle();
        // After the slide the lock window must be detached.
        assertNull(lockScreen());
    }

    @Test
    public void theLockIconDismissesItAndTurnsTheSettingOff() throws Exception {
        launchAndPlay("Highway Dust");
        screenOff();
        // Tapping the lock icon removes the window at once.
        click(lockScreen().findViewById(R.id.img_lock_enable));
        assertNull(lockScreen());
        // No observer is left on system settings once the lock player is turned off.
        assertTrue(shadowOf(host.app.getContentResolver()).getContentObservers(Settings.System.CONTENT_URI).isEmpty());
        // The default of true means only a stored false passes.
        assertFalse(prefs().getBoolean("KEY_VALUE_LOCK_SCREEN", true));
        // With the setting off, a second screen-off shows nothing.
        screenOff();
        assertNull(lockScreen());
    }
}
