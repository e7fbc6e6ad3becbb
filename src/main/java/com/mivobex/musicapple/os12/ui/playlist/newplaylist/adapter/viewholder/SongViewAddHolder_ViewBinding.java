/*
 * Connects a SongViewAddHolder to its row layout. The constructor looks up five views by id in the
 * source view and assigns them to the holder's fields. unbind nulls them again and may be called
 * only once.
 */
package com.mivobex.musicapple.os12.ui.playlist.newplaylist.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivobex.musicapple.os12.R;

public class SongViewAddHolder_ViewBinding implements Unbinder {
  private SongViewAddHolder target;

  /**
   * A missing id or a view of the wrong type stops binding with an exception naming the field.
   * Lookups after the failing one are not assigned.
   */
  public SongViewAddHolder_ViewBinding(SongViewAddHolder target, View source) {
    this.target = target;

    target.imageSong = Utils.findRequiredViewAsType(source, R.id.img_song, "field 'imageSong'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtArtist = Utils.findRequiredViewAsType(source, R.id.txt_artist, "field 'txtArtist'", TextView.class);
    target.imgAdd = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'imgAdd'", ImageView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  public void unbind() {
    SongViewAddHolder target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageSong = null;
    target.txtName = null;
    target.txtArtist = null;
    target.imgAdd = null;
    target.view = null;
  }
}
