/*
 * Connects ThemeFragment's annotated view fields to the views of its inflated layout, and later
 * clears them. The fragment's bindViews call to ButterKnife.bind constructs this class, and the
 * Unbinder it returns is the object whose unbind runs later.
 */
package com.mivobex.musicapple.os12.ui.themes_player;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivobex.musicapple.os12.R;

public class ThemeFragment_ViewBinding implements Unbinder {
  private ThemeFragment target;

  /**
   * Each lookup finds the view by id under source and casts it to the field's type. The quoted
   * field name appears in the exception ButterKnife raises when a required view is missing or has
   * another type.
   */
  public ThemeFragment_ViewBinding(ThemeFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.linearBackLibrary = Utils.findRequiredViewAsType(source, R.id.linear_back_library, "field 'linearBackLibrary'", LinearLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_background, "field 'imageView'", ImageView.class);
    target.relativeBackGround = Utils.findRequiredViewAsType(source, R.id.relative_background, "field 'relativeBackGround'", RelativeLayout.class);
    target.txtBackLibrary = Utils.findRequiredViewAsType(source, R.id.txt_back_library, "field 'txtBackLibrary'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.im_back1, "field 'imgBack'", ImageView.class);
  }

  /**
   * Clearing target first makes a second unbind call fail with IllegalStateException instead of
   * passing silently. Nulling the fields leaves the fragment holding no references to its old
   * views.
   */
  @Override
  public void unbind() {
    ThemeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.linearBackLibrary = null;
    target.imageView = null;
    target.relativeBackGround = null;
    target.txtBackLibrary = null;
    target.txtTitle = null;
    target.imgBack = null;
  }
}
