/*
 * Fills the shared player container screen with folders. When the activity is ready it sets the
 * titles, hides the sort label, attaches a FolderAdapter and asks the presenter to load folders,
 * and the result arrives in onFoldersLoaded. A non-empty result is shown in the list and kept for
 * the play and shuffle buttons; a null or empty one shows a failure image instead.
 */
package com.mivobex.musicapple.os12.ui.container_player.folder;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.model.AlbumInfo;
import com.mivobex.musicapple.os12.ui.container_player.BaseContainerFragmentPlayer;

import java.util.ArrayList;

public class FolderFragment extends BaseContainerFragmentPlayer implements View.OnClickListener {

    private FolderAdapter adapter;
    /**
     * Empty until a non-empty load result replaces it, so play or shuffle before then pass an
     * empty list.
     */
    private ArrayList<AlbumInfo> folders;

    public static FolderFragment newInstance() {
        return new FolderFragment();
    }

    @Override
    public void onActivityReady() {
        setupRecyclerView();
    }

    @Override
    public void setupViews() {
        linearPlay.setOnClickListener(this);
        linearShuffle.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_back_library:
                activity.onBackPressed();
                break;
            case R.id.linear_play:
                presenter.playFirstFolder(folders);
                break;
            case R.id.linear_shuffle:
                presenter.playRandomFolder(folders);
                break;
        }
    }

    private void setupRecyclerView() {
        folders = new ArrayList<>();

        txtSort.setVisibility(View.GONE);
        txtTitle.setText(getResources().getString(R.string.folders));
        txtTitle1.setText(getResources().getString(R.string.folders));

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FolderAdapter();
        // Passing this fragment compiles only because its base class implements
        // FolderAdapter.FolderClickListener, so row taps reach its onFolderClick.
        adapter.setOnFolderClickListener(this);
        recyclerView.setAdapter(adapter);
        presenter.loadFolders();
    }

    @Override
    public void onFoldersLoaded(ArrayList<AlbumInfo> folders) {
        imgProgress.setVisibility(View.GONE);
        if (folders != null && folders.size() > 0) {
            this.folders = folders;
            adapter.setFolders(folders);
        } else {
            imgNoAlbumArtist.setImageResource(R.drawable.fail_artists_player);
            imgNoAlbumArtist.setVisibility(View.VISIBLE);
        }
    }

}
