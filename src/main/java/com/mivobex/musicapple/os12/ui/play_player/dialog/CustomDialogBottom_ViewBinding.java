/*
 * Fills the @BindView fields of CustomDialogBottom with views looked up by id, and clears them
 * again on unbind. ButterKnife.bind in the dialog's constructor reaches this class through its
 * name. The single-argument constructor searches the dialog window's decor view, while the
 * two-argument form takes any root view. Ids and fields pair up one to one, and unbind nulls the
 * same sixteen fields.
 */
package com.mivobex.musicapple.os12.ui.play_player.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivobex.musicapple.os12.R;

public class CustomDialogBottom_ViewBinding implements Unbinder {
    private CustomDialogBottom target;

    public CustomDialogBottom_ViewBinding(CustomDialogBottom target) {
        this(target, target.getWindow().getDecorView());
    }

    public CustomDialogBottom_ViewBinding(CustomDialogBottom target, View source) {
        this.target = target;

        // Each lookup finds the id under source and casts the view to the given type. The quoted
        // field name appears in the error raised when the view is missing or of another type.
        target.txtCancelDialog = Utils.findRequiredViewAsType(source, R.id.txt_cancel_dialog, "field 'txtCancelDialog'", TextView.class);
        target.txtNameSong = Utils.findRequiredViewAsType(source, R.id.txt_name_play, "field 'txtNameSong'", TextView.class);
        target.txtArtistPlay = Utils.findRequiredViewAsType(source, R.id.txt_artist_play, "field 'txtArtistPlay'", TextView.class);
        target.relativeAddPlaylist = Utils.findRequiredViewAsType(source, R.id.relative_add_playlist, "field 'relativeAddPlaylist'", RelativeLayout.class);
        target.txtAlbumPlay = Utils.findRequiredViewAsType(source, R.id.txt_album_play, "field 'txtAlbumPlay'", TextView.class);
        target.imgSong = Utils.findRequiredViewAsType(source, R.id.img_song_play, "field 'imgSong'", ImageView.class);
        // The relative_remove and img_remove ids feed the sleep timer fields.
        target.relativeSleepTimer = Utils.findRequiredViewAsType(source, R.id.relative_remove, "field 'relativeSleepTimer'", RelativeLayout.class);
        target.relativeShareSong = Utils.findRequiredViewAsType(source, R.id.relative_add_share_song, "field 'relativeShareSong'", RelativeLayout.class);
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relativeLayout'", RelativeLayout.class);
        target.relativeBackground = Utils.findRequiredViewAsType(source, R.id.relative_blur, "field 'relativeBackground'", RelativeLayout.class);
        target.txtSleepTimer = Utils.findRequiredViewAsType(source, R.id.txt_sleep_timer, "field 'txtSleepTimer'", TextView.class);
        target.txtShare = Utils.findRequiredViewAsType(source, R.id.txt_share, "field 'txtShare'", TextView.class);
        target.imgSleepTimer = Utils.findRequiredViewAsType(source, R.id.img_remove, "field 'imgSleepTimer'", ImageView.class);
        target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
        // These two views need no cast, so findRequiredView returns them as plain View.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.view2 = Utils.findRequiredView(source, R.id.view_2, "field 'view2'");
    }

    @Override
    public void unbind() {
        CustomDialogBottom target = this.target;
        // Unbinding is one-shot: target is cleared first, so a second call throws instead of
        // touching the dialog again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the dialog's references to its views.
        target.txtCancelDialog = null;
        target.txtNameSong = null;
        target.txtArtistPlay = null;
        target.relativeAddPlaylist = null;
        target.txtAlbumPlay = null;
        target.imgSong = null;
        target.relativeSleepTimer = null;
        target.relativeShareSong = null;
        target.relativeLayout = null;
        target.relativeBackground = null;
        target.txtSleepTimer = null;
        target.txtShare = null;
        target.imgSleepTimer = null;
        target.imgShare = null;
        target.view = null;
        target.view2 = null;
    }
}
