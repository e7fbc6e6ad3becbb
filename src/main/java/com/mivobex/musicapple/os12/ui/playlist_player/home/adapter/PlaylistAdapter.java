/*
 * Shows a list of playlists in a RecyclerView and reports taps on a row back to a listener.
 * setPlaylists copies the caller's list into the adapter's own list, sortPlaylists reorders that
 * same list in place, and both then redraw every row. The overridden RecyclerView callbacks
 * forward to the public onCreatePlaylistViewHolder and onBindPlaylistViewHolder, which inflate and
 * fill each row. setListener must be called before any row is clicked.
 */
package com.mivobex.musicapple.os12.ui.playlist_player.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.model.Playlist;
import com.mivobex.musicapple.os12.ui.playlist.home.adapter.viewholder.PlaylistViewHolder;
import com.mivobex.musicapple.os12.ui.playlist_player.home.PlayListFragmentPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class PlaylistAdapter extends RecyclerView.Adapter {

    /**
     * The adapter owns this list and reads rows from it by position. It is only cleared and
     * refilled, never replaced, so an empty list is there even before setPlaylists is called.
     */
    private ArrayList<Playlist> playlists = new ArrayList<>();
    private Listener listener;

    /**
     * A null argument is ignored and the current rows stay. Otherwise the contents are copied, so
     * later changes to the caller's list don't show until this is called again.
     */
    public void setPlaylists(ArrayList<Playlist> playlists) {
        if (playlists != null) {
            this.playlists.clear();
            this.playlists.addAll(playlists);
            notifyDataSetChanged();
        }
    }


    @Override
    public int getItemCount() {
        return playlists.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one row type: viewType is passed along but doesn't choose the layout.
        return onCreatePlaylistViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only returns PlaylistViewHolder.
        onBindPlaylistViewHolder((PlaylistViewHolder) holder, position);
    }

    /**
     * Mode 0 and any unknown mode sort by name ignoring case, e.g. "alpha" before "Beta". Mode 1
     * sorts by key in descending string order.
     */
    public void sortPlaylists(int sortMode) {
        Comparator<Playlist> comparator;
        switch (sortMode) {
            case 0:
                comparator = new Comparator<Playlist>() {
                    @Override
                    public int compare(Playlist left, Playlist right) {
                        return left.getName().compareToIgnoreCase(right.getName());
                    }
                };
                break;
            case 1:
                comparator = new Comparator<Playlist>() {
                    @Override
                    public int compare(Playlist left, Playlist right) {
                        // The arguments are swapped on purpose, so larger keys come first, e.g.
                        // "b2" before "a9".
                        return right.getKey().compareTo(left.getKey());
                    }
                };
                break;
            default:
                comparator = new Comparator<Playlist>() {
                    @Override
                    public int compare(Playlist left, Playlist right) {
                        return left.getName().compareToIgnoreCase(right.getName());
                    }
                };
                break;

        }
        // Sorting changes the positions that rows and their click handlers read, so the full
        // redraw must follow.
        Collections.sort(playlists, comparator);
        notifyDataSetChanged();
    }

    public PlaylistViewHolder onCreatePlaylistViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_playlist_player, parent, false);
        return new PlaylistViewHolder(itemView);
    }

    /**
     * A row click reads the listener's PlayListFragmentPlayer.mode. In mode 1 it opens the
     * playlist through onPlaylistOpen with the position; otherwise it hands the playlist's key to
     * onPlaylistChosen. The more icon always sends onPlaylistMoreClick. A listener must be set
     * before any click.
     */
    public void onBindPlaylistViewHolder(PlaylistViewHolder holder, final int position) {

        // position is the one given at bind time. The click handlers below look the playlist up
        // again in the list when tapped.
        holder.bindPlaylist(playlists.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (((PlayListFragmentPlayer) listener).mode == 1) {
                    listener.onPlaylistOpen(playlists.get(position), position);
                } else {
                    listener.onPlaylistChosen(playlists.get(position).getKey());
                }

            }
        });
        holder.getImgMorePlayList().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPlaylistMoreClick(playlists.get(position));

            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onPlaylistChosen(String key);

        void onPlaylistMoreClick(Playlist playlist);

        void onPlaylistOpen(Playlist playlist, int position);

    }
}
