/*
 * Connects a PlaylistViewHolder to its row layout. The constructor finds each required view by id
 * inside the source view and stores it in the matching holder field. unbind later sets those
 * fields back to null. unbind may run only once per instance; a second call throws.
 */
package com.mivobex.musicapple.os12.ui.playlist.home.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivobex.musicapple.os12.R;

public class PlaylistViewHolder_ViewBinding implements Unbinder {
  private PlaylistViewHolder target;

  public PlaylistViewHolder_ViewBinding(PlaylistViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with a message naming the field if the id is missing or the view has
    // another type, so a layout mismatch shows up at bind time.
    target.imgPlaylist = Utils.findRequiredViewAsType(source, R.id.img_playlist, "field 'imgPlaylist'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.imgMorePlayList = Utils.findRequiredViewAsType(source, R.id.img_detail, "field 'imgMorePlayList'", ImageView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  public void unbind() {
    PlaylistViewHolder target = this.target;
    // Nulling target before clearing the fields lets this check catch a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPlaylist = null;
    target.txtName = null;
    target.imgMorePlayList = null;
    target.view = null;
  }
}
