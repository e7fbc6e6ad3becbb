/*
 * The contract the presenter uses to hand a built theme list to its screen.
 */
package com.mivobex.musicapple.os12.ui.themes_player;

import com.mivobex.musicapple.os12.model.ThemeItem;
import com.mivobex.musicapple.os12.ui.BaseView;

import java.util.ArrayList;

public interface ThemeView extends BaseView {
    void showThemes(ArrayList<ThemeItem> themeItems);
}
