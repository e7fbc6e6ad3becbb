/*
 * Checks the full player screen: song details and lyrics, the seek and volume bars, the Up Next
 * list, the repeat and shuffle toggles, and the more menu with its share and sleep-timer actions.
 * Each test launches, plays Highway Dust from the song list, and opens the player. The tests then
 * check the shared player, the saved preferences and the static state in ServiceMediaPlayer. swipe
 * and the drag helper act on Up Next through touch events, so queue edits go through the list's
 * own gesture handling.
 */
package com.mivobex.musicapple.os12.playback;

import static com.mivobex.musicapple.os12.Screen.playing;
import static com.mivobex.musicapple.os12.Screen.index;
import static com.mivobex.musicapple.os12.Screen.textsIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mivobex.musicapple.os12.AppHub;
import com.mivobex.musicapple.os12.AppTest;
import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.service_player.ServiceMediaPlayer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

/** Job 9: the player screen. */
public class PlayerScreenTest extends AppTest {

    /**
     * Finds the view in the activity and returns its text as a string.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheSongItsLyricsAndTimesAndItsBarsSeekAndSetTheVolume() throws Exception {
        launchAndPlay("Highway Dust");
        openPlayer();
        assertEquals("Highway Dust", text(R.id.txt_name_song));
        // The player screen joins artist and album with " - ", unlike the lock screen.
        assertEquals("The Pebbles - Stone Road", text(R.id.txt_artist_song));
        assertNotNull(((ImageView) activity.findViewById(R.id.img_song)).getDrawable());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relative_lyrics).getVisibility());
        assertTrue(text(R.id.txt_lyrics).startsWith("Down the highway dust\nWe ride until the dawn"));

        int duration = AppHub.getInstance().getMediaPlayer().getDuration();
        tapAt(activity.findViewById(R.id.seek_bar), 0.9f);
        int position = AppHub.getInstance().getMediaPlayer().getCurrentPosition();
        // A tap at 0.9 of the bar must land between 80% of the duration and its end; the failure
        // message shows both numbers.
        assertTrue(position + " of " + duration, position > duration * 0.8 && position < duration);
        assertEquals(duration, ((SeekBar) activity.findViewById(R.id.seek_bar)).getMax());
        // Elapsed time is m:ss, and remaining time has the same form with a leading minus.
        assertEquals("0:01", text(R.id.txt_time_begin));
        assertEquals("-0:00", text(R.id.txt_time_end));

        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        tapAt(activity.findViewById(R.id.sb_vol), 1f);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // The two ends of the volume bar map to 0 and to the stream's maximum.
        tapAt(activity.findViewById(R.id.sb_vol), 0f);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // a song without lyrics hides the panel
        click(activity.findViewById(R.id.im_next));
        assertEquals("late_session", text(R.id.txt_name_song));
        // Without lyrics the panel is GONE, not just hidden, so it takes no space.
        assertEquals(View.GONE, activity.findViewById(R.id.relative_lyrics).getVisibility());
    }

    @Test
    public void upNextShowsTheQueueATapPlaysADragReordersASwipeRemoves() throws Exception {
        launchAndPlay("Highway Dust");
        openPlayer();
        RecyclerView upNext = (RecyclerView) activity.findViewById(R.id.recycler_playing);
        // Each row gives its title and then its artist, so ten texts stand for five songs in queue
        // order.
        assertEquals(Arrays.asList("Amber Lights", "The Pebbles", "Crash Course", "Volt Sisters", "Highway Dust", "The Pebbles",
                "late_session", "<unknown>", "Midnight Walk", "Mina Cole"), textsIn(upNext));

        // Moving row 0 to row 3 turns Amber, Crash, Highway, late, Midnight into Crash, Highway,
        // late, Amber, Midnight; the playing Highway Dust moves from index 2 to 1.
        drag(upNext, 0, 3);
        assertEquals(Arrays.asList("Crash Course", "Highway Dust", "late_session", "Amber Lights", "Midnight Walk"), queue());
        assertEquals(1, index());
        // a row picked up and let go where it was moves nothing
        drag(upNext, 2, 2);
        assertEquals(1, index());
        // Removing Crash Course, which sits before the current song, moves the playing index from
        // 1 to 0.
        swipe(upNext, 0);
        assertEquals(Arrays.asList("Highway Dust", "late_session", "Amber Lights", "Midnight Walk"), queue());
        assertEquals(0, index());
        assertEquals(4, upNext.getAdapter().getItemCount());

        // Amber Lights is at index 2 of the four left, so tapping it plays it there and updates
        // the title.
        tap(upNext, "Amber Lights");
        assertEquals("Amber Lights", playing());
        assertEquals(2, index());
        assertEquals("Amber Lights", ((TextView) activity.findViewById(R.id.txt_name_song)).getText().toString());
    }

    @Test
    public void theRepeatAndShuffleTogglesAreKeptAndDecideWhatPlaysNext() throws Exception {
        launchAndPlay("Highway Dust");
        openPlayer();
        SharedPreferences prefs = prefs();
        // The first tap turns repeat-one on, stored as 1, and turns the label white.
        click(activity.findViewById(R.id.linear_repeat));
        // The default passed here is 0, so only a stored 1 passes.
        assertEquals(1, prefs.getInt("KEY_REPEAT", 0));
        assertEquals(Color.WHITE, ((TextView) activity.findViewById(R.id.txt_repeat)).getCurrentTextColor());
        click(activity.findViewById(R.id.im_play));
        playToEnd();
        // With repeat on, the end of a song plays the same song again.
        assertEquals("Highway Dust", playing());
        // Next still moves on even while repeat is on.
        click(activity.findViewById(R.id.im_next));
        assertEquals("late_session", playing());

        click(activity.findViewById(R.id.linear_repeat));
        // The default is 1 here, so only a stored 0 passes.
        assertEquals(0, prefs.getInt("KEY_REPEAT", 1));
        playToEnd();
        // With repeat off, the end of late_session moves on to Midnight Walk.
        assertEquals("Midnight Walk", playing());
        click(activity.findViewById(R.id.linear_shuffle));
        assertEquals(3, prefs.getInt("KEY_SHUFFLE", 4));
        // The toggle writes both the preference and the static field the service reads.
        assertEquals(3, ServiceMediaPlayer.shuffleMode);
        click(activity.findViewById(R.id.linear_shuffle));
        assertEquals(4, prefs.getInt("KEY_SHUFFLE", 3));
        playToEnd();
        // Midnight Walk is last in the queue, so with shuffle set to 4 its end wraps round to the
        // first song, Amber Lights.
        assertEquals("Amber Lights", playing());
    }

    @Test
    public void moreSharesTheSongAndItsSleepTimerStopsPlayback() throws Exception {
        launchAndPlay("Highway Dust");
        openPlayer();
        click(activity.findViewById(R.id.img_more_play));
        Dialog more = ShadowDialog.getLatestDialog();
        // The dialog's header shows title, artist and album.
        assertEquals(Arrays.asList("Highway Dust", "The Pebbles", "Stone Road"), textsIn(more.findViewById(R.id.relative_layout)));
        click(more.findViewById(R.id.relative_add_share_song));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Sharing starts a chooser whose wrapped intent is an ACTION_SEND.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared stream is the media-store audio URI built from the current song's id.
        assertEquals("content://media/external/audio/media/" + AppHub.getInstance().getCurrentSong().getId(),
                send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        assertFalse(more.isShowing());

        click(activity.findViewById(R.id.img_more_play));
        // The row with id relative_remove opens the sleep-timer dialog.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.relative_remove));
        Dialog sleep = ShadowDialog.getLatestDialog();
        View wheel = sleep.findViewById(R.id.wheelPicker);
        // The wheel is dragged 336 px to the left, three items of 112 px, which moves from OFF to
        // 15.
        touch(wheel, MotionEvent.ACTION_DOWN, 400, 10);
        touch(wheel, MotionEvent.ACTION_MOVE, 400 - 3 * 112, 10); // three items on: OFF, 5, 10, 15
        touch(wheel, MotionEvent.ACTION_UP, 400 - 3 * 112, 10);
        click(sleep.findViewById(R.id.set_button));
        SharedPreferences prefs = prefs();
        // The chosen minutes are stored as 15.
        assertEquals(15, prefs.getInt("KEY_SLEEP_MODE", 0));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The alarm must be due 15 × 60 × 1000 = 900000 ms from now, within 5 seconds.
        assertEquals(System.currentTimeMillis() + 15 * 60 * 1000, alarm.getTriggerAtMs(), 5000);

        // Firing the alarm and idling runs the sleep action at once.
        alarms.fireAlarm(alarm);
        host.idle();
        // After the alarm, playState is 2, the player is released, the setting goes back to 0, and
        // the service has stopped itself.
        assertEquals(2, ServiceMediaPlayer.playState);
        assertNull(AppHub.getInstance().getMediaPlayer());
        assertEquals(0, prefs.getInt("KEY_SLEEP_MODE", 15));
        assertTrue(shadowOf(host.service).isStoppedBySelf());
    }

    /** Flings the row off to the left. */
    private void swipe(RecyclerView list, int position) {
        // position is an index among the rows laid out now, so it is the list position only while
        // the first row is at the top.
        View row = list.getChildAt(position);
        float x = row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        // Ten steps of a sixteenth of the width each carry the finger 62.5% of the width to the
        // left. For a 1080 px row it starts at 540 and ends at -135, past the left edge.
        for (int step = 0; step < 10; step++) {
            x -= row.getWidth() / 16f;
            touch(list, MotionEvent.ACTION_MOVE, x, y);
        }
        touch(list, MotionEvent.ACTION_UP, x, y);
        // One second on the looper lets the swipe-away animation finish before the queue is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        settle();
    }
}
