/*
 * Feeds a fixed three-row list where each row is a SearchViewHolder holding its own nested list:
 * row 0 for songs, row 1 for albums, row 2 for artists. The host pushes results through setSongs,
 * setAlbums and setArtists. These copy the data into lists this adapter owns and refresh only
 * their own row. Binding then hands the whole list to the holder, which hides the row when the
 * list is empty. Call the listener setters before the rows are first created. onCreateViewHolder
 * passes the current listeners into each holder's constructor, and later changes don't reach
 * holders that already exist.
 */
package com.mivobex.musicapple.os12.ui.search.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.model.Album;
import com.mivobex.musicapple.os12.model.Artist;
import com.mivobex.musicapple.os12.soundcloud_player.model.Song;
import com.mivobex.musicapple.os12.ui.PlaybackListener;
import com.mivobex.musicapple.os12.ui.SongClickListener;
import com.mivobex.musicapple.os12.ui.container_player.album.AlbumAdapter;
import com.mivobex.musicapple.os12.ui.container_player.artist.ArtistAdapter;
import com.mivobex.musicapple.os12.ui.search.adapter.viewholder.SearchViewHolder;

import java.util.ArrayList;

public class SearchAdapter extends RecyclerView.Adapter<SearchViewHolder> {

    private PlaybackListener playbackListener;
    private SongClickListener songClickListener;

    /**
     * Owned copies of the latest results, never null. They start empty, so binding before any
     * result arrives hides every row.
     */
    private ArrayList<Album> albums = new ArrayList<>();
    private ArrayList<Song> songs = new ArrayList<>();
    private ArrayList<Artist> artists = new ArrayList<>();
    private AlbumAdapter.AlbumClickListener albumListener;
    private ArtistAdapter.ArtistClickListener artistListener;

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_player, parent, false);
        return new SearchViewHolder(view, songClickListener, playbackListener, albumListener, artistListener);
    }

    // Row 0 shows songs, row 1 albums, every other row artists
    @Override
    public void onBindViewHolder(SearchViewHolder holder, int position) {
        if (position == 0) {
            holder.showSongs(songs);
        } else if (position == 1) {
            holder.showAlbums(albums);
        } else {
            holder.showArtists(artists);
        }
    }

    public void setAlbumListener(AlbumAdapter.AlbumClickListener albumListener) {
        this.albumListener = albumListener;
    }

    /**
     * Always three rows, even with no results; empty sections collapse inside the holder rather
     * than being removed here.
     */
    @Override
    public int getItemCount() {
        return 3;
    }

    public void setArtistListener(ArtistAdapter.ArtistClickListener artistListener) {
        this.artistListener = artistListener;
    }

    public void setPlaybackListener(PlaybackListener playbackListener) {
        this.playbackListener = playbackListener;
    }

    public void setSongClickListener(SongClickListener songClickListener) {
        this.songClickListener = songClickListener;
    }

    /**
     * A null list is ignored and keeps the previous songs, while an empty list clears them. Only
     * row 0 is rebound.
     */
    public void setSongs(ArrayList<Song> songs) {
        if (songs != null) {
            this.songs.clear();
            this.songs.addAll(songs);
            notifyItemChanged(0);
        }
    }

    public void setAlbums(ArrayList<Album> albums) {
        if (albums != null) {
            this.albums.clear();
            this.albums.addAll(albums);
            notifyItemChanged(1);
        }
    }

    public void setArtists(ArrayList<Artist> artists) {
        if (artists != null) {
            this.artists.clear();
            this.artists.addAll(artists);
            notifyItemChanged(2);
        }
    }
}
