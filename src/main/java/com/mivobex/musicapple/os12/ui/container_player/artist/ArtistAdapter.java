/*
 * Backs the artist list in the player. It keeps its own copy of the artists and inflates one
 * artist item per row. On each bind it gives the artist to the holder and sets tap and long-press
 * handlers that call the listener. setArtists replaces the copy and refreshes every row; unlike
 * the album adapter it offers no sorting.
 */
package com.mivobex.musicapple.os12.ui.container_player.artist;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.model.Artist;
import com.mivobex.musicapple.os12.ui.container_player.artist.viewholder.ArtistViewHolder;

import java.util.ArrayList;

public class ArtistAdapter extends RecyclerView.Adapter<ArtistViewHolder> {

    private ArrayList<Artist> artists = new ArrayList<>();
    /**
     * The click handlers read this field when an item is tapped, not when the item is bound.
     */
    public ArtistClickListener listener;
    private int sourceId;

    public ArtistAdapter(int sourceId) {
        this.sourceId = sourceId;
    }

    @Override
    public int getItemCount() {
        return artists.size();
    }

    @Override
    public ArtistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createArtistViewHolder(parent, viewType);
    }

    public ArtistViewHolder createArtistViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_artist_player, parent, false);
        return new ArtistViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ArtistViewHolder holder, int position) {
        bindArtist(holder, position);
    }

    public void setListener(ArtistClickListener listener) {
        this.listener = listener;
    }

    /**
     * Listeners are replaced on every bind because holders are reused. The captured position stays
     * current because setArtists refreshes all rows.
     */
    public void bindArtist(ArtistViewHolder holder, final int position) {
        final Artist artist = artists.get(position);
        holder.setArtist(artist);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onArtistClicked(artist, position, sourceId);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                listener.onArtistLongClicked(artist, position);
                // Returning false reports the long press as not consumed.
                return false;
            }
        });

    }

    public void setArtists(ArrayList<Artist> artists) {
        // A null list keeps the current rows; an empty list clears them.
        if (artists != null) {
            this.artists.clear();
            this.artists.addAll(artists);
            notifyDataSetChanged();
        }
    }

    public interface ArtistClickListener {

        void onArtistLongClicked(Artist artist, int position);

        void onArtistClicked(Artist artist, int position, int sourceId);
    }
}
