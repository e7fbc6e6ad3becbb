/*
 * Looks up the three views that MainActivityPlayer declares under a source view by id and type,
 * and assigns them to its fields. unbind nulls those fields and drops the target, so a second
 * unbind throws IllegalStateException.
 */
package com.mivobex.musicapple.os12.ui.main_player;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivobex.musicapple.os12.R;

public class MainActivityPlayer_ViewBinding implements Unbinder {
  private MainActivityPlayer target;

  /**
   * Uses the window's decor view, so the activity's layout must already be set.
   */
  public MainActivityPlayer_ViewBinding(MainActivityPlayer target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivityPlayer_ViewBinding(MainActivityPlayer target, View source) {
    this.target = target;

    // A missing id or wrong view type makes the lookup throw, with the field named in the message.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.relativeContainer = Utils.findRequiredViewAsType(source, R.id.view_list, "field 'relativeContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MainActivityPlayer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.container = null;
    target.relativeContainer = null;
  }
}
