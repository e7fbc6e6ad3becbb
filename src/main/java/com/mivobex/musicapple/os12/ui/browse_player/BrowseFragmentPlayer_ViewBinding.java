/*
 * ButterKnife binding for BrowseFragmentPlayer. The constructor looks up each annotated view in
 * the inflated layout and assigns it to the matching fragment field. unbind clears those fields
 * and the target so the views can be released.
 */
package com.mivobex.musicapple.os12.ui.browse_player;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivobex.musicapple.os12.R;

public class BrowseFragmentPlayer_ViewBinding implements Unbinder {
  private BrowseFragmentPlayer target;

  public BrowseFragmentPlayer_ViewBinding(BrowseFragmentPlayer target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field, if the id is missing
    // from the layout or the view has a different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtTitle'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.img_progress, "field 'progressBar'", ProgressBar.class);
    target.linearShowPager = Utils.findRequiredViewAsType(source, R.id.linear_show_pager, "field 'linearShowPager'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BrowseFragmentPlayer target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.appBarLayout = null;
    target.viewPager = null;
    target.txtTitle = null;
    target.progressBar = null;
    target.linearShowPager = null;
  }
}
