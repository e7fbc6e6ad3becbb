/*
 * Checks the Settings tab once openSettings() has launched the app and opened it. Four rows each
 * flip a boolean in the default preferences and swap their switch picture, and the tab shows the
 * saved states when reopened. The policy, rate and feedback rows start intents, and the theme row
 * opens its screen.
 */
package com.mivobex.musicapple.os12.ui.settings_player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import com.mivobex.musicapple.os12.AppTest;
import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.host.Host;

import org.junit.Before;
import org.junit.Test;

/** Job 15: the Settings tab. */
public class SettingsTest extends AppTest {

    @Before
    public void openSettings() throws Exception {
        launch();
        activity.findViewById(R.id.tab_settings).performClick();
        host.idle();
    }

    private int shownSwitch(int imageId) {
        ImageView image = activity.findViewById(imageId);
        // Robolectric's shadow gives the resource id the image's drawable was created from, which
        // tells switch_on and switch_off_player apart.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void eachRowTogglesItsPreferenceAndShowsItsState() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // keys, rows and images line up by index: lock screen, headset, disconnect, connect.
        String[] keys = {"KEY_VALUE_LOCK_SCREEN", "KEY_VALUE_HEADSET", "KEY_VALUE_DISCONNECT", "KEY_VALUE_CONNECT"};
        int[] rows = {R.id.relative_lock_screen, R.id.relative_head, R.id.relative_dis, R.id.relative_con};
        int[] images = {R.id.img_lock_enable, R.id.img_head_enable, R.id.img_dis_enable, R.id.img_con_enable};
        for (int i = 0; i < rows.length; i++) {
            // on by default, as the service and the headset receiver read them
            assertEquals(keys[i], R.drawable.switch_on, shownSwitch(images[i]));
            activity.findViewById(rows[i]).performClick();
            // With a default of true, the check passes only if the click wrote false.
            assertFalse(keys[i], preferences.getBoolean(keys[i], true));
            assertEquals(keys[i], R.drawable.switch_off_player, shownSwitch(images[i]));
        }
        activity.findViewById(R.id.relative_head).performClick();
        // Here the default is false, so only a written true passes: the second click turned
        // headset back on.
        assertTrue(preferences.getBoolean("KEY_VALUE_HEADSET", false));
        assertEquals(R.drawable.switch_on, shownSwitch(R.id.img_head_enable));

        // the tab shows the saved states when it opens again
        activity.findViewById(R.id.tab_library).performClick();
        host.idle();
        activity.findViewById(R.id.tab_settings).performClick();
        host.idle();
        assertEquals(R.drawable.switch_off_player, shownSwitch(R.id.img_lock_enable));
        assertEquals(R.drawable.switch_on, shownSwitch(R.id.img_head_enable));
    }

    @Test
    public void selectThemePolicyRateAndFeedbackOpenTheirScreens() {
        activity.findViewById(R.id.relative_policy).performClick();
        // getNextStartedActivity hands back each started intent in turn, so each click is checked
        // against the intent it started.
        Intent policy = shadowOf(host.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals(activity.getString(R.string.link_policy), policy.getDataString());

        activity.findViewById(R.id.relative_rate_us).performClick();
        Intent rate = shadowOf(host.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rate row opens the store's details page for the app's own package id.
        assertEquals("market://details?id=com.mivobex.musicapple.os12", rate.getDataString());

        activity.findViewById(R.id.relative_feed_back).performClick();
        Intent feedback = shadowOf(host.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        // Feedback is a SENDTO intent to the feedback address, with the app name as subject.
        assertEquals("mailto:" + activity.getString(R.string.email_feedback), feedback.getDataString());
        assertEquals(activity.getString(R.string.app_name), feedback.getStringExtra(Intent.EXTRA_SUBJECT));

        activity.findViewById(R.id.relative_select_theme).performClick();
        host.idle();
        // Themes opens inside the activity as a fragment tagged TAG_FRAGMENT_THEME rather than
        // through an intent.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_THEME"));
        assertTrue(Host.screenText().contains("text=\"Themes\""));
    }
}
