/*
 * Holds the views of one draggable song row: artwork, title, artist, remove button, drag handle
 * and divider. The constructor looks up the views and applies the theme colours once, and bind
 * fills in a given song each time the row is reused. The drag callbacks colour the row light grey
 * while it is being dragged and make it transparent again afterwards. The adapter reaches the
 * handle and remove button only through the getters, to attach its listeners.
 */
package com.mivobex.musicapple.os12.ui.playlist_player.newplaylist.adapter.viewholder;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.utils.ImageLoader;
import com.mivobex.musicapple.os12.soundcloud_player.model.Song;
import com.mivobex.musicapple.os12.theme.ThemeHelper;
import com.mivobex.musicapple.os12.ui.touch.ItemTouchViewHolder;

public class SongDragViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {

    public ImageView artwork;
    public TextView titleText, artistText;
    private ImageView removeButton;
    public View divider;
    private ImageView dragHandle;

    public SongDragViewHolder(View itemView) {
        super(itemView);

        artwork = itemView.findViewById(R.id.img_song);
        removeButton = itemView.findViewById(R.id.img_remove_song);
        dragHandle = itemView.findViewById(R.id.img_drag);
        titleText = itemView.findViewById(R.id.txt_name);
        artistText = itemView.findViewById(R.id.txt_artist);
        divider = itemView.findViewById(R.id.view);


        // Theme colours go on at creation rather than in bind, because a holder is reused for many
        // songs.
        ThemeHelper.getInstance().applyTextColor(titleText);
        ThemeHelper.getInstance().applyDividerColor(divider);

    }

    public void bind(Song song) {
        // Passes the artwork URL, the song's artist text, the target view and an error drawable to
        // use as a fallback image.
        ImageLoader.loadImage(itemView.getContext(), song
                .getArtwork_url(), song.getArtistSong(), artwork, R.drawable.ic_error_song_player);

        titleText.setText(song.getTitle());
        // Prefers the attached user's username, and uses getArtistSong only when the song has no
        // user.
        if (song.user != null) {
            artistText.setText(song.user.username);
        } else {
            artistText.setText(song.getArtistSong());
        }
    }

    /**
     * Gives the row a light grey background while it is being dragged.
     */
    @Override
    public void onItemSelected() {
        itemView.setBackgroundColor(Color.LTGRAY);
    }

    @Override
    public void onItemClear() {
        // A fully transparent background removes the drag highlight.
        itemView.setBackgroundColor(Color.TRANSPARENT);
    }

    public ImageView getDragHandle() {
        return dragHandle;
    }

    public ImageView getRemoveButton() {
        return removeButton;
    }
}
