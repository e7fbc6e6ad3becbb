/*
 * Callbacks for a tap and a long press on a list row, given its adapter position.
 */
package com.mivobex.musicapple.os12.ui;

public interface ItemClickListener {
    void onItemClick(int position);
    void onItemLongClick(int position);
}
