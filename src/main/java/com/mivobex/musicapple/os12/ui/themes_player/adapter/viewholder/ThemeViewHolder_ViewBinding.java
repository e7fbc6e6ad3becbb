/*
 * Connects ThemeViewHolder's annotated fields to the views inside one inflated item cell. The
 * ButterKnife.bind call in the holder's constructor creates it.
 */
package com.mivobex.musicapple.os12.ui.themes_player.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivobex.musicapple.os12.R;

public class ThemeViewHolder_ViewBinding implements Unbinder {
  private ThemeViewHolder target;

  /**
   * Each required lookup throws if the id is absent or the view has another type, and the
   * exception names the field.
   */
  public ThemeViewHolder_ViewBinding(ThemeViewHolder target, View source) {
    this.target = target;

    target.imageTheme = Utils.findRequiredViewAsType(source, R.id.img_theme, "field 'imageTheme'", ImageView.class);
    target.txtNameTheme = Utils.findRequiredViewAsType(source, R.id.txt_name_theme, "field 'txtNameTheme'", TextView.class);
    target.imageTick = Utils.findRequiredViewAsType(source, R.id.image_tick, "field 'imageTick'", ImageView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtNumberRate = Utils.findRequiredViewAsType(source, R.id.txt_number_rate, "field 'txtNumberRate'", TextView.class);
  }

  @Override
  public void unbind() {
    ThemeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw; the six view fields are cleared after
    // that.
    this.target = null;

    target.imageTheme = null;
    target.txtNameTheme = null;
    target.imageTick = null;
    target.ratingBar = null;
    target.txtPrice = null;
    target.txtNumberRate = null;
  }
}
