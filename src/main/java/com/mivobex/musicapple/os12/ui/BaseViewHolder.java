/*
 * Base RecyclerView holder that runs initView on construction. When given an ItemClickListener, it
 * forwards clicks and long clicks on the item with its adapter position.
 */
package com.mivobex.musicapple.os12.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    protected ItemClickListener listener;
    public abstract void initView();
    public BaseViewHolder(View itemView) {
        // initView runs inside this super constructor, before the subclass's field initializers
        // and constructor body, so it must not rely on them.
        super(itemView);
        initView();
    }
    public BaseViewHolder(View itemView, ItemClickListener listener) {
        super(itemView);
        initView();
        // Assigned after initView, so listener is still null while initView runs.
        this.listener = listener;

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseViewHolder.this.listener != null) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the item was
                    // removed or a layout is pending, so listeners may receive -1.
                    BaseViewHolder.this.listener.onItemClick(getAdapterPosition());
                }
            }
        });

        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (BaseViewHolder.this.listener != null) {
                    BaseViewHolder.this.listener.onItemLongClick(getAdapterPosition());
                }
                // Returning true consumes the long press even with no listener, so no ordinary
                // click follows it.
                return true;
            }
        });
    }
}
