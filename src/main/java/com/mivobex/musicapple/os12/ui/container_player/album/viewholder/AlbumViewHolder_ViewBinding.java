/*
 * Looks up the album item's image and its two text views by id and stores them in the holder's
 * fields, and unbind clears them again. findRequiredViewAsType fails with the given field
 * description if a view is missing or has another type.
 */
package com.mivobex.musicapple.os12.ui.container_player.album.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.widget.SquareImageView;

public class AlbumViewHolder_ViewBinding implements Unbinder {
  public AlbumViewHolder_ViewBinding(AlbumViewHolder target, View source) {
    this.target = target;

    target.imgAlbum = Utils.findRequiredViewAsType(source, R.id.img_album, "field 'imgAlbum'", SquareImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name_album, "field 'txtName'", TextView.class);
    target.txtArtist = Utils.findRequiredViewAsType(source, R.id.txt_artist_album, "field 'txtArtist'", TextView.class);
  }

  @Override
  public void unbind() {
    AlbumViewHolder target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAlbum = null;
    target.txtName = null;
    target.txtArtist = null;
  }

  private AlbumViewHolder target;
}
