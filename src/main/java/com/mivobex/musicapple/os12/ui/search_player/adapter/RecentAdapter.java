/*
 * Shows recent search entries by their key in a RecyclerView. setItems refills the same items list
 * in place, and each row's click listener reads its position only when tapped, handing it to the
 * ItemClickListener, which must be set before any row is tapped.
 */
package com.mivobex.musicapple.os12.ui.search_player.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.model.RecentItem;
import com.mivobex.musicapple.os12.theme.ThemeHelper;

import java.util.ArrayList;

/**
 * Recent search queries, newest first. A tap reports the row's position to the listener.
 */
public class RecentAdapter extends RecyclerView.Adapter<RecentAdapter.RecentViewHolder> {

    /**
     * Public and never reassigned, so a reference to it taken earlier still sees later contents.
     */
    public ArrayList<RecentItem> items = new ArrayList<>();
    private ItemClickListener listener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_library_player, parent, false);
        return new RecentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecentViewHolder holder, int position) {
        holder.txtName.setText(items.get(position).getKey());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition gives the current position, or NO_POSITION (-1) while the row
                // is being removed.
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    /**
     * A null list (nothing saved yet) is ignored. Otherwise the rows are replaced by a copy.
     */
    public void setItems(ArrayList<RecentItem> items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Theme colours are applied once when a row is created, not on each bind.
     */
    static class RecentViewHolder extends RecyclerView.ViewHolder {
        TextView txtName;

        RecentViewHolder(View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txt_name_library);
            // The entry text takes the accent colour rather than the plain text colour.
            ThemeHelper.getInstance().setTextViewsColor(ThemeHelper.getInstance().getAccentColor(), txtName);
            ThemeHelper.getInstance().applyDividerColor(itemView.findViewById(R.id.line_library));
        }
    }
}
