/*
 * Holds and saves the equalizer screen's state and applies it to the shared audio effects on
 * PlayerNotificationController. restoreState reads the saved PlayerState JSON and the bass and 3D
 * values from preferences, then pushes levels to the view and the effects. It must run before
 * loadPresetNames so that the spinner can select the saved preset, and saveState writes the same
 * keys back. Changes from the view land in preset, bassStrength and threeDStrength, and they are
 * stored only when saveState runs. Calls on the effects are skipped while an effect is null.
 */
package com.mivobex.musicapple.os12.ui.equalizer_player;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivobex.musicapple.os12.AppControllerPlayer;
import com.mivobex.musicapple.os12.library.MusicLibrary;
import com.mivobex.musicapple.os12.model.PlayerState;
import com.mivobex.musicapple.os12.preferences.PlaylistManager;
import com.mivobex.musicapple.os12.service_player.PlayerNotificationController;
import com.mivobex.musicapple.os12.ui.BasePresenter;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * preset is null until restoreState reads the saved state. bassStrength holds a bass boost strength
 * from 0 to 1000, and threeDStrength holds a reverb preset index.
 */
class EqualizerPresenterPlayer extends BasePresenter<EqualizerViewPlayer> {
    PlayerState preset;
    /**
     * The last 3D dial position: sendLevels derives it from the reverb preset, and setPresetIndex
     * stores the raw dial step.
     */
    private int uiLevel = 0;
    private int bassStrength;
    private int threeDStrength;

    EqualizerPresenterPlayer(MusicLibrary musicLibrary) {
        super(musicLibrary);
    }

    /**
     * -1 for either means no stored value, so the dial levels are read from the live effects.
     * The bass strength rounds back to its dial step (526 gives 10); integer division truncates
     * the reverb preset: preset 3 gives 57/6 = 9.
     */
    private void sendLevels(int bassStrength, int threeDStrength) {
        int bass = 0;
        if (bassStrength==-1 || threeDStrength==-1){
            if (PlayerNotificationController.bassBoost != null) {
                try {
                    bass = Math.round((19 * PlayerNotificationController.bassBoost.getRoundedStrength()) / 1000f);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (PlayerNotificationController.presetReverb != null) {
                try {
                    uiLevel = (19 * PlayerNotificationController.presetReverb.getPreset()) / 6;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }else {
            bass = Math.round((19 * bassStrength) / 1000f);
            uiLevel = (19 * threeDStrength) / 6;
        }

        // Both dials are set even when an effect is missing: bass then stays 0 and uiLevel keeps
        // its last value.
        getView().setEffectLevels(bass, uiLevel);
    }

    void setBassStrength(int level) {
        // dial steps 0..19 scaled to bass boost strength 0..1000
        bassStrength = (short) (level * 52.63158F);
        // Dial 10 gives 526 (10 × 52.63158, truncated) and dial 19 gives 1000; the effect is
        // switched on with every change.
        if (PlayerNotificationController.bassBoost != null) {
            PlayerNotificationController.bassBoost.setStrength((short) bassStrength);
            PlayerNotificationController.bassBoost.setEnabled(true);
        }
    }

    public void setBandLevel(short band, short level) {
        // Band indexes map onto PlayerState fields in slider order, and indexes outside 0..4 are
        // ignored; preset must be non-null.
        switch (band) {
            case 0:
                preset.setLeftLevel(level);
                break;
            case 1:
                preset.setRightLevel(level);
                break;
            case 2:
                preset.setBassLevel(level);
                break;
            case 3:
                preset.setTrebleLevel(level);
                break;
            case 4:
                preset.setBalanceLevel(level);
                break;
        }
    }

    void setPresetIndex(int level) {
        // dial steps 0..19 scaled to reverb presets 0..6
        threeDStrength = (short) (level * 6 / 19);
        // Dial 10 gives 60/19 = 3 and dial 19 gives 6, so 20 dial steps share 7 presets.
        try {
            if (PlayerNotificationController.presetReverb != null) {
                PlayerNotificationController.presetReverb.setPreset((short) threeDStrength);
                PlayerNotificationController.presetReverb.setEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // uiLevel keeps the dial step itself, not the preset index.
        uiLevel = level;
    }

    void restoreState() {
        // With no equalizer, nothing is restored and preset stays null, which the fragment checks
        // before using it.
        if (PlayerNotificationController.equalizer == null)
            return;
        PlayerNotificationController.equalizer.setEnabled(true);
        SharedPreferences equalizerPrefs = AppControllerPlayer.getAppContext().getSharedPreferences("name_share_equalizer", Context.MODE_PRIVATE);
        // Nothing saved yet: a new state (switch off, preset 0) is used, so that it can be saved.
        String json = equalizerPrefs.getString("key_equalizer", new Gson().toJson(new PlayerState(false, 0)));
        // -1 marks a value that was never saved; sendLevels then reads the live effects instead.
        bassStrength = PlaylistManager.getInstance(AppControllerPlayer.getAppContext()).defaultPrefs.getInt("KEY_BASS", -1);
        threeDStrength = PlaylistManager.getInstance(AppControllerPlayer.getAppContext()).defaultPrefs.getInt("KEY_3D", -1);
        // Dial levels are sent before the preset is parsed because they do not depend on it.
        sendLevels(bassStrength,threeDStrength);
        if (!json.equals("")) {
            Type type = new TypeToken<PlayerState>() {
            }.getType();
            Gson gson = new Gson();
            preset = gson.fromJson(json, type);
            PlayerNotificationController.equalizer.usePreset((short) preset.getCount());
            short min = PlayerNotificationController.equalizer.getBandLevelRange()[0];
            short max = PlayerNotificationController.equalizer.getBandLevelRange()[1];
            // Holds the same range minimum as min.
            short lowestBandLevel = PlayerNotificationController.equalizer.getBandLevelRange()[0];
            if (preset.isEnabled() == false) {
                getView().showSwitchOff();
            } else {
                getView().showSwitchOn();
            }
            // Must follow parsing, because setBandRange ends in syncSliders, which reads preset.
            getView().setBandRange(max, min, lowestBandLevel);
        }
    }

    public void loadPresetNames() {
        try {
            ArrayList<String> items = new ArrayList<>();
            if (PlayerNotificationController.equalizer == null)
                return;
            // Names are collected in preset order, so a list index equals the preset number.
            for (short i = 0; i < PlayerNotificationController.equalizer.getNumberOfPresets(); i++) {
                items.add(PlayerNotificationController.equalizer.getPresetName(i));
            }
            getView().setPresets(items);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveState() {
        // Nothing is written until restoreState has set preset, so a screen shown without an
        // equalizer leaves the saved values unchanged.
        if (preset != null) {
            SharedPreferences equalizerPrefs = AppControllerPlayer.getAppContext().getSharedPreferences("name_share_equalizer", Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsEditor = equalizerPrefs.edit();
            Gson gson = new Gson();
            String json = gson.toJson(preset);
            prefsEditor.putString("key_equalizer", json).apply();
            // bassStrength and threeDStrength are saved as they are, including -1 when no dial was
            // moved and nothing had been stored.
            PlaylistManager.getInstance(AppControllerPlayer.getAppContext()).defaultPrefs.edit().putInt("KEY_BASS",bassStrength).apply();
            PlaylistManager.getInstance(AppControllerPlayer.getAppContext()).defaultPrefs.edit().putInt("KEY_3D",threeDStrength).apply();
        }
    }
}
