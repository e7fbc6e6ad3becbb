/*
 * Connects FolderViewHolder to its layout: the constructor finds the four text views and the
 * divider by id in the row view and stores them in the holder's fields, and unbind sets them back
 * to null. Every lookup is required, so a layout without one of these ids throws during binding.
 */
package com.mivobex.musicapple.os12.ui.container_player.folder.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivobex.musicapple.os12.R;

public class FolderViewHolder_ViewBinding implements Unbinder {
  private FolderViewHolder target;

  public FolderViewHolder_ViewBinding(FolderViewHolder target, View source) {
    this.target = target;

    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtArtist = Utils.findRequiredViewAsType(source, R.id.txt_artist, "field 'txtArtist'", TextView.class);
    target.txtNumberSong = Utils.findRequiredViewAsType(source, R.id.txt_number_song, "field 'txtNumberSong'", TextView.class);
    target.txtFirstFolder = Utils.findRequiredViewAsType(source, R.id.txt_first_folder, "field 'txtFirstFolder'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.view, "field 'line'");
  }

  @Override
  public void unbind() {
    FolderViewHolder target = this.target;
    // target is cleared before the fields, so calling unbind twice throws instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.txtArtist = null;
    target.txtNumberSong = null;
    target.txtFirstFolder = null;
    target.line = null;
  }
}
