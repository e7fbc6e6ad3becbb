/*
 * Shows one song row in the new-playlist song list, with artwork, title, artist and an add marker
 * that is visible only for songs flagged as chosen. View binding happens in initView rather than
 * in the constructor. The ThemeHelper calls in the constructor read txtName and view, so those
 * fields must already be bound when super(itemView) returns.
 */
package com.mivobex.musicapple.os12.ui.playlist.newplaylist.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.utils.ImageLoader;
import com.mivobex.musicapple.os12.soundcloud_player.model.Song;
import com.mivobex.musicapple.os12.theme.ThemeHelper;
import com.mivobex.musicapple.os12.ui.BaseViewHolder;

public class SongViewAddHolder extends BaseViewHolder<Song> {

    @BindView(R.id.img_song)
    ImageView imageSong;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_artist)
    TextView txtArtist;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.view)
    View view;

    public SongViewAddHolder(View itemView) {
        super(itemView);
        ThemeHelper.getInstance().applyTextColor(txtName);
        ThemeHelper.getInstance().applyDividerColor(view);
    }

    public void bindSong(Song song) {
        // ImageLoader receives both the artwork URL and the artist name, plus an error drawable
        // for a failed load.
        ImageLoader.loadImage(itemView.getContext(), song.getArtwork_url(), song.getArtistSong(), imageSong, R.drawable.ic_error_song_player);
        txtName.setText(song.getTitle());
        txtArtist.setText(song.getArtistSong());
        // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift when
        // the chosen flag changes between binds.
        imgAdd.setVisibility(song.isChoose() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void initView() {
        // ButterKnife fills the @BindView fields from itemView here; until this runs, those fields
        // are null.
        ButterKnife.bind(this, itemView);
    }
}
