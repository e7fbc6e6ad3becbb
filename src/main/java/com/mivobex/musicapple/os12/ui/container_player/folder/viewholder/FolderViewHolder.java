/*
 * Fills one folder row with a first-letter badge, the title, the folder path (in the view named
 * for an artist) and a song count. Everything in setFolder sits in one try block. A null or empty
 * title or a null song list therefore stops filling at that point, prints the stack trace and
 * leaves the remaining views with their earlier text.
 */
package com.mivobex.musicapple.os12.ui.container_player.folder.viewholder;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.model.AlbumInfo;
import com.mivobex.musicapple.os12.theme.ThemeHelper;
import com.mivobex.musicapple.os12.ui.BaseViewHolder;

public class FolderViewHolder extends BaseViewHolder<AlbumInfo> {

    @BindView(R.id.txt_first_folder)
    TextView txtFirstFolder;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_artist)
    TextView txtArtist;
    @BindView(R.id.txt_number_song)
    TextView txtNumberSong;
    @BindView(R.id.view)
    View line;

    public FolderViewHolder(View itemView) {
        super(itemView);
        ThemeHelper.getInstance().applyTextColor(txtName);
        ThemeHelper.getInstance().applyDividerColor(line);
    }

    @SuppressLint("SetTextI18n")
    public void setFolder(AlbumInfo folder) {
        try {
            String name = folder.getTitle();
            // Example: the title "rock" gives the badge "R".
            txtFirstFolder.setText(name.substring(0,1).toUpperCase());
            txtName.setText(name);
            txtArtist.setText(folder.getPath());
            txtNumberSong.setText(folder.getSongs().size() + " songs");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, itemView);
    }
}
