/*
 * Callbacks the equalizer presenter uses to push dial levels, preset names, slider range and
 * switch state into the screen.
 */
package com.mivobex.musicapple.os12.ui.equalizer_player;

import com.mivobex.musicapple.os12.ui.BaseView;

import java.util.ArrayList;

public interface EqualizerViewPlayer extends BaseView {

    void setEffectLevels(int bassLevel, int threeDLevel);

    void setPresets(ArrayList<String> items);

    void setBandRange(short max, short min, short lowestBandLevel);

    void showSwitchOff();

    void showSwitchOn();
}
