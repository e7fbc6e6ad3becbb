package com.mivobex.musicapple.os12.dialog_player;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivobex.musicapple.os12.R;

/**
 * Binds the photo dialog's views by id. unbind nulls them and detaches this binder from the
 * dialog.
 */
public class CustomDialogSelectPhotoPlayer_ViewBinding implements Unbinder {
  private CustomDialogSelectPhotoPlayer target;

  public CustomDialogSelectPhotoPlayer_ViewBinding(CustomDialogSelectPhotoPlayer target) {
    // The decor view is the lookup root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public CustomDialogSelectPhotoPlayer_ViewBinding(CustomDialogSelectPhotoPlayer target,
      View source) {
    this.target = target;

    // Throws if the layout lacks this id or it is not a TextView. The same holds for each required
    // lookup below.
    target.txtCancelDialog = Utils.findRequiredViewAsType(source, R.id.txt_cancel_dialog, "field 'txtCancelDialog'", TextView.class);
    target.sortTitle = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'sortTitle'", RelativeLayout.class);
    target.sortArtist = Utils.findRequiredViewAsType(source, R.id.relative_artist, "field 'sortArtist'", RelativeLayout.class);
    target.relativeBackground = Utils.findRequiredViewAsType(source, R.id.relative_blur, "field 'relativeBackground'", RelativeLayout.class);
    target.txtSortTitle = Utils.findRequiredViewAsType(source, R.id.txt_sort_a, "field 'txtSortTitle'", TextView.class);
    target.txtSortArtists = Utils.findRequiredViewAsType(source, R.id.txt_sort_b, "field 'txtSortArtists'", TextView.class);
    target.view = Utils.findRequiredView(source, R.id.view_1, "field 'view'");
  }

  @Override
  public void unbind() {
    CustomDialogSelectPhotoPlayer target = this.target;
    // Calling unbind twice throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCancelDialog = null;
    target.sortTitle = null;
    target.sortArtist = null;
    target.relativeBackground = null;
    target.txtSortTitle = null;
    target.txtSortArtists = null;
    target.view = null;
  }
}
