/*
 * Turns a mixed list of library rows into RecyclerView rows. getItemViewType maps each item's
 * runtime class to a type code: 0 for HeaderItem, 1 for NamedValue and 2 for anything else.
 * onCreateViewHolder inflates the layout and holder for that code, and onBindViewHolder casts the
 * item back to fill the holder. updateItems replaces the rows and the songs list together and
 * refreshes every row. StringViewHolder receives itemListener when it is created, and a
 * recent-song click reads playbackListener when it fires, so both listeners must be set before
 * then.
 */
package com.mivobex.musicapple.os12.ui.library.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.model.HeaderItem;
import com.mivobex.musicapple.os12.model.RecentSong;
import com.mivobex.musicapple.os12.model.NamedValue;
import com.mivobex.musicapple.os12.soundcloud_player.model.Song;
import com.mivobex.musicapple.os12.ui.ItemClickListener;
import com.mivobex.musicapple.os12.ui.PlaybackListener;
import com.mivobex.musicapple.os12.ui.library.adapter.viewholder.HeaderViewHolder;
import com.mivobex.musicapple.os12.ui.library.adapter.viewholder.RecentlyViewHolder;
import com.mivobex.musicapple.os12.ui.library.adapter.viewholder.StringViewHolder;

import java.util.ArrayList;

/**
 * Shows a mixed list of HeaderItem, NamedValue and RecentSong rows. The songs list is kept
 * alongside the rows and handed to the player when a recent song is clicked.
 */
public class LibraryAdapterPlayer extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private PlaybackListener playbackListener;
  private ItemClickListener itemListener;
  /**
   * Rows in display order; an index here is the adapter position.
   */
  private ArrayList<Object> items;
  /**
   * Passed whole to onPlaySong together with an index worked out from the clicked row's position,
   * so its indexes are not adapter positions.
   */
  private ArrayList<Song> songs;

  public LibraryAdapterPlayer() {
    items = new ArrayList<>();
    songs = new ArrayList<>();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = null;
    // The cases match the codes from getItemViewType, so each holder type gets its own layout.
    switch (viewType) {
      case 0:
        view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_header_player, parent, false);
        return new HeaderViewHolder(view);
      case 1:
        view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_library_player, parent, false);
        return new StringViewHolder(view, itemListener);
      case 2:
        view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_album_player, parent, false);
        return new RecentlyViewHolder(view);
    }
    // Reached only for a view type other than 0, 1 or 2, which getItemViewType never returns.
    return null;
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
    // Any item that is not a HeaderItem or NamedValue falls to default and is cast to RecentSong,
    // so any other type throws ClassCastException.
    switch (getItemViewType(position)) {
      case 0:
        ((HeaderViewHolder) holder).bind((HeaderItem) items.get(position));
        break;
      case 1:
        ((StringViewHolder) holder).bind((NamedValue) items.get(position));
        break;
      default:
        final RecentSong recentSong = (RecentSong) items.get(position);
        RecentlyViewHolder recentlyViewHolder = (RecentlyViewHolder) holder;
        recentlyViewHolder.bind(recentSong);
        // Set again on every bind, replacing the listener from the holder's previous row, so a
        // recycled tile plays the song it now shows.
        recentlyViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The index is the bind-time position minus 7: a recent song bound at position 9
            // passes 2. The songs list passed is the adapter's own list, whose contents
            // updateItems replaces.
            playbackListener.onPlaySong(recentSong.getSong(), position - 7, "TYPE_SONG_RECENTLY_ADD", -1, songs);
          }
        });
        break;
    }
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public void setItemListener(ItemClickListener itemListener) {
    this.itemListener = itemListener;
  }

  public void setPlaybackListener(PlaybackListener playbackListener) {
    this.playbackListener = playbackListener;
  }

  /**
   * Clears both lists and then copies the new contents in, so later changes to the caller's lists
   * do not reach the adapter. A null argument makes addAll throw after the lists were already
   * cleared.
   */
  public void updateItems(ArrayList<Object> items, ArrayList<Song> songs) {
    this.items.clear();
    this.songs.clear();
    this.songs.addAll(songs);
    this.items.addAll(items);
    // Redraws every row rather than sending per-item change events.
    notifyDataSetChanged();
  }

  @Override
  public int getItemViewType(int position) {
    // Checks HeaderItem first, then NamedValue. Every other object, including null, gets 2, which
    // onBindViewHolder then casts to RecentSong.
    if (items.get(position) instanceof HeaderItem) {
      return 0;
    } else if (items.get(position) instanceof NamedValue) {
      return 1;
    }
    return 2;
  }
}
