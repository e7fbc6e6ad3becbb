/*
 * Connects a CustomDialogPlaylistPlayer to its content layout. The constructor looks up fourteen
 * views by id and assigns each to the dialog's matching field. unbind nulls all fourteen fields
 * again and may be called only once; a second call throws. The one-argument constructor searches
 * the dialog's decor view, and the two-argument one searches a given view.
 */
package com.mivobex.musicapple.os12.ui.playlist_player.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivobex.musicapple.os12.R;

public class CustomDialogPlaylistPlayer_ViewBinding implements Unbinder {
  private CustomDialogPlaylistPlayer target;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run on
   * the dialog.
   */
  public CustomDialogPlaylistPlayer_ViewBinding(CustomDialogPlaylistPlayer target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in field order. The first missing or mistyped view throws, and the fields after it
   * are left unassigned.
   */
  public CustomDialogPlaylistPlayer_ViewBinding(CustomDialogPlaylistPlayer target, View source) {
    this.target = target;

    target.txtCancelDialog = Utils.findRequiredViewAsType(source, R.id.txt_cancel_dialog, "field 'txtCancelDialog'", TextView.class);
    target.txtNamePlaylist = Utils.findRequiredViewAsType(source, R.id.txt_name_play, "field 'txtNamePlaylist'", TextView.class);
    target.txtNumberPlaylist = Utils.findRequiredViewAsType(source, R.id.txt_number_playlist, "field 'txtNumberPlaylist'", TextView.class);
    target.imgPlaylist = Utils.findRequiredViewAsType(source, R.id.img_song_play, "field 'imgPlaylist'", ImageView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relativeLayout'", RelativeLayout.class);
    target.relativeBackground = Utils.findRequiredViewAsType(source, R.id.relative_blur, "field 'relativeBackground'", RelativeLayout.class);
    target.relativeRemove = Utils.findRequiredViewAsType(source, R.id.relative_remove, "field 'relativeRemove'", RelativeLayout.class);
    target.relativeRename = Utils.findRequiredViewAsType(source, R.id.relative_rename_playlist, "field 'relativeRename'", RelativeLayout.class);
    target.txtRemove = Utils.findRequiredViewAsType(source, R.id.txt_remove, "field 'txtRemove'", TextView.class);
    target.txtRename = Utils.findRequiredViewAsType(source, R.id.txt_rename, "field 'txtRename'", TextView.class);
    target.imgRemove = Utils.findRequiredViewAsType(source, R.id.img_remove, "field 'imgRemove'", ImageView.class);
    target.imgRename = Utils.findRequiredViewAsType(source, R.id.img_rename, "field 'imgRename'", ImageView.class);
    // view and view2 use the untyped lookup, so any View subclass with these ids is accepted.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.view2 = Utils.findRequiredView(source, R.id.view_2, "field 'view2'");
  }

  @Override
  public void unbind() {
    CustomDialogPlaylistPlayer target = this.target;
    // target is cleared first, so a repeated unbind fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCancelDialog = null;
    target.txtNamePlaylist = null;
    target.txtNumberPlaylist = null;
    target.imgPlaylist = null;
    target.relativeLayout = null;
    target.relativeBackground = null;
    target.relativeRemove = null;
    target.relativeRename = null;
    target.txtRemove = null;
    target.txtRename = null;
    target.imgRemove = null;
    target.imgRename = null;
    target.view = null;
    target.view2 = null;
  }
}
