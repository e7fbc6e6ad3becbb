/*
 * Callbacks that MainPlayerPresenter makes on its view: applying a theme, opening a detail screen
 * from a bundle, the showLoading hook, and handing over a song and queue for playback.
 */
package com.mivobex.musicapple.os12.ui.main_player;

import android.os.Bundle;

import com.mivobex.musicapple.os12.model.Theme;
import com.mivobex.musicapple.os12.soundcloud_player.model.Song;
import com.mivobex.musicapple.os12.ui.BaseView;

import java.util.ArrayList;

public interface MainPlayerView extends BaseView {
    void applyThemeSettings(Theme theme);

    void showDetail(Bundle bundle);

    void showLoading();

    void onSongChangedView(boolean newStream, Song song, ArrayList<Song> playlist);
}
