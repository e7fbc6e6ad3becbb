/*
 * Connects a RecentlyViewHolder to its tile layout. The constructor looks up the square album
 * image and the two text views by id, checks each one's class, and assigns them to the holder's
 * fields. unbind nulls those fields and the stored target.
 */
package com.mivobex.musicapple.os12.ui.library.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.widget.SquareImageView;

public class RecentlyViewHolder_ViewBinding implements Unbinder {
  private RecentlyViewHolder target;

  public RecentlyViewHolder_ViewBinding(RecentlyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class. A
    // layout that drops or retypes one of these views therefore fails here, when the binding is
    // built, not later in bind.
    target.imgAlbum = Utils.findRequiredViewAsType(source, R.id.img_album, "field 'imgAlbum'", SquareImageView.class);
    target.txtNameAlbum = Utils.findRequiredViewAsType(source, R.id.txt_name_album, "field 'txtNameAlbum'", TextView.class);
    target.txtArtist = Utils.findRequiredViewAsType(source, R.id.txt_artist_album, "field 'txtArtist'", TextView.class);
  }

  @Override
  public void unbind() {
    RecentlyViewHolder target = this.target;
    // Guards against unbinding twice, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAlbum = null;
    target.txtNameAlbum = null;
    target.txtArtist = null;
  }
}
