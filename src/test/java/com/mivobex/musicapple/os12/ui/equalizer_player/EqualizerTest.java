/*
 * Checks the Equalizer tab against the effects held statically by PlayerNotificationController, so
 * each test first starts playback and then reads equalizer, bassBoost and presetReverb directly.
 * Band sliders and the bass and 3D knobs are driven by taps at computed points. The switch trades
 * the preset spinner for the sliders, and leaving the tab and coming back must restore what was
 * set. A slider's progress is its band level plus 1500: progress 2250 reads 750, and 750 reads
 * -750.
 */
package com.mivobex.musicapple.os12.ui.equalizer_player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.audiofx.Equalizer;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.mivobex.musicapple.os12.AppTest;
import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.widget.AnalogController;

import org.junit.Test;

import static com.mivobex.musicapple.os12.service_player.PlayerNotificationController.bassBoost;
import static com.mivobex.musicapple.os12.service_player.PlayerNotificationController.equalizer;
import static com.mivobex.musicapple.os12.service_player.PlayerNotificationController.presetReverb;

/** Job 14: the Equalizer tab, with a song playing (the effects live on the player's audio session). */
public class EqualizerTest extends AppTest {

    /** Launches, plays the songs (Library, Songs, Play) and goes back home. */
    private void play() throws Exception {
        // Library row 4 is the Songs screen. Play there starts the songs, and back returns home.
        launch();
        RecyclerView library = activity.findViewById(R.id.recycler_view_library);
        library.findViewHolderForAdapterPosition(4).itemView.performClick();
        host.idle();
        activity.findViewById(R.id.linear_play).performClick();
        // host.idle() after each click runs the work the click posted before the next step looks
        // for views.
        host.idle();
        back();
    }

    private void openEqualizerWhilePlaying() throws Exception {
        play();
        tab(R.id.tab_equalizer);
    }

    private void tab(int id) {
        activity.findViewById(id).performClick();
        host.idle();
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    /** Drags a band slider to the given height, 0 the bottom and 1 the top. */
    private void slide(int id, float height) {
        SeekBar slider = view(id);
        // The slider is vertical with its top at height 1, so y is the height measured from the
        // bottom. x is the middle of the bar.
        tap(slider, slider.getWidth() / 2f, slider.getHeight() * (1 - height), 0);
    }

    /** Turns a knob to an angle (degrees clockwise from 3 o'clock) around the ring's centre, above its label. */
    private void turn(int id, double degrees) {
        View knob = view(id);
        // The ring sits above a label 14 scaled pixels tall times 1.5, so its centre is halfway
        // down what remains of the view. The tap lands a quarter of the width out from that
        // centre.
        float centerY = (knob.getHeight() - 14 * knob.getResources().getDisplayMetrics().scaledDensity * 1.5f) / 2;
        float radius = knob.getWidth() / 4f;
        // Screen y grows downward, so positive angles fed to cos and sin turn clockwise: 0 is 3
        // o'clock and 90 is 6 o'clock.
        tap(knob, knob.getWidth() / 2f + (float) (radius * Math.cos(Math.toRadians(degrees))),
                centerY + (float) (radius * Math.sin(Math.toRadians(degrees))), 0);
    }

    private int knobStep(int id) throws Exception {
        // AnalogController keeps its step in a private field, read here by reflection because the
        // test checks the step itself.
        java.lang.reflect.Field progress = AnalogController.class.getDeclaredField("progress");
        progress.setAccessible(true);
        return (int) progress.get(view(id));
    }

    @Test
    public void presetsFillTheSpinnerTheSwitchTradesItForTheSlidersAndThePresetComesBack() throws Exception {
        openEqualizerWhilePlaying();
        Spinner presets = view(R.id.spinnerPreset);
        assertEquals(equalizer.getNumberOfPresets(), presets.getAdapter().getCount());
        for (short i = 0; i < equalizer.getNumberOfPresets(); i++) {
            assertEquals(equalizer.getPresetName(i), presets.getAdapter().getItem(i));
        }
        // the levels the device's equalizer gives each preset
        Equalizer device = new Equalizer(0, 0);
        device.usePreset((short) 0);
        // switch off at first: the spinner's preset (the first) rules, the sliders are locked
        assertTrue(presets.isEnabled());
        assertFalse(view(R.id.sb_60hz).isEnabled());
        assertEquals(device.getBandLevel((short) 0), equalizer.getBandLevel((short) 0));

        // Choosing preset 9 needs at least ten presets. The service's equalizer must take it and
        // match the reference's band 0 level.
        presets.setSelection(9);
        host.idle();
        device.usePreset((short) 9);
        assertEquals(9, equalizer.getCurrentPreset());
        assertEquals(device.getBandLevel((short) 0), equalizer.getBandLevel((short) 0));

        // switching on applies the sliders' levels (0 dB, none moved yet)
        view(R.id.tvSwipeEnableOrNot).performClick();
        host.idle();
        assertFalse(presets.isEnabled());
        assertTrue(view(R.id.sb_60hz).isEnabled());
        assertTrue(view(R.id.sb_14000hz).isEnabled());
        // Progress 1500 is 0 dB, the level band 0 gets when the switch is turned on.
        assertEquals(1500, ((SeekBar) view(R.id.sb_60hz)).getProgress());
        assertEquals(0, equalizer.getBandLevel((short) 0));
        slide(R.id.sb_60hz, 0.75f);
        // A tap three quarters up the slider sets band 0 to 750.
        assertEquals(750, equalizer.getBandLevel((short) 0));

        // Switching off brings back preset 9 from the spinner, replacing the 750 set by hand.
        view(R.id.tvSwipeEnableOrNot).performClick();
        host.idle();
        assertTrue(presets.isEnabled());
        assertFalse(view(R.id.sb_60hz).isEnabled());
        assertEquals(9, presets.getSelectedItemPosition());
        assertEquals(device.getBandLevel((short) 0), equalizer.getBandLevel((short) 0));

        // Going to Settings and back rebuilds the tab, which must keep the spinner at 9, the
        // preset applied and the switch off.
        tab(R.id.tab_settings);
        tab(R.id.tab_equalizer);
        assertEquals(9, ((Spinner) view(R.id.spinnerPreset)).getSelectedItemPosition());
        assertEquals(9, equalizer.getCurrentPreset());
        assertFalse(view(R.id.sb_60hz).isEnabled());
    }

    @Test
    public void slidersAndKnobsSetTheEffectsAndComeBackAfterLeavingTheTab() throws Exception {
        openEqualizerWhilePlaying();
        view(R.id.tvSwipeEnableOrNot).performClick();
        host.idle();
        slide(R.id.sb_60hz, 0.75f);
        slide(R.id.sb_3600hz, 0.25f);
        // The bass knob goes to 3 o'clock and the 3D knob to 40 degrees, further clockwise.
        turn(R.id.controllerBass, 0);
        turn(R.id.controller3D, 40);
        assertEquals(750, equalizer.getBandLevel((short) 0));
        assertEquals(-750, equalizer.getBandLevel((short) 3));
        // The bass knob's step 16 comes back below alongside strength 842, and the 3D knob's step
        // 19 alongside reverb preset 6.
        assertEquals(842, bassBoost.getRoundedStrength());
        assertEquals(6, presetReverb.getPreset());
        assertTrue(bassBoost.getEnabled());
        assertTrue(presetReverb.getEnabled());

        tab(R.id.tab_settings);
        tab(R.id.tab_equalizer);
        assertFalse(view(R.id.spinnerPreset).isEnabled());
        assertTrue(view(R.id.sb_60hz).isEnabled());
        // Restored progress is level plus 1500: 750 gives 2250, -750 gives 750, and the untouched
        // 910 Hz band stays at 1500.
        assertEquals(2250, ((SeekBar) view(R.id.sb_60hz)).getProgress());
        assertEquals(750, ((SeekBar) view(R.id.sb_3600hz)).getProgress());
        assertEquals(1500, ((SeekBar) view(R.id.sb_910hz)).getProgress());
        assertEquals(750, equalizer.getBandLevel((short) 0));
        assertEquals(-750, equalizer.getBandLevel((short) 3));
        assertEquals(16, knobStep(R.id.controllerBass));
        assertEquals(19, knobStep(R.id.controller3D));
    }

    /** The spinner shows the saved first preset already, yet switching back to it applies it. */
    @Test
    public void switchingOffAppliesThePresetTheSpinnerAlreadyShows() throws Exception {
        openEqualizerWhilePlaying();
        // Band 0's level under the first preset, saved before the sliders change it.
        short preset = equalizer.getBandLevel((short) 0);
        view(R.id.tvSwipeEnableOrNot).performClick();
        host.idle();
        slide(R.id.sb_60hz, 0.75f);
        view(R.id.tvSwipeEnableOrNot).performClick();
        host.idle();
        // The spinner never left position 0, so it fires no new selection, yet the preset level
        // must be back.
        assertEquals(0, ((Spinner) view(R.id.spinnerPreset)).getSelectedItemPosition());
        assertEquals(preset, equalizer.getBandLevel((short) 0));
    }

    /** The bass dial's 20 steps map to strengths 0..1000 and back; a knob never turned shows its first step. */
    @Test
    public void aKnobComesBackAtItsStepAlsoWhenTheOtherWasNeverTurned() throws Exception {
        openEqualizerWhilePlaying();
        turn(R.id.controllerBass, 0);
        tab(R.id.tab_settings);
        tab(R.id.tab_equalizer);
        assertEquals(16, knobStep(R.id.controllerBass));
        // The 3D knob was never turned and still shows step 1, not 0.
        assertEquals(1, knobStep(R.id.controller3D));
    }

    @Test
    public void theServiceAppliesTheSavedSettingsWhenPlaybackStarts() throws Exception {
        // what leaving the tab saved in an earlier session: the switch on, five band levels, the knobs
        host.app.getSharedPreferences("name_share_equalizer", 0).edit().putString("key_equalizer", "{\"leftLevel\":100,"
                + "\"rightLevel\":-200,\"bassLevel\":300,\"trebleLevel\":-400,\"balanceLevel\":500,\"enabled\":true,\"count\":9}").apply();
        // The knob values sit in the default preferences. Both are written before play(), so
        // starting playback must apply them without the Equalizer tab ever opening.
        PreferenceManager.getDefaultSharedPreferences(host.app).edit().putInt("KEY_BASS", 842).putInt("KEY_3D", 5).apply();
        play();
        short[] levels = {100, -200, 300, -400, 500};
        for (short band = 0; band < 5; band++) {
            assertEquals(levels[band], equalizer.getBandLevel(band));
        }
        assertEquals(842, bassBoost.getRoundedStrength());
        assertEquals(5, presetReverb.getPreset());
    }
}
