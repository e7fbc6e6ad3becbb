package com.mivobex.musicapple.os12.ui.play_player.adapter;

import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.soundcloud_player.model.Song;
import com.mivobex.musicapple.os12.ui.PlaybackListener;
import com.mivobex.musicapple.os12.ui.play_player.holder.SongHolder;
import com.mivobex.musicapple.os12.ui.touch.DragStartListener;
import com.mivobex.musicapple.os12.ui.touch.ItemTouchListener;

import java.util.ArrayList;

/**
 * The "up next" list of the player screen. It shows its own copy of the queue: moves and swipes
 * go to PlaylistListener, which edits the service's queue and then calls moveItem or removeItem
 * here. A tap plays the song at that position of the current queue.
 */
public class PlaylistAdapter extends RecyclerView.Adapter<SongHolder> implements ItemTouchListener {

    private ArrayList<Song> songs = new ArrayList<>();
    private DragStartListener dragHelper;
    private SongHolder.SwipeCallback swipeCallback;
    private PlaylistListener listener;
    private PlaybackListener playbackListener;

    public PlaylistAdapter(DragStartListener dragHelper, SongHolder.SwipeCallback swipeCallback) {
        this.dragHelper = dragHelper;
        this.swipeCallback = swipeCallback;
    }

    /**
     * Copies the given queue, so removeItem and moveItem never touch the caller's list.
     */
    public void setPlaylist(ArrayList<Song> songs) {
        this.songs = new ArrayList<>(songs);
        notifyDataSetChanged();
    }

    public void setListener(PlaylistListener listener) {
        this.listener = listener;
    }

    public void setPlaybackListener(PlaybackListener playbackListener) {
        this.playbackListener = playbackListener;
    }

    public void removeItem(int position) {
        songs.remove(position);
        notifyItemRemoved(position);
    }

    public void moveItem(int fromPosition, int toPosition) {
        Song song = songs.remove(fromPosition);
        songs.add(toPosition, song);
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Rebinds every row. Called when a drag or swipe ends, which may be while the list is removing
     * a row and defers layout, so the rows keep their positions rather than being invalidated.
     */
    public void refresh() {
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    @Override
    public SongHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_song_drag_move_player, parent, false);
        return new SongHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final SongHolder holder, int position) {
        holder.bind(songs.get(position));
        holder.setListener(swipeCallback);

        holder.getDragHandle().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Start dragging as soon as the handle is pressed
                if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                    dragHelper.onStartDrag(holder);
                }
                return false;
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so earlier moves and removals are counted.
                int index = holder.getAdapterPosition();
                playbackListener.onPlaySong(songs.get(index), index, "TYPE_NOT_CHANGE_SONG", -1, new ArrayList<>(songs));
            }
        });
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        listener.moveSong(fromPosition, toPosition);
    }

    @Override
    public void onItemSwiped(int position) {
        listener.removeSongAt(position);
    }

    /**
     * Applies a move or a removal to the queue being played.
     */
    public interface PlaylistListener {
        void removeSongAt(int position);

        void moveSong(int index, int toIndex);
    }
}
