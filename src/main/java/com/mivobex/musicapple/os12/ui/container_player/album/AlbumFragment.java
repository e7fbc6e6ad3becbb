/*
 * Shows the player's albums in a two-column grid and drives play, shuffle and sort from the shared
 * container views. onActivityReady builds the adapter and asks the presenter for albums. The
 * presenter answers through onAlbumsLoaded, which either shows the empty-state image or hands the
 * list to the adapter. A title or artist sort choice is saved under one preference key before the
 * adapter reorders its copy, while albumList keeps the load order.
 */
package com.mivobex.musicapple.os12.ui.container_player.album;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.model.Album;
import com.mivobex.musicapple.os12.preferences.PlaylistManager;
import com.mivobex.musicapple.os12.ui.container_player.BaseContainerFragmentPlayer;

import java.util.ArrayList;

public class AlbumFragment extends BaseContainerFragmentPlayer implements View.OnClickListener {

    /**
     * Albums in load order, used by the play guard and passed whole to the presenter for shuffle.
     */
    private ArrayList<Album> albumList;
    private AlbumAdapter adapter;

    public static AlbumFragment newInstance() {
        return new AlbumFragment();
    }

    @Override
    public void setupViews() {
        linearPlay.setOnClickListener(this);
        linearShuffle.setOnClickListener(this);
        txtSort.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_back_library:
                activity.onBackPressed();
                break;
            case R.id.linear_play:
                // Play does nothing until albums have loaded. It starts from the first album shown,
                // in the adapter's sorted copy.
                if (albumList == null || albumList.size() == 0) {
                    return;
                }
                presenter.loadAlbumSongs(adapter.getAlbums().get(0).getId());
                break;
            case R.id.linear_shuffle:
                presenter.playRandomAlbum(albumList);
                break;
            case R.id.txt_sort:
                showSortDialog(3);
                break;
        }
    }

    @Override
    public void onAlbumsLoaded(ArrayList<Album> listAlbums) {
        imgProgress.setVisibility(View.GONE);
        // A null or empty result leaves albumList and the adapter unchanged; only the progress
        // image is hidden and the empty-state image shown.
        if (listAlbums == null || listAlbums.size() <= 0) {
            imgNoAlbumArtist.setImageResource(R.drawable.fail_albums_player);
            imgNoAlbumArtist.setVisibility(View.VISIBLE);
            return;
        }

        albumList = listAlbums;
        adapter.setAlbums(listAlbums);
    }

    private void setupRecyclerView() {
        // Starts empty so the play guard finds nothing to play until onAlbumsLoaded replaces it.
        albumList = new ArrayList<>();
        txtTitle.setText(getResources().getString(R.string.albums));
        txtTitle1.setText(getResources().getString(R.string.albums));
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        // -1 is the sourceId passed back with every tap from this grid.
        adapter = new AlbumAdapter(-1);
        adapter.setListener(albumListener);
        recyclerView.setAdapter(adapter);
        // Loading is requested only after the adapter is attached, because onAlbumsLoaded calls
        // into it.
        presenter.loadAlbums();
    }

    @Override
    public void onActivityReady() {
        setupRecyclerView();
    }

    @Override
    public void onTitleSelected() {
        // The stored value matches the sortAlbums code: 0 for title here, 1 for artist in
        // onArtistSelected.
        PlaylistManager.getInstance(getContext()).defaultPrefs
                .edit()
                .putInt("KEY_SORT_ALBUM", 0)
                .apply();
        adapter.sortAlbums(0);
    }

    @Override
    public void onArtistSelected() {
        PlaylistManager.getInstance(getContext()).defaultPrefs
                .edit()
                .putInt("KEY_SORT_ALBUM", 1)
                .apply();
        adapter.sortAlbums(1);
    }

}
