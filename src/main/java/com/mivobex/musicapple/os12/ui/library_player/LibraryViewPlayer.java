package com.mivobex.musicapple.os12.ui.library_player;

import com.mivobex.musicapple.os12.soundcloud_player.model.Song;
import com.mivobex.musicapple.os12.ui.BaseView;

import java.util.ArrayList;

public interface LibraryViewPlayer extends BaseView {
  /**
   * items mixes HeaderItem, NamedValue and RecentSong; songs feeds playback on click.
   */
  void showLibrary(ArrayList<Object> items, ArrayList<Song> songs);
}
