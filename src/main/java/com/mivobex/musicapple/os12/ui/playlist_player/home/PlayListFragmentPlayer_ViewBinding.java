/*
 * Binds the fragment's annotated view fields to views in its layout and clears them again. The
 * constructor looks up each id in the given root view and assigns it straight into the fragment's
 * fields, so those fields cannot be private. unbind sets every one of them to null and detaches
 * from the fragment.
 */
package com.mivobex.musicapple.os12.ui.playlist_player.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivobex.musicapple.os12.R;

public class PlayListFragmentPlayer_ViewBinding implements Unbinder {
  private PlayListFragmentPlayer target;

  /**
   * Each lookup throws an IllegalStateException if the id is absent from source, and the quoted
   * field name appears in the message; the typed variant also fails when the view is of another
   * class.
   */
  public PlayListFragmentPlayer_ViewBinding(PlayListFragmentPlayer target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_play_list, "field 'recyclerView'", RecyclerView.class);
    target.linearBackLibrary = Utils.findRequiredViewAsType(source, R.id.linear_back_library, "field 'linearBackLibrary'", LinearLayout.class);
    target.linearAddList = Utils.findRequiredViewAsType(source, R.id.add_play_list, "field 'linearAddList'", RelativeLayout.class);
    target.txtSortPlaylist = Utils.findRequiredViewAsType(source, R.id.txt_sort_playlist, "field 'txtSortPlaylist'", TextView.class);
    target.relativeBackground = Utils.findRequiredViewAsType(source, R.id.relative_background, "field 'relativeBackground'", RelativeLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.im_back1, "field 'imgBack'", ImageView.class);
    target.txtBackLibrary = Utils.findRequiredViewAsType(source, R.id.txt_back_library, "field 'txtBackLibrary'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    // Declared as plain View in the fragment, so no type check or cast is needed.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_background, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    PlayListFragmentPlayer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.linearBackLibrary = null;
    target.linearAddList = null;
    target.txtSortPlaylist = null;
    target.relativeBackground = null;
    target.imgBack = null;
    target.txtBackLibrary = null;
    target.txtTitle = null;
    target.txtName = null;
    target.view1 = null;
    target.view2 = null;
    target.imageView = null;
  }
}
