/*
 * Binds each annotated field of CustomDialogReloadPlayer to its view by id, and clears them all
 * again on unbind. The one-argument constructor searches the dialog's decor view, so it must run
 * after setContentView. A missing or mistyped view makes the lookup throw, with the field name in
 * the message.
 */
package com.mivobex.musicapple.os12.dialog_player;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivobex.musicapple.os12.R;

public class CustomDialogReloadPlayer_ViewBinding implements Unbinder {
  private CustomDialogReloadPlayer target;

  public CustomDialogReloadPlayer_ViewBinding(CustomDialogReloadPlayer target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomDialogReloadPlayer_ViewBinding(CustomDialogReloadPlayer target, View source) {
    this.target = target;

    target.relativeDelete = Utils.findRequiredViewAsType(source, R.id.relative_delete, "field 'relativeDelete'", RelativeLayout.class);
    target.txtCancelDialog = Utils.findRequiredViewAsType(source, R.id.txt_cancel_dialog, "field 'txtCancelDialog'", TextView.class);
    target.relativeBackground = Utils.findRequiredViewAsType(source, R.id.relative_blur, "field 'relativeBackground'", RelativeLayout.class);
    target.txtDelete = Utils.findRequiredViewAsType(source, R.id.txt_delete, "field 'txtDelete'", TextView.class);
    target.rlTouch = Utils.findRequiredViewAsType(source, R.id.relative_touch, "field 'rlTouch'", RelativeLayout.class);
    // view_1 is bound as a plain View, so only its presence is checked, not its type.
    target.view = Utils.findRequiredView(source, R.id.view_1, "field 'view'");
  }

  @Override
  public void unbind() {
    CustomDialogReloadPlayer target = this.target;
    // Because target is nulled below, a second call to unbind fails here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is reset, so the dialog keeps no view references after
    // unbinding.
    target.relativeDelete = null;
    target.txtCancelDialog = null;
    target.relativeBackground = null;
    target.txtDelete = null;
    target.rlTouch = null;
    target.view = null;
  }
}
