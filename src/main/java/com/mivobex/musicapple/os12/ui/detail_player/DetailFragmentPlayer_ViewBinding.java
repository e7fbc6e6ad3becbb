/*
 * Connects each @BindView field of DetailFragmentPlayer to the view with the matching id under the
 * inflated root, and clears them all again on unbind. Each lookup passes a description naming the
 * field, which ButterKnife uses in its error when the view is missing or of the wrong type.
 */
package com.mivobex.musicapple.os12.ui.detail_player;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivobex.musicapple.os12.R;

public class DetailFragmentPlayer_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as cleared.
   */
  private DetailFragmentPlayer target;

  /**
   * source is the root view handed to bindViews; every lookup searches below it.
   */
  public DetailFragmentPlayer_ViewBinding(DetailFragmentPlayer target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_detail_album_artist, "field 'recyclerView'", RecyclerView.class);
    target.linearBackLibrary = Utils.findRequiredViewAsType(source, R.id.linear_back_library, "field 'linearBackLibrary'", RelativeLayout.class);
    target.imgAlbum = Utils.findRequiredViewAsType(source, R.id.img_song_play, "field 'imgAlbum'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name_play, "field 'txtName'", TextView.class);
    target.txtArtists = Utils.findRequiredViewAsType(source, R.id.txt_artist_play, "field 'txtArtists'", TextView.class);
    target.txtAlbum = Utils.findRequiredViewAsType(source, R.id.txt_album_play, "field 'txtAlbum'", TextView.class);
    target.linearPlay = Utils.findRequiredViewAsType(source, R.id.linear_play, "field 'linearPlay'", LinearLayout.class);
    target.linearShuffle = Utils.findRequiredViewAsType(source, R.id.linear_shuffle, "field 'linearShuffle'", LinearLayout.class);
    target.txtEdit = Utils.findRequiredViewAsType(source, R.id.txt_edit, "field 'txtEdit'", TextView.class);
    target.txtBackName = Utils.findRequiredViewAsType(source, R.id.txt_back_library, "field 'txtBackName'", TextView.class);
    target.linearShuffleBackground = Utils.findRequiredViewAsType(source, R.id.linear_shuffle_background, "field 'linearShuffleBackground'", LinearLayout.class);
    target.linearPlayBackground = Utils.findRequiredViewAsType(source, R.id.linear_play_background, "field 'linearPlayBackground'", LinearLayout.class);
    target.relativeBackground = Utils.findRequiredViewAsType(source, R.id.relative_background_detail, "field 'relativeBackground'", RelativeLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.im_back1, "field 'imgBack'", ImageView.class);
    target.txtPlay = Utils.findRequiredViewAsType(source, R.id.txt_play, "field 'txtPlay'", TextView.class);
    target.txtShuffle = Utils.findRequiredViewAsType(source, R.id.txt_shuffle, "field 'txtShuffle'", TextView.class);
    target.imgPlay = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'imgPlay'", ImageView.class);
    target.imgShuffle = Utils.findRequiredViewAsType(source, R.id.img_shuffle, "field 'imgShuffle'", ImageView.class);
    // The two dividers use findRequiredView with no cast, because their fields are plain View.
    target.viewLineTop = Utils.findRequiredView(source, R.id.view, "field 'viewLineTop'");
    target.viewLineBottom = Utils.findRequiredView(source, R.id.view2, "field 'viewLineBottom'");
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_background, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    DetailFragmentPlayer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call fails instead of clearing them
    // twice.
    this.target = null;

    // After this, any use of a bound view in the fragment throws NullPointerException until
    // bindViews runs again.
    target.recyclerView = null;
    target.linearBackLibrary = null;
    target.imgAlbum = null;
    target.txtName = null;
    target.txtArtists = null;
    target.txtAlbum = null;
    target.linearPlay = null;
    target.linearShuffle = null;
    target.txtEdit = null;
    target.txtBackName = null;
    target.linearShuffleBackground = null;
    target.linearPlayBackground = null;
    target.relativeBackground = null;
    target.imgBack = null;
    target.txtPlay = null;
    target.txtShuffle = null;
    target.imgPlay = null;
    target.imgShuffle = null;
    target.viewLineTop = null;
    target.viewLineBottom = null;
    target.imageView = null;
  }
}
