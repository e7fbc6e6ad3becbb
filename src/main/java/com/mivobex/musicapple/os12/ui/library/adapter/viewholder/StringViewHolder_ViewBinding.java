/*
 * Assigns the library row's name text view and divider from the row layout by id, and nulls them
 * on unbind. The divider is looked up as a plain View, so any view class is accepted for it.
 */
package com.mivobex.musicapple.os12.ui.library.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivobex.musicapple.os12.R;

public class StringViewHolder_ViewBinding implements Unbinder {
  private StringViewHolder target;

  public StringViewHolder_ViewBinding(StringViewHolder target, View source) {
    this.target = target;

    target.txtNameLibrary = Utils.findRequiredViewAsType(source, R.id.txt_name_library, "field 'txtNameLibrary'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.line_library, "field 'viewLine'");
  }

  @Override
  public void unbind() {
    StringViewHolder target = this.target;
    // unbind works only once; a repeat throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNameLibrary = null;
    target.viewLine = null;
  }
}
