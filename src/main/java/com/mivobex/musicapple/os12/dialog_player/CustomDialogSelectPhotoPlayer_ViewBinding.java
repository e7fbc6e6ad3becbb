/*
 * Assigns each view field of CustomDialogSelectPhotoPlayer by looking up its id in a source view,
 * and nulls them all on unbind. The single-argument constructor uses the dialog's decor view, so
 * it only works after setContentView. Each lookup throws, naming the field, if the id is absent or
 * the view has the wrong type. The take-photo and choose-photo rows reuse the relative_title and
 * relative_artist ids.
 */
package com.mivobex.musicapple.os12.dialog_player;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivobex.musicapple.os12.R;

public class CustomDialogSelectPhotoPlayer_ViewBinding implements Unbinder {
  private CustomDialogSelectPhotoPlayer target;

  public CustomDialogSelectPhotoPlayer_ViewBinding(CustomDialogSelectPhotoPlayer target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomDialogSelectPhotoPlayer_ViewBinding(CustomDialogSelectPhotoPlayer target,
      View source) {
    this.target = target;

    target.txtCancelDialog = Utils.findRequiredViewAsType(source, R.id.txt_cancel_dialog, "field 'txtCancelDialog'", TextView.class);
    target.relativeTakePhoto = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relativeTakePhoto'", RelativeLayout.class);
    target.relativeChoosePhoto = Utils.findRequiredViewAsType(source, R.id.relative_artist, "field 'relativeChoosePhoto'", RelativeLayout.class);
    target.relativeBackground = Utils.findRequiredViewAsType(source, R.id.relative_blur, "field 'relativeBackground'", RelativeLayout.class);
    target.txtTakePhoto = Utils.findRequiredViewAsType(source, R.id.txt_sort_a, "field 'txtTakePhoto'", TextView.class);
    target.txtChoosePhoto = Utils.findRequiredViewAsType(source, R.id.txt_sort_b, "field 'txtChoosePhoto'", TextView.class);
    // view_1 is bound as a plain View, so no type check is made.
    target.view = Utils.findRequiredView(source, R.id.view_1, "field 'view'");
  }

  @Override
  public void unbind() {
    CustomDialogSelectPhotoPlayer target = this.target;
    // Clearing target first makes any later unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCancelDialog = null;
    target.relativeTakePhoto = null;
    target.relativeChoosePhoto = null;
    target.relativeBackground = null;
    target.txtTakePhoto = null;
    target.txtChoosePhoto = null;
    target.view = null;
  }
}
