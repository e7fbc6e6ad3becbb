/*
 * View contract for the browse screen: showSongs receives the chart songs, or null when loading
 * failed.
 */
package com.mivobex.musicapple.os12.ui.browse_player;

import com.mivobex.musicapple.os12.soundcloud_player.model.Song;
import com.mivobex.musicapple.os12.ui.BaseView;

import java.util.ArrayList;

public interface BrowseView extends BaseView {
    void showSongs(ArrayList<Song> songs);
}
