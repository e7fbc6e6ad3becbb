/*
 * Shows a small confirmation dialog without a title. Its text is the "added to" string resource,
 * then a space, then the given playlist title. The constructor sets the content and the text at
 * once. onCreate, which runs when the dialog is first created for display, makes the window
 * background transparent and stretches the window to full width.
 */
package com.mivobex.musicapple.os12.ui.playlist_player.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivobex.musicapple.os12.R;

public class CustomDialogAddedPlayListPlayer extends Dialog {

    @BindView(R.id.txt_name_playlist)
    TextView txtNamePlaylist;


    @SuppressLint("SetTextI18n")
    public CustomDialogAddedPlayListPlayer(Context context, String title) {
        super(context);
        // Android requires window features to be requested before setContentView, so this call
        // must stay first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_add_play_list_success_player);
        ButterKnife.bind(this);
        // For a title "Road Trip", the text is the resource string, then a space, then "Road
        // Trip".
        txtNamePlaylist.setText(getContext().getResources().getString(R.string.added_to)  + " " + title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
