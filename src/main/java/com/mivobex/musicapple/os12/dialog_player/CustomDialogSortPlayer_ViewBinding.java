/*
 * Fills the view fields of CustomDialogSortPlayer by id and clears them on unbind. The
 * one-argument constructor searches the dialog's decor view, so binding has to follow
 * setContentView. A view that is missing or of the wrong type makes the lookup throw with the
 * field's name. Here relative_title and relative_artist back sortTitle and sortArtist, and
 * txt_sort_a and txt_sort_b back the two option labels that applySortPreference and
 * applyArtistSortPreference rewrite.
 */
package com.mivobex.musicapple.os12.dialog_player;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivobex.musicapple.os12.R;

public class CustomDialogSortPlayer_ViewBinding implements Unbinder {
  private CustomDialogSortPlayer target;

  public CustomDialogSortPlayer_ViewBinding(CustomDialogSortPlayer target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomDialogSortPlayer_ViewBinding(CustomDialogSortPlayer target, View source) {
    this.target = target;

    target.txtCancelDialog = Utils.findRequiredViewAsType(source, R.id.txt_cancel_dialog, "field 'txtCancelDialog'", TextView.class);
    target.sortTitle = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'sortTitle'", RelativeLayout.class);
    target.sortArtist = Utils.findRequiredViewAsType(source, R.id.relative_artist, "field 'sortArtist'", RelativeLayout.class);
    target.imgTitle = Utils.findRequiredViewAsType(source, R.id.img_sort_title, "field 'imgTitle'", ImageView.class);
    target.imgArtist = Utils.findRequiredViewAsType(source, R.id.img_sort_artist, "field 'imgArtist'", ImageView.class);
    target.relativeBackground = Utils.findRequiredViewAsType(source, R.id.relative_blur, "field 'relativeBackground'", RelativeLayout.class);
    target.txtSortTitle = Utils.findRequiredViewAsType(source, R.id.txt_sort_a, "field 'txtSortTitle'", TextView.class);
    target.txtSortArtists = Utils.findRequiredViewAsType(source, R.id.txt_sort_b, "field 'txtSortArtists'", TextView.class);
    // view_1 is the divider that applyTheme tints; it is bound as a plain View, without a type
    // check.
    target.view = Utils.findRequiredView(source, R.id.view_1, "field 'view'");
  }

  @Override
  public void unbind() {
    CustomDialogSortPlayer target = this.target;
    // A null target means unbind has already run, so a repeat call throws instead of silently
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is reset, which leaves the dialog with no view
    // references.
    target.txtCancelDialog = null;
    target.sortTitle = null;
    target.sortArtist = null;
    target.imgTitle = null;
    target.imgArtist = null;
    target.relativeBackground = null;
    target.txtSortTitle = null;
    target.txtSortArtists = null;
    target.view = null;
  }
}
