/*
 * Finds every view that the blurred song dialog declares with @BindView inside the inflated layout
 * and assigns it to the matching field; unbind later sets all those fields back to null.
 * Utils.findRequiredViewAsType fails when an id is missing from the layout or the view has another
 * type, and its message names the field. The binder keeps its target only until the first unbind,
 * so a second call throws instead of doing nothing.
 */
package com.mivobex.musicapple.os12.dialog_player;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivobex.musicapple.os12.R;

public class CustomDialogBlurSongPlayer_ViewBinding implements Unbinder {
    private CustomDialogBlurSongPlayer target;

    /**
     * source is the view inflated in onCreateDialog and passed to ButterKnife.bind(this, view);
     * every lookup runs against that view, not the dialog window.
     */
    public CustomDialogBlurSongPlayer_ViewBinding(CustomDialogBlurSongPlayer target, View source) {
        this.target = target;
        // The quoted description appears only in the error raised when the view is missing or of
        // the wrong type.
        target.txtNameSong = Utils.findRequiredViewAsType(source, R.id.txt_name_play, "field 'txtNameSong'", TextView.class);
        target.txtArtistPlay = Utils.findRequiredViewAsType(source, R.id.txt_artist_play, "field 'txtArtistPlay'", TextView.class);
        target.txtAlbumPlay = Utils.findRequiredViewAsType(source, R.id.txt_album_play, "field 'txtAlbumPlay'", TextView.class);
        target.imgSong = Utils.findRequiredViewAsType(source, R.id.img_song_play, "field 'imgSong'", ImageView.class);
        target.relativeShareSong = Utils.findRequiredViewAsType(source, R.id.relative_add_share_song, "field 'relativeShareSong'", RelativeLayout.class);
        target.relativeRemove = Utils.findRequiredViewAsType(source, R.id.relative_remove, "field 'relativeRemove'", RelativeLayout.class);
        target.relativePlayNext = Utils.findRequiredViewAsType(source, R.id.relative_play_next, "field 'relativePlayNext'", RelativeLayout.class);
        target.relativePlayLater = Utils.findRequiredViewAsType(source, R.id.relative_play_later, "field 'relativePlayLater'", RelativeLayout.class);
        target.relativeAddPlaylist = Utils.findRequiredViewAsType(source, R.id.relative_add_playlist, "field 'relativeAddPlaylist'", RelativeLayout.class);
        target.relativeBackgroundBlur = Utils.findRequiredViewAsType(source, R.id.relative_background_blur, "field 'relativeBackgroundBlur'", RelativeLayout.class);
        target.txtRemove = Utils.findRequiredViewAsType(source, R.id.txt_remove, "field 'txtRemove'", TextView.class);
        target.txtAdd = Utils.findRequiredViewAsType(source, R.id.txt_add, "field 'txtAdd'", TextView.class);
        target.txtPlayNext = Utils.findRequiredViewAsType(source, R.id.txt_play_next, "field 'txtPlayNext'", TextView.class);
        target.txtLater = Utils.findRequiredViewAsType(source, R.id.txt_later, "field 'txtLater'", TextView.class);
        target.txtShare = Utils.findRequiredViewAsType(source, R.id.txt_share, "field 'txtShare'", TextView.class);
        target.imgRemove = Utils.findRequiredViewAsType(source, R.id.img_remove, "field 'imgRemove'", ImageView.class);
        target.imgAdd = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'imgAdd'", ImageView.class);
        target.imgPlayNext = Utils.findRequiredViewAsType(source, R.id.img_play_next, "field 'imgPlayNext'", ImageView.class);
        target.imgLater = Utils.findRequiredViewAsType(source, R.id.img_later, "field 'imgLater'", ImageView.class);
        target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
    }

    @Override
    public void unbind() {
        CustomDialogBlurSongPlayer target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that the check above rejects any later call.
        this.target = null;

        // Drops the references to the views so the fragment no longer holds on to the inflated
        // layout.
        target.txtNameSong = null;
        target.txtArtistPlay = null;
        target.txtAlbumPlay = null;
        target.imgSong = null;
        target.relativeShareSong = null;
        target.relativeRemove = null;
        target.relativePlayNext = null;
        target.relativePlayLater = null;
        target.relativeAddPlaylist = null;
        target.relativeBackgroundBlur = null;
        target.txtRemove = null;
        target.txtAdd = null;
        target.txtPlayNext = null;
        target.txtLater = null;
        target.txtShare = null;
        target.imgRemove = null;
        target.imgAdd = null;
        target.imgPlayNext = null;
        target.imgLater = null;
        target.imgShare = null;
    }
}
