/*
 * ButterKnife binding for NewPlaylistFragmentPlayer. It finds each @BindView view in the inflated
 * layout, writes it into the fragment's package-level field, and clears those fields on unbind.
 * The fragment's bindViews gets this through ButterKnife.bind, which returns it as the Unbinder.
 * The IDs and field names here must match the fragment's annotations.
 */
package com.mivobex.musicapple.os12.ui.playlist_player.newplaylist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivobex.musicapple.os12.R;

public class NewPlaylistFragmentPlayer_ViewBinding implements Unbinder {
  private NewPlaylistFragmentPlayer target;

  /**
   * findRequiredView throws if an ID is missing from the layout, and the message names the field.
   * So a layout without one of these views fails when it is bound, not on first use.
   */
  public NewPlaylistFragmentPlayer_ViewBinding(NewPlaylistFragmentPlayer target, View source) {
    this.target = target;

    target.txtCancel = Utils.findRequiredViewAsType(source, R.id.txt_cancel, "field 'txtCancel'", TextView.class);
    target.txtDone = Utils.findRequiredViewAsType(source, R.id.txt_done, "field 'txtDone'", TextView.class);
    target.imgPlaylist = Utils.findRequiredViewAsType(source, R.id.im_playlist, "field 'imgPlaylist'", ImageView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.linearAddSong = Utils.findRequiredViewAsType(source, R.id.ll_add_song, "field 'linearAddSong'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.lv_song_added, "field 'recyclerView'", RecyclerView.class);
    target.relativeBackground = Utils.findRequiredViewAsType(source, R.id.relative_background_new_playlist, "field 'relativeBackground'", RelativeLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // view1 and view2 are plain View fields, so no type is checked for them.
    target.view1 = Utils.findRequiredView(source, R.id.view, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.txtAddSong = Utils.findRequiredViewAsType(source, R.id.txt_add_song, "field 'txtAddSong'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_background, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewPlaylistFragmentPlayer target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of passing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the fragment's references to the old view tree.
    target.txtCancel = null;
    target.txtDone = null;
    target.imgPlaylist = null;
    target.edtName = null;
    target.linearAddSong = null;
    target.recyclerView = null;
    target.relativeBackground = null;
    target.txtTitle = null;
    target.view1 = null;
    target.view2 = null;
    target.txtAddSong = null;
    target.imageView = null;
  }
}
