/*
 * Contract through which the presenter hands loaded songs back to the detail screen, on top of
 * BaseView.
 */
package com.mivobex.musicapple.os12.ui.detail_player;

import com.mivobex.musicapple.os12.soundcloud_player.model.Song;
import com.mivobex.musicapple.os12.ui.BaseView;

import java.util.ArrayList;

public interface DetailViewPlayer extends BaseView {
    void showSongs(ArrayList<Song> songList);
}
