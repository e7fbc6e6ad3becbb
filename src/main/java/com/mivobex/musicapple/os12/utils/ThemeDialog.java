package com.mivobex.musicapple.os12.utils;

import android.app.Activity;

/**
 * Applies the theme's system bar mode: {@code ThemeDialog.with(activity).setDarkMode(true).apply()}
 * gives the status bar dark icons, for the light default theme.
 */
public class ThemeDialog {

    private final Activity activity;
    private boolean darkMode;

    private ThemeDialog(Activity activity) {
        this.activity = activity;
    }

    public static ThemeDialog with(Activity activity) {
        return new ThemeDialog(activity);
    }

    public ThemeDialog setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        return this;
    }

    public void apply() {
        StatusBarUtils.with(activity).setLightMode(darkMode).apply();
    }
}
