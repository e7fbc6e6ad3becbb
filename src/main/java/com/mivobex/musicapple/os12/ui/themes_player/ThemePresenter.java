/*
 * Builds the fixed list of two themes and marks the one stored as selected in preferences. It then
 * hands the list to the attached ThemeView.
 */
package com.mivobex.musicapple.os12.ui.themes_player;

import com.mivobex.musicapple.os12.AppControllerPlayer;
import com.mivobex.musicapple.os12.library.MusicLibrary;
import com.mivobex.musicapple.os12.model.ThemeItem;
import com.mivobex.musicapple.os12.preferences.PlaylistManager;
import com.mivobex.musicapple.os12.ui.BasePresenter;

import java.util.ArrayList;

public class ThemePresenter extends BasePresenter<ThemeView> {
    ThemePresenter(MusicLibrary library){
        super(library);
    }

    void sendThemesToView(){
        // The fragment's loadData calls this. The list is rebuilt on every call, so the selection
        // follows the current preference.
        getView().showThemes(buildThemes());
    }

    public ArrayList<ThemeItem> buildThemes() {
        ArrayList<ThemeItem> themeItems = new ArrayList<>();
        // Falls back to theme_default when no choice is stored. Example: a stored theme_black
        // marks only the Black item, and a stored id that matches neither first string marks
        // neither item.
        String selectedId = PlaylistManager.getInstance(AppControllerPlayer.getAppContext()).defaultPrefs
                .getString("KEY_THEME_SELECT", "theme_default");
        themeItems.add(new ThemeItem("theme_default", "", "Default", "Free", 4.9f, "9232",
                "com.mivobex.musicapple.os12.default", false, "theme_default".equals(selectedId)));
        themeItems.add(new ThemeItem("theme_black", "", "Black", "Free", 4.5f, "5021",
                "com.mivobex.musicapple.os12.black", false, "theme_black".equals(selectedId)));
        return themeItems;
    }
}
