/*
 * Connects the dialog's annotated view fields to the views in its layout and disconnects them
 * again. The one-argument constructor uses the dialog window's decor view as the root, and the
 * two-argument one looks up each ID under a given root and assigns the matching field.
 * findRequiredViewAsType fails if a view is missing or has the wrong type, and its description
 * string names the field in the error. unbind sets every field to null and can succeed only once.
 */
package com.mivobex.musicapple.os12.ui.playlist_player.newplaylist.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivobex.musicapple.os12.R;

public class AddPlaylistSongDialogPlayer_ViewBinding implements Unbinder {
    private AddPlaylistSongDialogPlayer target;

    public AddPlaylistSongDialogPlayer_ViewBinding(AddPlaylistSongDialogPlayer target) {
        // The decor view is the root of the whole window, so it contains the views from the
        // dialog's content layout.
        this(target, target.getWindow().getDecorView());
    }

    public AddPlaylistSongDialogPlayer_ViewBinding(AddPlaylistSongDialogPlayer target, View source) {
        this.target = target;

        // The quoted description appears only in the error raised when the ID is missing or the
        // view is not a RecyclerView.
        target.listSong = Utils.findRequiredViewAsType(source, R.id.list_song, "field 'listSong'", RecyclerView.class);
        target.linearBackLibrary = Utils.findRequiredViewAsType(source, R.id.linear_back_library, "field 'linearBackLibrary'", LinearLayout.class);
        target.relativeBackGroundSong = Utils.findRequiredViewAsType(source, R.id.relative_background_song, "field 'relativeBackGroundSong'", RelativeLayout.class);
        target.txtBackLibrary = Utils.findRequiredViewAsType(source, R.id.txt_back_library, "field 'txtBackLibrary'", TextView.class);
        target.txtDone = Utils.findRequiredViewAsType(source, R.id.txtSort, "field 'txtDone'", TextView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.im_back1, "field 'imgBack'", ImageView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.image_background, "field 'imageView'", ImageView.class);
        target.txtNumberSongAdd = Utils.findRequiredViewAsType(source, R.id.txt_number_song_add, "field 'txtNumberSongAdd'", TextView.class);
    }

    @Override
    public void unbind() {
        AddPlaylistSongDialogPlayer target = this.target;
        // A second unbind throws, because target is cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the dialog's references to its views after unbinding.
        target.listSong = null;
        target.linearBackLibrary = null;
        target.relativeBackGroundSong = null;
        target.txtBackLibrary = null;
        target.txtDone = null;
        target.txtTitle = null;
        target.imgBack = null;
        target.imageView = null;
        target.txtNumberSongAdd = null;
    }
}
