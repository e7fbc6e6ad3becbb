/*
 * Backs the album grid in the player. It keeps its own copy of the albums and inflates one album
 * item per row. On each bind it gives the album to the holder and wires tap and long-press to one
 * listener. setAlbums replaces that copy and sortAlbums reorders it in place, and both end in a
 * full refresh. The click handlers call the listener directly, so setListener must run before any
 * item can be tapped.
 */
package com.mivobex.musicapple.os12.ui.container_player.album;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.model.Album;
import com.mivobex.musicapple.os12.ui.container_player.album.viewholder.AlbumViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumViewHolder> {

    /**
     * The adapter's own list; setAlbums copies into it, so sorting here never reorders the
     * caller's list.
     */
    private ArrayList<Album> albums = new ArrayList<>();
    private AlbumClickListener listener;
    /**
     * Passed unchanged to every tap callback; the album fragment creates the adapter with -1.
     */
    private int sourceId;

    public AlbumAdapter(int sourceId) {
        this.sourceId = sourceId;
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAlbumViewHolder(parent, viewType);
    }

    public AlbumViewHolder createAlbumViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album_player, parent, false);
        return new AlbumViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AlbumViewHolder holder, int position) {
        bindAlbum(holder, position);
    }

    public void setListener(AlbumClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the live list, not a copy, so callers see the current sorted order.
     */
    public ArrayList<Album> getAlbums() {
        return albums;
    }

    /**
     * Holders are reused, so both listeners are set anew on each bind. They capture the album and
     * position at bind time, which stays current because every change to the list ends in
     * notifyDataSetChanged.
     */
    public void bindAlbum(AlbumViewHolder holder, final int position) {
        final Album album = albums.get(position);

        holder.bindAlbum(album);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAlbumClicked(album, position, sourceId);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                listener.onAlbumLongClicked(album, position);
                // Returning false reports the long press as not consumed.
                return false;
            }
        });

    }

    /**
     * A null list keeps the current rows and skips the refresh; an empty list clears the grid.
     */
    public void setAlbums(ArrayList<Album> albums) {
        if (albums != null) {
            this.albums.clear();
            this.albums.addAll(albums);
            notifyDataSetChanged();
        }
    }

    // 0 sorts by title, 1 by artist; anything else falls back to title
    public void sortAlbums(int sortBy) {
        Comparator comparator;
        switch (sortBy) {
            case 0:
                comparator = new Comparator<Album>() {
                    @Override
                    public int compare(Album album1, Album album2) {
                        return album1.getTitle().compareToIgnoreCase(album2.getTitle());
                    }
                };
                break;
            case 1:
                comparator = new Comparator<Album>() {
                    @Override
                    public int compare(Album album1, Album album2) {
                        return album1.getArtistName().compareToIgnoreCase(album2.getArtistName());
                    }
                };
                break;
            default:
                comparator = new Comparator<Album>() {
                    @Override
                    public int compare(Album album1, Album album2) {
                        return album1.getTitle().compareToIgnoreCase(album2.getTitle());
                    }
                };
                break;
        }
        // Collections.sort is stable and the comparisons ignore case, so "beta", "Alpha", "alpha"
        // becomes "Alpha", "alpha", "beta", with the two equal titles keeping their earlier order.
        Collections.sort(albums, comparator);
        notifyDataSetChanged();
    }

    /**
     * Only the tap passes sourceId; the long press does not.
     */
    public interface AlbumClickListener {

        void onAlbumLongClicked(Album album, int position);

        void onAlbumClicked(Album album, int position, int sourceId);
    }
}
