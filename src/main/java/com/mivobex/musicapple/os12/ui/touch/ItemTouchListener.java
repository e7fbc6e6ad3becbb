/*
 * Receives a swiped item's position, and the from and to positions of each drag move.
 */
package com.mivobex.musicapple.os12.ui.touch;

public interface ItemTouchListener {

    void onItemSwiped(int position);

    void onItemMove(int fromPosition, int toPosition);

}
