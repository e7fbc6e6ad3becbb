/*
 * Application subclass that, on process start, stores itself in a static field and builds the
 * shared MusicLibrary, so code that has no Context can reach both through the static getters.
 */
package com.mivobex.musicapple.os12;

import android.app.Application;
import android.content.Context;

import com.mivobex.musicapple.os12.library.MusicLibrary;

/**
 * The Application: holds itself for process-wide access and the music library every presenter
 * reads from.
 */
public class AppControllerPlayer extends Application {

    private static AppControllerPlayer instance;
    private MusicLibrary musicLibrary;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        musicLibrary = MusicLibrary.getInstance(this);
    }

    public static AppControllerPlayer getInstance() {
        return instance;
    }

    /**
     * Dereferences instance directly, so calling this before onCreate has run throws
     * NullPointerException.
     */
    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public MusicLibrary getMusicLibrary() {
        return musicLibrary;
    }
}
