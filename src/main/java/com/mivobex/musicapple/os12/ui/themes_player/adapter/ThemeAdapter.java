/*
 * Feeds theme items to a RecyclerView, inflating one item_theme_player cell per holder and
 * forwarding taps to an OnThemeClickListener. The list is the caller's own object, not a copy, so
 * the caller must call notifyDataSetChanged after changing it, as ThemeFragment.showThemes does.
 */
package com.mivobex.musicapple.os12.ui.themes_player.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.model.ThemeItem;
import com.mivobex.musicapple.os12.ui.themes_player.adapter.viewholder.ThemeViewHolder;

import java.util.ArrayList;

public class ThemeAdapter extends RecyclerView.Adapter {
    public interface OnThemeClickListener {
        void onThemeClick(ThemeItem themeItem, int position);
    }

    private OnThemeClickListener listener;
    private ArrayList<ThemeItem> items;

    public ThemeAdapter(ArrayList<ThemeItem> themes) {
        items = themes;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public ThemeViewHolder createThemeViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false so that RecyclerView adds the view itself. Passing parent still
        // gives the view layout params, which ThemeViewHolder's constructor reads and resizes.
        View view = inflater.inflate(R.layout.item_theme_player, parent, false);
        return new ThemeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createThemeViewHolder, so the cast holds.
        bindHolder((ThemeViewHolder) holder, position);
    }

    public void setListener(OnThemeClickListener listener) {
        this.listener = listener;
    }

    /**
     * The click handler captures the item and position at bind time. setListener must have been
     * called before any tap, because listener is used without a check.
     */
    public void bindHolder(ThemeViewHolder holder, final int position) {
        ThemeItem item = items.get(position);
        holder.bindTheme(item);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onThemeClick(item, position);
            }
        });
        // long clicks are consumed without action
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createThemeViewHolder(parent, viewType);
    }
}
