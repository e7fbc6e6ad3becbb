/*
 * Each method takes one kind of result and is called on its own, so results may come in any order;
 * showRecents may get null.
 */
package com.mivobex.musicapple.os12.ui.search_player;

import com.mivobex.musicapple.os12.model.Album;
import com.mivobex.musicapple.os12.model.Artist;
import com.mivobex.musicapple.os12.model.RecentItem;
import com.mivobex.musicapple.os12.soundcloud_player.model.Song;
import com.mivobex.musicapple.os12.ui.BaseView;

import java.util.ArrayList;

/**
 * Implemented by SearchFragmentPlayer to show recent searches and search results.
 */
public interface SearchView extends BaseView {

    /**
     * Receives RecentManager's saved list unchanged.
     */
    void showRecents(ArrayList<RecentItem> items);

    void showSongs(ArrayList<Song> songs);

    void showAlbums(ArrayList<Album> albums);

    void showArtists(ArrayList<Artist> artists);
}
