package com.mivobex.musicapple.os12.ui.detail.adapter;

import android.view.View;

import com.mivobex.musicapple.os12.soundcloud_player.model.Song;
import com.mivobex.musicapple.os12.ui.PlaybackListener;
import com.mivobex.musicapple.os12.ui.search_player.adapter.SongAdapter;

/**
 * Song rows of the detail screen, shown as the search's song rows. A tap plays this adapter's list
 * from the row under the key given at construction; a long press asks the listener to open the song
 * dialog.
 */
public class DetailAdapter extends SongAdapter {

    private String key;
    private PlaybackListener playbackListener;
    private OnSongOptionsListener listener;

    public DetailAdapter(String key) {
        super(null);
        this.key = key;
    }

    @Override
    public void onBindViewHolder(SongViewHolder holder, final int position) {
        final Song song = songs.get(position);
        holder.setSong(song);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playbackListener.onPlaySong(song, position, key, -1, songs);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.showSongDialog(song, key, position);
                return true;
            }
        });
    }

    public void setPlaybackListener(PlaybackListener playbackListener) {
        this.playbackListener = playbackListener;
    }

    public void setListener(OnSongOptionsListener listener) {
        this.listener = listener;
    }

    public interface OnSongOptionsListener {
        void showSongDialog(Song song, String key, int position);
    }
}
