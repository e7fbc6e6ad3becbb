/*
 * Fills the shared player container screen with all songs in sticky letter sections backed by
 * SongMusicAdapterPlayer. When the activity is ready it builds the adapter with the saved sort
 * choice, prepares a smooth scroller and asks the presenter to load songs, and onSongsLoaded then
 * fills the adapter. Touching a side bar letter scrolls to that section, and the sort label opens
 * a sort dialog. onTitleSelected and onArtistSelected save and apply a new order, and play and
 * shuffle hand the adapter's song list to the presenter.
 */
package com.mivobex.musicapple.os12.ui.container_player.song;

import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mivobex.musicapple.os12.AppControllerPlayer;
import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.preferences.PlaylistManager;
import com.mivobex.musicapple.os12.soundcloud_player.model.Song;
import com.mivobex.musicapple.os12.ui.container_player.BaseContainerFragmentPlayer;
import com.mivobex.musicapple.os12.widget.SideBar;

import java.util.ArrayList;

import org.zakariya.stickyheaders.StickyHeaderLayoutManager;

public class SongFragment extends BaseContainerFragmentPlayer implements View.OnClickListener, SideBar.OnTouchingLetterChangedListener {

    private SongMusicAdapterPlayer adapter;
    private StickyHeaderLayoutManager layoutManager;
    private RecyclerView.SmoothScroller scroller;
    /**
     * Empty until the first non-empty load; from then on it is the very list object the adapter
     * keeps as allSongs.
     */
    private ArrayList<Song> songs;

    public static SongFragment newInstance() {
        return new SongFragment();
    }

    @Override
    public void onActivityReady() {
        setupRecyclerView();
    }

    @Override
    public void setupViews() {
        sideBar.setOnTouchingLetterChangedListener(this);
        linearPlay.setOnClickListener(this);
        linearShuffle.setOnClickListener(this);
        txtSort.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_back_library:
                activity.onBackPressed();
                break;
            case R.id.linear_play:
                presenter.playFirstSong(songs, "TYPE_ALL_SONG");
                break;
            case R.id.linear_shuffle:
                presenter.playRandomSong(songs, "TYPE_ALL_SONG");
                break;
            case R.id.txt_sort:
                showSortDialog(4);
                break;
        }
    }

    private void setupRecyclerView() {
        songs = new ArrayList<>();

        sideBar.setVisibility(View.VISIBLE);
        txtTitle.setText(getResources().getString(R.string.songs));
        txtTitle1.setText(getResources().getString(R.string.songs));
        layoutManager = new StickyHeaderLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        // 0 groups by title and 1 by artist; with nothing saved, title is used.
        int sort = PlaylistManager.getInstance(AppControllerPlayer.getAppContext()).defaultPrefs.getInt("KEY_SORT_SONG", 0);
        adapter = new SongMusicAdapterPlayer(sort);
        adapter.setPlaybackListener(playerListener);
        adapter.setSongClickListener(songListener);
        recyclerView.setAdapter(adapter);
        scroller = new LinearSmoothScroller(activity) {
            @Override
            protected int calculateTimeForScrolling(int dx) {
                float millisecondsPerPixel = calculateSpeedPerPixel(activity.getResources().getDisplayMetrics());
                // The time is the pixel distance times the scroller's per-pixel speed, rounded up,
                // plus 150 ms, so every jump lasts at least 150 ms; e.g. 400 px at 0.5 ms per
                // pixel gives 200 + 150 = 350 ms.
                return (int) Math.ceil(Math.abs(dx) * millisecondsPerPixel) + 150;
            }

            @Override
            protected int getVerticalSnapPreference() {
                // Stops with the target section header at the top of the list.
                return SNAP_TO_START;
            }
        };
        // Comes after setAdapter because onSongsLoaded writes into the adapter.
        presenter.loadAllSongs();
    }

    @Override
    public void onLetterSelected(String letter) {
        // Only the first character is used, and it must exactly equal a section letter, which
        // setSongs makes an uppercase letter or '#'. -1 means there is no such section, and
        // nothing scrolls.
        int i = adapter.getSectionIndex("" + letter.charAt(0));
        if (i != -1) {
            // Headers and songs share adapter positions, so the section number is converted to its
            // header's position.
            scroller.setTargetPosition(adapter.getAdapterPositionForSectionHeader(i));
            layoutManager.startSmoothScroll(scroller);
        }
    }

    @Override
    public void onSongsLoaded(ArrayList<Song> songs) {
        imgProgress.setVisibility(View.GONE);
        if (songs != null && songs.size() > 0) {
            // Play and shuffle use the adapter's list, which sortSongs keeps in the order shown.
            adapter.setSongs(songs);
            this.songs = adapter.getSongs();
        } else {
            imgNoAlbumArtist.setImageResource(R.drawable.fail_songs_player);
            imgNoAlbumArtist.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onArtistSelected() {
        PlaylistManager.getInstance(AppControllerPlayer.getAppContext()).defaultPrefs.edit().putInt("KEY_SORT_SONG", 1).apply();
        adapter.sortSongs(1);
    }

    @Override
    public void onTitleSelected() {
        PlaylistManager.getInstance(AppControllerPlayer.getAppContext()).defaultPrefs.edit().putInt("KEY_SORT_SONG", 0).apply();
        adapter.sortSongs(0);
    }

}
