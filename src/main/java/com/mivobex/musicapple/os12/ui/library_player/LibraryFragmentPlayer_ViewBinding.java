/*
 * Assigns the fragment's recyclerView from the inflated view at construction and nulls it in
 * unbind, so the fragment drops that view once unbound.
 */
package com.mivobex.musicapple.os12.ui.library_player;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivobex.musicapple.os12.R;

/**
 * Binds the library list of LibraryFragmentPlayer by id and clears it again in unbind().
 */
public class LibraryFragmentPlayer_ViewBinding implements Unbinder {
  private LibraryFragmentPlayer target;

  public LibraryFragmentPlayer_ViewBinding(LibraryFragmentPlayer target, View source) {
    this.target = target;

    // Throws if recycler_view_library is missing or is not a RecyclerView; the quoted text names
    // the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_library, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LibraryFragmentPlayer target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
