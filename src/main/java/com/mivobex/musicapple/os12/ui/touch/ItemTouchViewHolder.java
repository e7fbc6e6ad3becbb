/*
 * Holder hooks called when a drag or swipe picks the item up and when it is released.
 */
package com.mivobex.musicapple.os12.ui.touch;

public interface ItemTouchViewHolder {

    void onItemSelected();

    void onItemClear();

}
