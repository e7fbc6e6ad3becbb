/*
 * Holds one song row of a RecyclerView and fills it from a Song, showing the user's name as the
 * artist when there is one. The constructor looks up the views, hides the remove icon and applies
 * theme colors, and bind is then called for each song the row shows. During a touch gesture
 * onItemSelected greys the row, and onItemClear restores it and reports to the SwipeCallback set
 * through setListener.
 */
package com.mivobex.musicapple.os12.ui.play_player.holder;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.soundcloud_player.model.Song;
import com.mivobex.musicapple.os12.theme.ThemeHelper;
import com.mivobex.musicapple.os12.ui.touch.ItemTouchViewHolder;
import com.mivobex.musicapple.os12.utils.ImageLoader;

public class SongHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {
    public ImageView imgSong;
    private ImageView imgRemove;
    private ImageView imgDrag;
    public TextView txtName;
    public TextView txtArtist;
    public View divider;
    private SwipeCallback listener;

    public SongHolder(View v) {
        super(v);
        imgSong = v.findViewById(R.id.img_song);
        imgRemove = v.findViewById(R.id.img_remove_song);
        imgDrag = v.findViewById(R.id.img_drag);
        txtName = v.findViewById(R.id.txt_name);
        txtArtist = v.findViewById(R.id.txt_artist);
        divider = v.findViewById(R.id.view);
        // The remove icon stays hidden for every row built here, and nothing in this class shows
        // it again.
        imgRemove.setVisibility(View.GONE);

        ThemeHelper.getInstance().applyTextColor(txtName);

        ThemeHelper.getInstance().applyDividerColor(divider);
    }

    public void bind(Song song) {

        // Load the song album art
        ImageLoader.loadImage(itemView.getContext(), song.getArtwork_url(), song.getArtistSong(), imgSong, R.drawable.ic_error_song_player);
        txtName.setText(song.getTitle());

        // A song whose user has a name shows that name; otherwise the song's own artist field is
        // used.
        if(song.user != null && song.user.username != null){
            txtArtist.setText(song.user.username);
        } else {
            txtArtist.setText(song.getArtistSong());
        }

        txtName.setText(song.getTitle());
    }

    /**
     * Returns the drag icon, which is otherwise private to the holder.
     */
    public ImageView getDragHandle() {
        return imgDrag;
    }

    @Override
    public void onItemSelected() {
        // Light grey marks the row until onItemClear clears it.
        itemView.setBackgroundColor(Color.LTGRAY);
    }

    /**
     * A fully transparent background drops the highlight. setListener must have been called
     * first, or listener.onSwiped() throws NullPointerException.
     */
    @Override
    public void onItemClear() {
        itemView.setBackgroundColor(Color.TRANSPARENT);
        listener.onSwiped();
    }

    public void setListener(SwipeCallback listener) {
        this.listener = listener;
    }

    /**
     * The single callback, fired by onItemClear after the row's highlight is removed.
     */
    public interface SwipeCallback {
        void onSwiped();
    }
}
