/*
 * Callback asked to start a drag on the given RecyclerView holder.
 */
package com.mivobex.musicapple.os12.ui.touch;

import android.support.v7.widget.RecyclerView;

public interface DragStartListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);

}
