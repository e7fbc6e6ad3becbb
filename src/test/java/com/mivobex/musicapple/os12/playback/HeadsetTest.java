/*
 * Checks how playback reacts to things outside the app: headset key presses, the headset being
 * plugged in or out, and phone calls. Key presses go as explicit ACTION_MEDIA_BUTTON broadcasts to
 * HeadsetBroadcastReceiverPlayer, one down and one up event each. After a burst of presses, press
 * waits on the main looper so that handling which is delayed can finish before anything is
 * asserted. Plug state travels in sticky broadcasts, and calls are set through the shadow
 * TelephonyManager. The saved connect and disconnect settings decide whether plugging resumes play
 * and unplugging pauses it.
 */
package com.mivobex.musicapple.os12.playback;

import static com.mivobex.musicapple.os12.Screen.playing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import com.mivobex.musicapple.os12.AppHub;
import com.mivobex.musicapple.os12.AppTest;
import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.broadcast_player.HeadsetBroadcastReceiverPlayer;

import org.junit.Test;

import java.time.Duration;

/** Job 18 (and the service's own listeners): headset buttons, plugging, calls. */
public class HeadsetTest extends AppTest {

    /** What the system sends the app's media-button receiver when a key is pressed (and let go) quickly, times times. */
    private void press(int keyCode, int times) throws InterruptedException {
        // A hold of 0 sends each down event straight after the one before it, with no wait.
        press(keyCode, times, 0);
    }

    private void press(int keyCode, int times, long holdMillis) throws InterruptedException {
        // One press is an ACTION_DOWN broadcast followed by an ACTION_UP; times repeats that pair.
        for (int i = 0; i < times; i++) {
            for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                // Naming the receiver's component delivers the event to that receiver only.
                host.app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON)
                        .setComponent(new ComponentName(host.app, HeadsetBroadcastReceiverPlayer.class))
                        .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, keyCode)));
                // When a hold is asked for, the down event is delivered first and only then does
                // the thread sleep in real time. This sleep does not move the looper's clock.
                if (holdMillis > 0 && action == KeyEvent.ACTION_DOWN) {
                    host.idle();
                    Thread.sleep(holdMillis);
                }
            }
        }
        host.idle();
        // Moving the main looper on by 500 ms lets work the receiver posted with a delay, such as
        // sorting one click from two or three, run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        settle();
    }

    private static boolean isPlaying() {
        // Reads the player held by AppHub, the one the service drives.
        return AppHub.getInstance().getMediaPlayer().isPlaying();
    }

    @Test
    public void oneTwoAndThreeClicksPlayPauseSkipAndGoBackAndTheNextAndPreviousKeysSkip() throws Exception {
        launchAndPlay("Crash Course");
        press(KeyEvent.KEYCODE_HEADSETHOOK, 1);
        assertFalse(isPlaying());
        press(KeyEvent.KEYCODE_HEADSETHOOK, 1);
        assertTrue(isPlaying());
        // Starting from Crash Course, two clicks move to the next song, Highway Dust, and three
        // clicks then move back to Crash Course.
        press(KeyEvent.KEYCODE_HEADSETHOOK, 2);
        assertEquals("Highway Dust", playing());
        press(KeyEvent.KEYCODE_HEADSETHOOK, 3);
        assertEquals("Crash Course", playing());
        press(KeyEvent.KEYCODE_MEDIA_NEXT, 1);
        assertEquals("Highway Dust", playing());
        press(KeyEvent.KEYCODE_MEDIA_PREVIOUS, 1);
        assertEquals("Crash Course", playing());
        // a press held past the skip block still skips once
        press(KeyEvent.KEYCODE_MEDIA_NEXT, 1, 700);
        assertEquals("Highway Dust", playing());
    }

    private void plug(int state) {
        // State 1 means plugged in and 0 means unplugged. The broadcast is sticky, so the last
        // state is still there when a receiver registers later.
        host.app.sendStickyBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", state));
        settle();
    }

    @Test
    public void unpluggingPausesAndPluggingResumesAsTheSettingsSay() throws Exception {
        // The headset is plugged in before launch, so the sticky plugged state already exists when
        // playback starts.
        plug(1);
        launchAndPlay("Crash Course");
        plug(0);
        assertFalse(isPlaying());
        plug(1);
        assertTrue(isPlaying());

        // With both settings off, unplugging no longer pauses and plugging no longer resumes.
        prefs().edit()
                .putBoolean("KEY_VALUE_DISCONNECT", false).putBoolean("KEY_VALUE_CONNECT", false).apply();
        plug(0);
        assertTrue(isPlaying());
        // The user pauses here, so the plug that follows must not start playback again.
        click(activity.findViewById(R.id.img_play_pause));
        plug(1);
        assertFalse(isPlaying());
    }

    @Test
    public void aRingingCallPausesAndItsEndResumes() throws Exception {
        launchAndPlay("Crash Course");
        // The manager is taken from the service's context, the one whose call state the test
        // changes.
        TelephonyManager phone = (TelephonyManager) host.service.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        settle();
        assertFalse(isPlaying());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        settle();
        assertTrue(isPlaying());
        // a call while the user has paused leaves it paused
        click(activity.findViewById(R.id.img_play_pause));
        // Both states are set before settle, so the ring and its end are both handled in one pass;
        // a pause made by the user is still not undone.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        settle();
        assertFalse(isPlaying());
    }
}
