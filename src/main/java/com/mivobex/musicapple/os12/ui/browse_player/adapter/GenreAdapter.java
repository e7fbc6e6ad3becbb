/*
 * Shows a list of NamedValue genres in a RecyclerView, one StringViewHolder per item. Each holder
 * receives the click listener when it is created, so setItemClickListener has to be called before
 * holders are made; holders made earlier keep the old value. replaceItems swaps the whole list and
 * redraws it.
 */
package com.mivobex.musicapple.os12.ui.browse_player.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.model.NamedValue;
import com.mivobex.musicapple.os12.ui.ItemClickListener;
import com.mivobex.musicapple.os12.ui.library.adapter.viewholder.StringViewHolder;

import java.util.ArrayList;

public class GenreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public ArrayList<NamedValue> items = new ArrayList<>();

    private ItemClickListener itemClickListener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createHolder; viewType is never used.
        bindHolder((StringViewHolder) holder, position);
    }

    /**
     * Creates a new ViewHolder to represent generic String item.
     */
    public StringViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_library_player, parent, false);
        return new StringViewHolder(view, itemClickListener);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Bind holder with data.
     */
    public void bindHolder(StringViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    /**
     * Clears, copies and redraws. A null argument throws from addAll after items has already been
     * emptied.
     */
    public void replaceItems(ArrayList<NamedValue> items) {
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }
}
