/*
 * Shows one titled section of search results, using a single inner RecyclerView that it reuses for
 * songs, albums or artists. The constructor builds all three inner adapters and their layout
 * managers once and wires the click listeners in. Each show method then swaps in the matching
 * layout manager and adapter, sets the title and passes the data on. A holder can be rebound to a
 * different row, so any section can replace another in the same view.
 */
package com.mivobex.musicapple.os12.ui.search.adapter.viewholder;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.model.Album;
import com.mivobex.musicapple.os12.model.Artist;
import com.mivobex.musicapple.os12.soundcloud_player.model.Song;
import com.mivobex.musicapple.os12.theme.ThemeHelper;
import com.mivobex.musicapple.os12.ui.PlaybackListener;
import com.mivobex.musicapple.os12.ui.SongClickListener;
import com.mivobex.musicapple.os12.ui.container_player.album.AlbumAdapter;
import com.mivobex.musicapple.os12.ui.container_player.artist.ArtistAdapter;
import com.mivobex.musicapple.os12.ui.search_player.adapter.SongAdapter;

import java.util.ArrayList;

public class SearchViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.title_song)
    TextView txtTitle;

    @BindView(R.id.recycler_view_song)
    RecyclerView recyclerView;
    /**
     * Each holder owns its layout managers, because a RecyclerView layout manager can be attached
     * to only one RecyclerView at a time.
     */
    private SongAdapter songAdapter;
    private LinearLayoutManager songLayoutManager;
    private AlbumAdapter albumAdapter;
    private ArtistAdapter artistAdapter;
    private GridLayoutManager albumLayoutManager;
    private LinearLayoutManager artistLayoutManager;

    public SearchViewHolder(View itemView, SongClickListener songClickListener, PlaybackListener playbackListener, AlbumAdapter.AlbumClickListener albumClickListener, ArtistAdapter.ArtistClickListener artistClickListener) {
        super(itemView);
        // Binding must come first, because applyTextColor and the show methods use the fields it
        // fills.
        ButterKnife.bind(this, itemView);
        ThemeHelper.getInstance().applyTextColor(txtTitle);
        songAdapter = new SongAdapter(null);
        // Taps on a song go to the playback listener and long presses to the song click listener.
        songAdapter.setClickListener(playbackListener);
        songAdapter.setLongClickListener(songClickListener);
        songLayoutManager = new LinearLayoutManager(itemView.getContext());

        albumAdapter = new AlbumAdapter(1);
        albumAdapter.setListener(albumClickListener);
        // Albums are laid out two per row; songs and artists use a vertical list.
        albumLayoutManager = new GridLayoutManager(itemView.getContext(), 2);
        artistAdapter = new ArtistAdapter(1);
        artistLayoutManager = new LinearLayoutManager(itemView.getContext());
        artistAdapter.setListener(artistClickListener);
    }

    public void showSongs(ArrayList<Song> songs) {
        // A null or empty list hides both the title and the inner list, so the row takes no space;
        // a later non-empty call makes them visible again.
        if (songs != null && songs.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            txtTitle.setVisibility(View.VISIBLE);
            txtTitle.setText(itemView.getContext().getResources().getString(R.string.songs));
            // The layout manager and adapter are reset on every bind because the same inner list
            // may have shown another section last time.
            recyclerView.setLayoutManager(songLayoutManager);
            recyclerView.setAdapter(songAdapter);
            songAdapter.setSongs(songs);
        } else {
            txtTitle.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    public void showAlbums(ArrayList<Album> albums) {
        if (albums != null && albums.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            txtTitle.setVisibility(View.VISIBLE);
            txtTitle.setText(itemView.getContext().getResources().getString(R.string.albums));
            recyclerView.setLayoutManager(albumLayoutManager);
            recyclerView.setAdapter(albumAdapter);
            albumAdapter.setAlbums(albums);
        } else {
            txtTitle.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    public void showArtists(ArrayList<Artist> artists) {
        if (artists != null && artists.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            txtTitle.setVisibility(View.VISIBLE);
            txtTitle.setText(itemView.getContext().getResources().getString(R.string.artists));
            recyclerView.setLayoutManager(artistLayoutManager);
            recyclerView.setAdapter(artistAdapter);
            artistAdapter.setArtists(artists);
        } else {
            txtTitle.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
    }
}
