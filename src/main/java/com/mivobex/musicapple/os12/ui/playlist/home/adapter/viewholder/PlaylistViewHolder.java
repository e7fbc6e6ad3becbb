/*
 * Holds the views of one playlist row in a RecyclerView list. The constructor binds the views
 * through ButterKnife and applies theme colors once per holder. bindPlaylist then fills the cover
 * image and name each time a playlist is shown in the row. The more-options image is returned by
 * getImgMorePlayList so callers can attach their own handling to it.
 */
package com.mivobex.musicapple.os12.ui.playlist.home.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.model.Playlist;
import com.mivobex.musicapple.os12.theme.ThemeHelper;

public class PlaylistViewHolder extends RecyclerView.ViewHolder {


    @BindView(R.id.img_playlist)
    ImageView imgPlaylist;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.img_detail)
    ImageView imgMorePlayList;
    @BindView(R.id.view)
    View view;

    public PlaylistViewHolder(View itemView) {
        super(itemView);
        // Binding must come before the ThemeHelper calls below, because they read the bound fields
        // and would otherwise receive null views.
        ButterKnife.bind(this, itemView);
        ThemeHelper.getInstance().applyTextColor(txtName);
        ThemeHelper.getInstance().applyDividerColor(view);
        ThemeHelper.getInstance().tintAccentImage(imgMorePlayList, R.drawable.ic_more_horiz_player);
    }

    public void bindPlaylist(Playlist playlist) {
        // Glide loads the photo path asynchronously, scaled to 200 by 200, and shows the error
        // drawable if the load fails. Each bind starts a new load into the same ImageView.
        Glide.with(itemView.getContext()).load(playlist.getPhotoPath()).error(R.drawable.ic_error_song_large).override(200,200).into(imgPlaylist);
        txtName.setText(playlist.getName());
    }

    public ImageView getImgMorePlayList() {
        return imgMorePlayList;
    }
}
