package com.mivobex.musicapple.os12.ui.play_player;

import com.mivobex.musicapple.os12.ui.BaseView;

/**
 * The player screen as its presenter sees it: lyrics of the current song and the periodic
 * progress refresh.
 */
public interface PlayerView extends BaseView {
    void showLyrics(String lyrics);

    void refreshProgress();
}
