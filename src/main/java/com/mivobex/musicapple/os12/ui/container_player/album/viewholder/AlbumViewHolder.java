/*
 * Holds the image and two text views of one album item and fills them from an Album. initView
 * binds the three fields through ButterKnife, and bindAlbum relies on them being bound.
 */
package com.mivobex.musicapple.os12.ui.container_player.album.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.model.Album;
import com.mivobex.musicapple.os12.theme.ThemeHelper;
import com.mivobex.musicapple.os12.utils.ImageLoader;
import com.mivobex.musicapple.os12.ui.BaseViewHolder;
import com.mivobex.musicapple.os12.widget.SquareImageView;

public class AlbumViewHolder extends BaseViewHolder<Album> {

    @BindView(R.id.img_album)
    SquareImageView imgAlbum;
    @BindView(R.id.txt_name_album)
    TextView txtName;
    @BindView(R.id.txt_artist_album)
    TextView txtArtist;

    public AlbumViewHolder(View itemView) {
        super(itemView);
    }

    public void bindAlbum(Album album) {
        // Applied again on every bind because the holder is reused; only the title gets the theme
        // text colour.
        ThemeHelper.getInstance().applyTextColor(txtName);
        ImageLoader.loadImage(itemView.getContext(), album.getArtworkUrl(), album.getArtistName(), imgAlbum, R.drawable.ic_error_album_player);
        txtName.setText(album.getTitle());
        txtArtist.setText(album.getArtistName());
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, itemView);
    }
}
