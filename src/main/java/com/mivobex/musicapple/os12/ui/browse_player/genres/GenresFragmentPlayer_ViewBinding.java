/*
 * ButterKnife binding for GenresFragmentPlayer. The constructor looks up each bound view by id in
 * the source view and assigns it to the matching fragment field. findRequiredViewAsType fails with
 * the quoted field name if a view is missing or of the wrong type. unbind sets every field back to
 * null and drops the target, so calling it a second time throws IllegalStateException.
 */
package com.mivobex.musicapple.os12.ui.browse_player.genres;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivobex.musicapple.os12.R;

public class GenresFragmentPlayer_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private GenresFragmentPlayer target;

  public GenresFragmentPlayer_ViewBinding(GenresFragmentPlayer target, View source) {
    this.target = target;

    target.txtBackLibrary = Utils.findRequiredViewAsType(source, R.id.txt_back_library, "field 'txtBackLibrary'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.im_back1, "field 'imgBack'", ImageView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_background, "field 'imageView'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.linearBackLibrary = Utils.findRequiredViewAsType(source, R.id.linear_back_library, "field 'linearBackLibrary'", LinearLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtTitle1 = Utils.findRequiredViewAsType(source, R.id.title_search, "field 'txtTitle1'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.relativeBackground = Utils.findRequiredViewAsType(source, R.id.relative_background, "field 'relativeBackground'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GenresFragmentPlayer target = this.target;
    // Guards against clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so the guard above fires even if
    // clearing is interrupted.
    this.target = null;

    target.txtBackLibrary = null;
    target.imgBack = null;
    target.imageView = null;
    target.recyclerView = null;
    target.linearBackLibrary = null;
    target.txtTitle = null;
    target.txtTitle1 = null;
    target.appBarLayout = null;
    target.relativeBackground = null;
  }
}
