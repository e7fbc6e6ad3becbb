/*
 * Fills one artist row: the name goes into the text view and the artist image is loaded into the
 * rounded image view with a fixed error drawable, after theme colors are applied to the name and
 * the divider. The three view fields stay null until initView binds them, so initView must run
 * before setArtist.
 */
package com.mivobex.musicapple.os12.ui.container_player.artist.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.utils.ImageLoader;
import com.mivobex.musicapple.os12.model.Artist;
import com.mivobex.musicapple.os12.theme.ThemeHelper;
import com.mivobex.musicapple.os12.ui.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

public class ArtistViewHolder extends BaseViewHolder<Artist> {

    @BindView(R.id.img_artists)
    RoundedImageView imgArtist;
    @BindView(R.id.txt_name_artist)
    TextView txtNameArtist;
    @BindView(R.id.view)
    View viewLine;

    public ArtistViewHolder(View itemView) {
        super(itemView);
    }

    public void setArtist(Artist artist) {
        ThemeHelper.getInstance().applyTextColor(txtNameArtist);
        ThemeHelper.getInstance().applyDividerColor(viewLine);

        ImageLoader.loadImage(itemView.getContext(), artist.getImageUrl(), artist.getName(), imgArtist,R.drawable.ic_error_artist_player);
        txtNameArtist.setText(artist.getName());
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, itemView);
    }
}
