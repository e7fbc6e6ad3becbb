package com.mivobex.musicapple.os12.playback;

import static com.mivobex.musicapple.os12.Screen.playing;
import static com.mivobex.musicapple.os12.Screen.index;
import static org.junit.Assert.assertEquals;

import com.mivobex.musicapple.os12.AppTest;
import com.mivobex.musicapple.os12.service_player.ServiceMediaPlayer;
import com.mivobex.musicapple.os12.ui.play_player.PlayMusicFragmentPlayer;

import org.junit.Test;

import java.util.Arrays;

/** The queue rules the playback jobs rest on: wrapping, shuffle, repeat, and the index after edits. */
public class QueueRulesTest extends AppTest {

    private void next() {
        host.service.sendNextAction("");
        settle();
    }

    private void previous() {
        host.service.sendPrevAction("");
        settle();
    }

    @Test
    public void nextWrapsFromTheLastToTheFirstAndPreviousTheOtherWay() throws Exception {
        launchAndPlay("late_session");
        next();
        assertEquals("Midnight Walk", playing());
        next();
        assertEquals("Amber Lights", playing());
        previous();
        assertEquals("Midnight Walk", playing());
        assertEquals(4, index());
    }

    @Test
    public void withShuffleNextPlaysSomeSongOfTheQueueAndWithRepeatASongThatEndsPlaysAgain() throws Exception {
        launchAndPlay("Amber Lights");
        ServiceMediaPlayer.shuffleMode = 3;
        prefs().edit().putInt("KEY_SHUFFLE", 3).apply();
        for (int skip = 0; skip < 10; skip++) {
            next();
            assertEquals(SONGS.get(index()), playing());
        }
        for (int end = 0; end < 3; end++) {
            playToEnd();
            assertEquals(SONGS.get(index()), playing());
        }

        // repeat wins over shuffle when a song ends; next and previous still move on
        ServiceMediaPlayer.repeatMode = 1;
        prefs().edit().putInt("KEY_REPEAT", 1).apply();
        String song = playing();
        playToEnd();
        assertEquals(song, playing());
        int at = index();
        previous();
        assertEquals(SONGS.get((at + 4) % 5), playing());
        next();
        assertEquals(SONGS.get(at), playing());
    }

    @Test
    public void theCurrentIndexFollowsMovesAndRemovalsInUpNext() throws Exception {
        launchAndPlay("Highway Dust");
        openPlayer();
        PlayMusicFragmentPlayer player = activity.playMusicFragment;
        // A B [H] L M: the current song is H
        move(player, 0, 1, 2, 3);   // B H L A M: a song from before it to after it
        assertEquals(1, index());
        move(player, 4, 3, 2, 1, 0); // M B H L A: from after it to before it
        assertEquals(2, index());
        move(player, 2, 3);          // M B L H A: the current song itself
        assertEquals(3, index());
        move(player, 0, 1, 0);       // picked up and put back
        assertEquals(3, index());
        player.removeSongAt(4);      // M B L H: after it
        player.onSwiped();
        assertEquals(3, index());
        player.removeSongAt(0);      // B L H: before it
        player.onSwiped();
        assertEquals(2, index());
        assertEquals(Arrays.asList("Crash Course", "late_session", "Highway Dust"), queue());
        assertEquals("Highway Dust", playing());

        player.removeSongAt(2);      // B L: the current song, then next plays the one after it (the first)
        player.onSwiped();
        next();
        assertEquals("Crash Course", playing());
    }

    /** One drag through these positions, then let go. */
    private static void move(PlayMusicFragmentPlayer player, int... positions) {
        for (int i = 1; i < positions.length; i++) {
            player.moveSong(positions[i - 1], positions[i]);
        }
        player.onSwiped();
    }
}
