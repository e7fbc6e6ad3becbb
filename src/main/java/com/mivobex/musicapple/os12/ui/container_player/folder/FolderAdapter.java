/*
 * Shows AlbumInfo folders in a RecyclerView, one FolderViewHolder row per entry, and passes row
 * taps to a FolderClickListener with the folder and its position. setFolders copies the given
 * entries into the adapter's own list and redraws every row. The click handler calls the listener
 * without a null check, so setOnFolderClickListener must be called before any row can be tapped.
 */
package com.mivobex.musicapple.os12.ui.container_player.folder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.model.AlbumInfo;
import com.mivobex.musicapple.os12.ui.container_player.folder.viewholder.FolderViewHolder;

import java.util.ArrayList;

public class FolderAdapter extends RecyclerView.Adapter {
    public interface FolderClickListener {
        void onFolderClick(AlbumInfo folder, int position);
    }
    private FolderClickListener listener;
    public ArrayList<AlbumInfo> folders = new ArrayList<>();

    @Override
    public int getItemCount() {
        return folders.size();
    }

    public FolderViewHolder createFolderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_folder_player, parent, false);
        return new FolderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFolder((FolderViewHolder) holder, position);
    }

    public void setOnFolderClickListener(FolderClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFolderViewHolder(parent, viewType);
    }

    public void bindFolder(FolderViewHolder holder, final int position) {
        final AlbumInfo folder = folders.get(position);
        holder.setFolder(folder);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position was captured when the row was bound; the full rebind that setFolders
                // requests refreshes it.
                listener.onFolderClick(folder, position);
            }
        });
    }

    public void setFolders(ArrayList<AlbumInfo> folders) {
        // A null argument is ignored and the current rows stay; an empty list clears them.
        if (folders != null) {
            this.folders.clear();
            this.folders.addAll(folders);
            notifyDataSetChanged();
        }
    }
}
