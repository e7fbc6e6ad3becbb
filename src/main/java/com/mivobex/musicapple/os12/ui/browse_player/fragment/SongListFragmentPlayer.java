/*
 * A song list screen for one title. The title decides where its songs come from: two fixed titles
 * name feeds, and any other title is treated as a genre. onActivityReady captures the host
 * activity and builds the adapter. setupViews and onClick then use that adapter, so it must
 * already exist. loadData asks the inherited presenter for songs, and onSongsLoaded either fills
 * the adapter or shows a failure image.
 */
package com.mivobex.musicapple.os12.ui.browse_player.fragment;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.utils.AdHelperPlayer;
import com.mivobex.musicapple.os12.soundcloud_player.model.Song;
import com.mivobex.musicapple.os12.ui.container_player.BaseContainerFragmentPlayer;
import com.mivobex.musicapple.os12.ui.search_player.adapter.SongAdapter;

import java.util.ArrayList;

public class SongListFragmentPlayer extends BaseContainerFragmentPlayer {

    private String title;
    private FragmentActivity hostActivity;
    private SongAdapter adapter;

    /**
     * The title is stored on the instance before the fragment is attached; everything later reads
     * it from there.
     */
    public static SongListFragmentPlayer newInstance(String title) {
        SongListFragmentPlayer fragment = new SongListFragmentPlayer();
        fragment.setTitle(title);
        return fragment;
    }

    private void setupRecyclerView() {
        // Both inherited title views show the same text.
        txtTitle.setText(title);
        txtTitle1.setText(title);
        txtSort.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(hostActivity));
        adapter = new SongAdapter(title);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onSongsLoaded(ArrayList<Song> items) {
        // Only null counts as failure; an empty list is still handed to the adapter.
        if (items != null) {
            adapter.setSongs(items);
        } else {
            imgNoAlbumArtist.setImageResource(R.drawable.fail_songs_player);
            imgNoAlbumArtist.setVisibility(View.VISIBLE);
        }

    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void loadData() {
        AdHelperPlayer.loadAd(getResources().getString(R.string.app_id), getResources().getString(R.string.unit_id_full), hostActivity, 2, 4);
        // A null title would throw here. Any title other than the two fixed ones, such as a genre
        // value passed from GenresFragmentPlayer, goes to the genre branch.
        switch (title) {
            case "New & Hot":
                presenter.loadSongs("trending", imgProgress);
                break;
            case "Top Charts":
                presenter.loadSongs("top", imgProgress);
                break;
            default:
                // Generic case
                presenter.loadSongsByGenre(hostActivity, title, imgProgress);
                break;
        }
    }

    @Override
    public void onActivityReady() {
        hostActivity = getActivity();
        setupRecyclerView();
    }

    @Override
    public void setupViews() {
        adapter.setClickListener(playerListener);
        adapter.setLongClickListener(songListener);
        linearPlay.setOnClickListener(this);
        linearShuffle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_back_library:
                hostActivity.onBackPressed();
                break;
            case R.id.linear_play:
                // The type string is "TYPE_ALL_SONG" plus the title, e.g. "TYPE_ALL_SONGNew &
                // Hot", the same form CardPagerAdapter sends.
                presenter.playFirstSong(adapter.songs, "TYPE_ALL_SONG" + title);
                break;
            case R.id.linear_shuffle:
                presenter.playRandomSong(adapter.songs, "TYPE_ALL_SONG" + title);
                break;
            case R.id.txt_sort:
                showSortDialog(4);
                break;
        }
    }
}
