/*
 * Shows the player's artists in a vertical list, with play and shuffle on the shared container
 * views and the sort control hidden. onActivityReady builds the adapter and asks the presenter for
 * artists. onArtistsLoaded then either shows the empty-state image or fills the adapter. Play
 * starts from the first artist in load order, and shuffle passes the whole list to the presenter.
 */
package com.mivobex.musicapple.os12.ui.container_player.artist;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.model.Artist;
import com.mivobex.musicapple.os12.ui.container_player.BaseContainerFragmentPlayer;

import java.util.ArrayList;

public class ArtistFragment extends BaseContainerFragmentPlayer implements View.OnClickListener {

    private ArrayList<Artist> artistList;
    private ArtistAdapter adapter;

    public static ArtistFragment newInstance() {
        return new ArtistFragment();
    }

    @Override
    public void setupViews() {
        linearPlay.setOnClickListener(this);
        linearShuffle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_back_library:
                activity.onBackPressed();
                break;
            case R.id.linear_play:
                // Nothing plays before a non-empty load, since artistList starts empty.
                if (artistList == null || artistList.size() == 0) {
                    return;
                }
                presenter.loadArtistSongs(artistList.get(0).getId());
                break;
            case R.id.linear_shuffle:
                presenter.playRandomArtist(artistList);
                break;
        }
    }

    @Override
    public void onArtistsLoaded(ArrayList<Artist> listArtists) {
        imgProgress.setVisibility(View.GONE);
        // A null or empty result keeps the previous list and adapter rows; only the empty-state
        // image appears.
        if (listArtists == null || listArtists.size() <= 0) {
            imgNoAlbumArtist.setImageResource(R.drawable.fail_artists_player);
            imgNoAlbumArtist.setVisibility(View.VISIBLE);
            return;
        }

        artistList = listArtists;
        adapter.setArtists(listArtists);
    }

    private void setupRecyclerView() {
        artistList = new ArrayList<>();
        // Artists have no sort order here, so the sort control from the container is hidden.
        txtSort.setVisibility(View.GONE);
        txtTitle.setText(getResources().getString(R.string.artists));
        txtTitle1.setText(getResources().getString(R.string.artists));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ArtistAdapter(-1);
        adapter.setListener(artistListener);
        recyclerView.setAdapter(adapter);
        // Requested last because onArtistsLoaded uses the adapter created above.
        presenter.loadArtists();
    }

    @Override
    public void onActivityReady() {
        setupRecyclerView();
    }
}
