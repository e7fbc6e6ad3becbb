/*
 * Callbacks the container presenter uses to hand loaded songs, albums, artists and folders back to
 * the screen, and to start playback of a chosen song.
 */
package com.mivobex.musicapple.os12.ui.container_player;

import com.mivobex.musicapple.os12.model.Album;
import com.mivobex.musicapple.os12.model.AlbumInfo;
import com.mivobex.musicapple.os12.model.Artist;
import com.mivobex.musicapple.os12.soundcloud_player.model.Song;
import com.mivobex.musicapple.os12.ui.BaseView;

import java.util.ArrayList;

public interface ContainerViewPlayer extends BaseView {

    void onSongsLoaded(ArrayList<Song> songs);

    void onAlbumsLoaded(ArrayList<Album> albums);

    void onArtistsLoaded(ArrayList<Artist> artists);

    void onFoldersLoaded(ArrayList<AlbumInfo> folders);

    /**
     * Called by the play helpers; position indexes songs, and songs becomes the play queue.
     */
    void playSong(Song song, int position, String key, ArrayList<Song> songs);
}
