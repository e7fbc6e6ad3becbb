/*
 * ItemTouchHelper callback that turns drags and swipes into ItemTouchListener calls. Long-press
 * drag and swipe are each switched on by a constructor flag. Moves between holders of different
 * view types are refused. Every holder it handles must implement ItemTouchViewHolder, which is
 * told when it is picked up and when it is released.
 */
package com.mivobex.musicapple.os12.ui.touchhelper;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.mivobex.musicapple.os12.ui.touch.ItemTouchListener;
import com.mivobex.musicapple.os12.ui.touch.ItemTouchViewHolder;

public class ItemTouchCallback extends ItemTouchHelper.Callback {
    private final ItemTouchListener listener;
    private boolean longPressDragEnabled;
    private boolean swipeEnabled;

    public ItemTouchCallback(ItemTouchListener listener, boolean longPressDragEnabled, boolean swipeEnabled) {
        this.listener = listener;
        this.longPressDragEnabled = longPressDragEnabled;
        this.swipeEnabled = swipeEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipeEnabled;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return longPressDragEnabled;
    }

    /**
     * Returns the same flags for every holder, so any row can be dragged or swiped when those are
     * enabled.
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // drag up and down, swipe towards start and end
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START | ItemTouchHelper.END);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Refuses the move, and leaves the listener uninformed, when the view type differs between the two
        // holders.
        if (viewHolder.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        // Returning true tells ItemTouchHelper the item now sits at the target position, so the
        // listener must move it in the data and notify the adapter.
        listener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The direction is ignored, so a swipe toward start and one toward end are handled the
        // same way.
        listener.onItemSwiped(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Any non-idle state (drag or swipe) marks the holder selected. The holder is null in the
        // idle state, which this check avoids casting. The cast throws unless the holder
        // implements ItemTouchViewHolder.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            ((ItemTouchViewHolder) viewHolder).onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // super restores the view's default drawing state first, then onItemClear pairs with the
        // earlier onItemSelected call.
        super.clearView(recyclerView, viewHolder);
        ((ItemTouchViewHolder) viewHolder).onItemClear();
    }


}
