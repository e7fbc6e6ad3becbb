/*
 * Hosts the library screen. initData builds the adapter and a two-column grid, and initPresenter
 * attaches a presenter over the app's music library. loadData asks that presenter for content,
 * which comes back through showLibrary into the adapter. Taps on rows at adapter positions 1 to 5
 * open the matching screen on the back stack through MainActivityPlayer. initData must run before
 * bindAdapter or showLibrary, since both dereference adapter.
 */
package com.mivobex.musicapple.os12.ui.library_player;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mivobex.musicapple.os12.AppControllerPlayer;
import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.soundcloud_player.model.Song;
import com.mivobex.musicapple.os12.ui.BaseFragment;
import com.mivobex.musicapple.os12.ui.ItemClickListener;
import com.mivobex.musicapple.os12.ui.container_player.album.AlbumFragment;
import com.mivobex.musicapple.os12.ui.container_player.artist.ArtistFragment;
import com.mivobex.musicapple.os12.ui.container_player.folder.FolderFragment;
import com.mivobex.musicapple.os12.ui.container_player.song.SongFragment;
import com.mivobex.musicapple.os12.ui.library.adapter.LibraryAdapterPlayer;
import com.mivobex.musicapple.os12.ui.main_player.MainActivityPlayer;
import com.mivobex.musicapple.os12.ui.playlist_player.home.PlayListFragmentPlayer;

import java.util.ArrayList;

public class LibraryFragmentPlayer extends BaseFragment implements ItemClickListener, LibraryViewPlayer {

  @BindView(R.id.recycler_view_library)
  RecyclerView recyclerView;

  private LibraryPresenterPlayer presenter;
  private LibraryAdapterPlayer adapter;
  private FragmentActivity activity;

  public static LibraryFragmentPlayer newInstance() {
    return new LibraryFragmentPlayer();
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_library_player;
  }

  @Override
  public Unbinder bindViews(View view) {
    return ButterKnife.bind(this, view);
  }

  @Override
  public void initData() {
    activity = getActivity();
    adapter = new LibraryAdapterPlayer();
    // Two spans per row, so a span size of 2 fills a row and 1 takes half of it.
    GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
    gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int position) {
        // Keyed by the adapter's view type codes. Headers (0) and named values (1) span both
        // columns, and recent songs (2) take one, so two recent songs share a row. default is
        // never reached, because getItemViewType returns only 0, 1 or 2.
        switch (adapter.getItemViewType(position)) {
          case 0:
            return 2;
          case 1:
            return 2;
          case 2:
            return 1;
          default:
            return -1;
        }
      }
    });
    recyclerView.setLayoutManager(gridLayoutManager);
    // Declares that changes to the items do not change the RecyclerView's own size.
    recyclerView.setHasFixedSize(true);
    recyclerView.setAdapter(adapter);
  }

  @Override
  public void initPresenter() {
    // The presenter is created once and reused; each call attaches this fragment as its view
    // again.
    if (presenter == null) {
      presenter = new LibraryPresenterPlayer(AppControllerPlayer.getInstance().getMusicLibrary());
    }

    presenter.attachView(this);
  }

  @Override
  public void unbindPresenter() {
    // Skips detaching when initPresenter never created a presenter.
    if (presenter != null) {
      presenter.detachView();
    }
  }

  @Override
  public void applyTheme() {

  }

  @Override
  public void loadData() {
    // Requires an attached presenter; the result arrives through showLibrary.
    presenter.loadLibrary();
  }

  @Override
  public void bindAdapter() {
    adapter.setItemListener(this);
    // The adapter keeps the value playerListener holds at this moment, so a later reassignment of
    // the field does not reach it.
    adapter.setPlaybackListener(playerListener);
  }

  @Override
  public void onItemClick(int position) {
    // Positions are fixed: 1 playlists, 2 artists, 3 albums, 4 songs and 5 folders, while 0 and
    // any other position do nothing. The named entries must therefore sit at these positions in
    // the presenter's item list; for example, tapping the row at index 3 opens AlbumFragment.
    switch (position) {
      case 1:
        ((MainActivityPlayer) activity).replaceFragmentWithBackStack(PlayListFragmentPlayer.newInstance(null, 1), "TAG_FRAGMENT_PLAYLIST");
        break;
      case 2:
        ((MainActivityPlayer) activity).replaceFragmentWithBackStack(ArtistFragment.newInstance(), "TAG_FRAGMENT_ARTIST");
        break;
      case 3:
        ((MainActivityPlayer) activity).replaceFragmentWithBackStack(AlbumFragment.newInstance(), "TAG_FRAGMENT_ALBUM");
        break;
      case 4:
        ((MainActivityPlayer) activity).replaceFragmentWithBackStack(SongFragment.newInstance(), "TAG_FRAGMENT_SONG");
        break;
      case 5:
        ((MainActivityPlayer) activity).replaceFragmentWithBackStack(FolderFragment.newInstance(), "TAG_FRAGMENT_FOLDER");
        break;
    }
  }

  @Override
  public void onItemLongClick(int position) {

  }

  @Override
  public void showLibrary(ArrayList<Object> items, ArrayList<Song> songs) {
    // Replaces the whole list, and neither argument may be null.
    adapter.updateItems(items, songs);
  }
}
