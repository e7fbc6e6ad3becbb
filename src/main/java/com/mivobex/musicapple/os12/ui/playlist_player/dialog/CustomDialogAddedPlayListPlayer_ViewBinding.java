/*
 * Connects a CustomDialogAddedPlayListPlayer to its content view. The playlist name TextView is
 * looked up by id and assigned to the dialog's field. unbind clears that field and throws if it is
 * called twice.
 */
package com.mivobex.musicapple.os12.ui.playlist_player.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivobex.musicapple.os12.R;

public class CustomDialogAddedPlayListPlayer_ViewBinding implements Unbinder {
  private CustomDialogAddedPlayListPlayer target;

  /**
   * Without a source view, the lookup searches the dialog window's decor view. The content view
   * must therefore already be set when this runs.
   */
  public CustomDialogAddedPlayListPlayer_ViewBinding(CustomDialogAddedPlayListPlayer target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomDialogAddedPlayListPlayer_ViewBinding(CustomDialogAddedPlayListPlayer target, View source) {
    this.target = target;

    target.txtNamePlaylist = Utils.findRequiredViewAsType(source, R.id.txt_name_playlist, "field 'txtNamePlaylist'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomDialogAddedPlayListPlayer target = this.target;
    // Nulling target before clearing the field makes a second unbind detectable here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNamePlaylist = null;
  }
}
