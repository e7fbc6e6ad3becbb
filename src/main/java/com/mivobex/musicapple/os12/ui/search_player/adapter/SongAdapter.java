package com.mivobex.musicapple.os12.ui.search_player.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.soundcloud_player.model.Song;
import com.mivobex.musicapple.os12.theme.ThemeHelper;
import com.mivobex.musicapple.os12.ui.PlaybackListener;
import com.mivobex.musicapple.os12.ui.SongClickListener;
import com.mivobex.musicapple.os12.utils.ImageLoader;

import java.util.ArrayList;

/**
 * Flat song list for search results and online song lists. A tap plays the list from the row, a
 * long press opens the song actions. The play key is "TYPE_ALL_SONG" + type, the key the list's
 * Play button uses, or "TYPE_SONG_SEARCH" while type is null; such a library search row also asks
 * for showLoading (1), which keeps the search text in recents, as the search's album and artist
 * rows do with their source id 1.
 */
public class SongAdapter extends RecyclerView.Adapter<SongAdapter.SongViewHolder> {

    public ArrayList<Song> songs = new ArrayList<>();
    private String type;
    private PlaybackListener clickListener;
    private SongClickListener longClickListener;

    public SongAdapter(String type) {
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    @Override
    public SongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_song_player_player, parent, false);
        return new SongViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SongViewHolder holder, final int position) {
        final Song song = songs.get(position);
        holder.setSong(song);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onPlaySong(song, position, type == null ? "TYPE_SONG_SEARCH" : "TYPE_ALL_SONG" + type, type == null ? 1 : -1, songs);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                longClickListener.onSongClick(song, position);
                return true;
            }
        });
    }

    /**
     * A null list is ignored. Otherwise the rows are replaced by a copy of the given songs.
     */
    public void setSongs(ArrayList<Song> songs) {
        if (songs != null) {
            this.songs.clear();
            this.songs.addAll(songs);
            notifyDataSetChanged();
        }
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setClickListener(PlaybackListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setLongClickListener(SongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public static class SongViewHolder extends RecyclerView.ViewHolder {
        ImageView imageSong;
        TextView txtName;
        TextView txtArtist;

        public SongViewHolder(View itemView) {
            super(itemView);
            imageSong = itemView.findViewById(R.id.img_song);
            txtName = itemView.findViewById(R.id.txt_name);
            txtArtist = itemView.findViewById(R.id.txt_artist);
            ThemeHelper.getInstance().applyTextColor(txtName);
            ThemeHelper.getInstance().applyDividerColor(itemView.findViewById(R.id.view));
        }

        public void setSong(Song song) {
            ImageLoader.loadImage(itemView.getContext(), song.getArtwork_url(), song.getArtistSong(), imageSong, R.drawable.ic_error_song_player);
            txtName.setText(song.getTitle());
            // Online songs name their uploader; library songs have no user.
            if (song.user != null) {
                txtArtist.setText(song.user.username);
            } else {
                txtArtist.setText(song.getArtistSong());
            }
        }
    }
}
