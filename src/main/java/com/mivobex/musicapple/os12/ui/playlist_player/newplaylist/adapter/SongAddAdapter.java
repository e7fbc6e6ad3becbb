/*
 * Shows songs in a RecyclerView and lets the user mark them. A tap on a row flips that song's
 * chosen flag, redraws every row, and reports the song and its row position to the registered
 * SongChooseListener. setSongs replaces the adapter's own list with the elements of the given one.
 * The listener has to be set before any row is tapped, because the click handler calls it
 * directly.
 */
package com.mivobex.musicapple.os12.ui.playlist_player.newplaylist.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.soundcloud_player.model.Song;
import com.mivobex.musicapple.os12.ui.playlist.newplaylist.adapter.viewholder.SongViewAddHolder;

import java.util.ArrayList;

public class SongAddAdapter extends RecyclerView.Adapter<SongViewAddHolder> {

    /**
     * Starts empty so getItemCount returns 0 until setSongs supplies data.
     */
    private ArrayList<Song> songs = new ArrayList<>();
    private SongAddAdapter.SongChooseListener listener;

    public SongViewAddHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_song_add_player, parent, false);
        return new SongViewAddHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    @Override
    public void onBindViewHolder(SongViewAddHolder holder, int position) {
        bindSong(holder, position);
    }

    @Override public SongViewAddHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public void bindSong(SongViewAddHolder holder, final int position) {

        // The Song object itself is captured, so the click toggles the flag on the same instance
        // the caller passed in.
        final Song song = songs.get(position);

        holder.bindSong(song);

        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Toggle the selection state and report the tapped position
                song.setChoose(!song.isChoose());
                // Rebinding every row lets each row show its current chosen flag after the toggle.
                notifyDataSetChanged();
                // Reports the position this row was bound at; the listener receives the song
                // already toggled.
                listener.onSongChosen(song, position);

            }
        });
    }

    public void setListener(SongChooseListener listener) {
        this.listener = listener;
    }

    public void setSongs(ArrayList<Song> songs) {
        // A null list is ignored and the current rows stay as they are.
        if (songs != null) {
            this.songs.clear();
            this.songs.addAll(songs);
            notifyDataSetChanged();
        }
    }

    public interface SongChooseListener {
        void onSongChosen(Song song, int position);
    }

}
