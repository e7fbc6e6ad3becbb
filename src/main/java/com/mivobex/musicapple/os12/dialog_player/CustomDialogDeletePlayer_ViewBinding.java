/*
 * Binds the delete dialog's six annotated fields to views found by id and clears them on unbind. A
 * missing or mistyped view makes the lookup fail with a message naming the field, and a second
 * unbind throws.
 */
package com.mivobex.musicapple.os12.dialog_player;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivobex.musicapple.os12.R;

public class CustomDialogDeletePlayer_ViewBinding implements Unbinder {
    private CustomDialogDeletePlayer target;

    /**
     * Looks views up in the window's decor view, which contains the layout set by setContentView.
     */
    public CustomDialogDeletePlayer_ViewBinding(CustomDialogDeletePlayer target) {
        this(target, target.getWindow().getDecorView());
    }

    public CustomDialogDeletePlayer_ViewBinding(CustomDialogDeletePlayer target, View source) {
        this.target = target;
        target.relativeDelete = Utils.findRequiredViewAsType(source, R.id.relative_delete, "field 'relativeDelete'", RelativeLayout.class);
        target.txtCancelDialog = Utils.findRequiredViewAsType(source, R.id.txt_cancel_dialog, "field 'txtCancelDialog'", TextView.class);
        target.relativeBackground = Utils.findRequiredViewAsType(source, R.id.relative_blur, "field 'relativeBackground'", RelativeLayout.class);
        target.txtDelete = Utils.findRequiredViewAsType(source, R.id.txt_delete, "field 'txtDelete'", TextView.class);
        target.rlTouch = Utils.findRequiredViewAsType(source, R.id.relative_touch, "field 'rlTouch'", RelativeLayout.class);
        // view_1 is wanted only as a plain View, so no type check is made.
        target.view = Utils.findRequiredView(source, R.id.view_1, "field 'view'");
    }

    @Override
    public void unbind() {
        CustomDialogDeletePlayer target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that any later unbind fails the check above.
        this.target = null;

        target.relativeDelete = null;
        target.txtCancelDialog = null;
        target.relativeBackground = null;
        target.txtDelete = null;
        target.rlTouch = null;
        target.view = null;
    }
}
