/*
 * Shows songs as rows with a drag handle and a remove button, and forwards every user action to a
 * DragListener instead of changing the list itself. The adapter keeps a reference to the list
 * passed to its constructor, so what it shows follows the caller's changes to that list once the
 * adapter is notified. Pressing a row's handle asks the DragStartListener to begin a drag for that
 * holder. The ItemTouchListener callbacks onItemMove and onItemSwiped are passed on unchanged as
 * moveSong and dismissSong. The remove button calls removeSong with the row's bound position.
 */
package com.mivobex.musicapple.os12.ui.playlist_player.newplaylist.adapter;

import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.soundcloud_player.model.Song;
import com.mivobex.musicapple.os12.ui.touch.DragStartListener;
import com.mivobex.musicapple.os12.ui.touch.ItemTouchListener;
import com.mivobex.musicapple.os12.ui.playlist_player.newplaylist.adapter.viewholder.SongDragViewHolder;

import java.util.ArrayList;

public class SongDragAdapter extends RecyclerView.Adapter<SongDragViewHolder> implements ItemTouchListener {

    /**
     * The caller's list, not a copy, so reordering or removing there changes what getItemCount and
     * bindSong see.
     */
    private ArrayList<Song> songs;
    private DragListener listener;
    private DragStartListener dragHelper;

    public SongDragAdapter(ArrayList<Song> songs, DragStartListener helper) {
        this.songs = songs;
        this.dragHelper = helper;
    }

    public SongDragViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_song_drag_move_player, parent, false);
        return new SongDragViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    @Override public SongDragViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override public void onBindViewHolder(SongDragViewHolder holder, int position) {
        bindSong(holder, position);
    }

    public void bindSong(final SongDragViewHolder holder, final int position) {

        holder.bind(songs.get(position));

        // Set on each bind, replacing the listener the recycled holder had for its previous row.
        holder.getDragHandle().setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Start dragging as soon as the handle is pressed
                if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                    dragHelper.onStartDrag(holder);
                }
                // Returning false leaves the touch unconsumed, so the view and RecyclerView still
                // receive the gesture.
                return false;
            }
        });

        holder.getRemoveButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time; the listener decides how the list
                // changes.
                listener.removeSong(position);
            }
        });
    }

    public void setListener(DragListener listener) {
        this.listener = listener;
    }

    /**
     * Called while a dragged row passes over another; the DragListener does the actual reordering.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        listener.moveSong(fromPosition, toPosition);
    }

    /**
     * A swiped-away row is reported as dismissSong, kept separate from a removeSong triggered by
     * the button.
     */
    @Override
    public void onItemSwiped(int position) {
        listener.dismissSong(position);
    }

    public interface DragListener {
        void removeSong(int position);

        void moveSong(int oldPosition, int newPosition);

        void dismissSong(int position);
    }

}
