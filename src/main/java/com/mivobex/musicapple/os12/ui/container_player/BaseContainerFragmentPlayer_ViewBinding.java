/*
 * Looks up each view the container fragment needs in an inflated layout, assigns it to the
 * matching field and clears those fields again on unbind. ButterKnife.bind(this, view) in the
 * fragment constructs this class with the fragment and its root view. Each lookup requires the
 * view to exist and to have the declared type. Otherwise binding fails with an exception whose
 * message carries the field description string. unbind may run once; a second call throws, because
 * the stored target is nulled on the first.
 */
package com.mivobex.musicapple.os12.ui.container_player;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.widget.SideBar;

public class BaseContainerFragmentPlayer_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private BaseContainerFragmentPlayer target;

  /**
   * Precondition: source must contain every id listed below, or construction stops at the first
   * missing or mistyped view.
   */
  public BaseContainerFragmentPlayer_ViewBinding(BaseContainerFragmentPlayer target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_album_artist, "field 'recyclerView'", RecyclerView.class);
    target.linearBackLibrary = Utils.findRequiredViewAsType(source, R.id.linear_back_library, "field 'linearBackLibrary'", LinearLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.linearBackGroundAppbar = Utils.findRequiredViewAsType(source, R.id.title, "field 'linearBackGroundAppbar'", LinearLayout.class);
    target.txtTitle1 = Utils.findRequiredViewAsType(source, R.id.txt_title_1, "field 'txtTitle1'", TextView.class);
    target.txtSort = Utils.findRequiredViewAsType(source, R.id.txt_sort, "field 'txtSort'", TextView.class);
    target.linearPlay = Utils.findRequiredViewAsType(source, R.id.linear_play, "field 'linearPlay'", LinearLayout.class);
    target.linearShuffle = Utils.findRequiredViewAsType(source, R.id.linear_shuffle, "field 'linearShuffle'", LinearLayout.class);
    target.imgProgress = Utils.findRequiredViewAsType(source, R.id.img_progress, "field 'imgProgress'", ProgressBar.class);
    // The relative_2 view is bound as a LinearLayout. The layout must declare a LinearLayout at
    // that id, whatever the id says.
    target.linearButtons = Utils.findRequiredViewAsType(source, R.id.relative_2, "field 'linearButtons'", LinearLayout.class);
    target.relativeBackground = Utils.findRequiredViewAsType(source, R.id.relative_background_album_artist, "field 'relativeBackground'", RelativeLayout.class);
    target.linearShuffleBackground = Utils.findRequiredViewAsType(source, R.id.linear_shuffle_background, "field 'linearShuffleBackground'", LinearLayout.class);
    target.linearPlayBackground = Utils.findRequiredViewAsType(source, R.id.linear_play_background, "field 'linearPlayBackground'", LinearLayout.class);
    // Uses the untyped lookup because viewLine is declared as a plain View, so any view type at
    // this id is accepted.
    target.viewLine = Utils.findRequiredView(source, R.id.view, "field 'viewLine'");
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.imgPlay = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'imgPlay'", ImageView.class);
    target.imgShuffle = Utils.findRequiredViewAsType(source, R.id.img_shuffle, "field 'imgShuffle'", ImageView.class);
    target.txtPlay = Utils.findRequiredViewAsType(source, R.id.txt_play, "field 'txtPlay'", TextView.class);
    target.txtShuffle = Utils.findRequiredViewAsType(source, R.id.txt_shuffle, "field 'txtShuffle'", TextView.class);
    target.txtBackLibrary = Utils.findRequiredViewAsType(source, R.id.txt_back_library, "field 'txtBackLibrary'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.im_back1, "field 'imgBack'", ImageView.class);
    target.imgNoAlbumArtist = Utils.findRequiredViewAsType(source, R.id.img_no_album_artist, "field 'imgNoAlbumArtist'", ImageView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_background, "field 'imageView'", ImageView.class);
    target.collapsing = Utils.findRequiredViewAsType(source, R.id.collapsing, "field 'collapsing'", CollapsingToolbarLayout.class);
    // The side bar must be the app's own SideBar widget class, not only a view with this id.
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", SideBar.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local before nulling the field, so the clearing below still reaches
    // the fragment.
    BaseContainerFragmentPlayer target = this.target;
    // Guards against double unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the old view hierarchy. After unbind,
    // fragment code touching these fields sees null.
    target.recyclerView = null;
    target.linearBackLibrary = null;
    target.txtTitle = null;
    target.linearBackGroundAppbar = null;
    target.txtTitle1 = null;
    target.txtSort = null;
    target.linearPlay = null;
    target.linearShuffle = null;
    target.imgProgress = null;
    target.linearButtons = null;
    target.relativeBackground = null;
    target.linearShuffleBackground = null;
    target.linearPlayBackground = null;
    target.viewLine = null;
    target.appBarLayout = null;
    target.imgPlay = null;
    target.imgShuffle = null;
    target.txtPlay = null;
    target.txtShuffle = null;
    target.txtBackLibrary = null;
    target.imgBack = null;
    target.imgNoAlbumArtist = null;
    target.imageView = null;
    target.collapsing = null;
    target.sideBar = null;
  }
}
