/*
 * Shows the saved playlists in a vertical list and lets the user sort them by title or artist,
 * open one, or act on one through a bottom dialog. A new playlist is created in a fragment added
 * over this screen. The presenter loads playlists asynchronously and returns them through
 * showPlaylists, which fills the adapter and reapplies the order stored under KEY_SORT_PLAYLIST.
 * When mode is 2, choosing a playlist adds the song to it, and the add button passes the song to
 * the new-playlist fragment; either path then closes this screen and shows a short confirmation.
 * initData must run before bindAdapter or any click, because it creates the adapter and caches the
 * activity.
 */
package com.mivobex.musicapple.os12.ui.playlist_player.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mivobex.musicapple.os12.AppControllerPlayer;
import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.model.Playlist;
import com.mivobex.musicapple.os12.preferences.PlaylistManager;
import com.mivobex.musicapple.os12.dialog_player.CustomDialogSortPlayer;
import com.mivobex.musicapple.os12.soundcloud_player.model.Song;
import com.mivobex.musicapple.os12.theme.ThemeHelper;
import com.mivobex.musicapple.os12.ui.BaseFragment;
import com.mivobex.musicapple.os12.ui.main_player.MainActivityPlayer;
import com.mivobex.musicapple.os12.ui.playlist_player.dialog.CustomDialogPlaylistPlayer;
import com.mivobex.musicapple.os12.ui.playlist_player.home.adapter.PlaylistAdapter;
import com.mivobex.musicapple.os12.ui.playlist_player.newplaylist.NewPlaylistFragmentPlayer;

import java.util.ArrayList;

public class PlayListFragmentPlayer extends BaseFragment implements View.OnClickListener, CustomDialogSortPlayer.SortListener,
        PlaylistAdapter.Listener, PlayListView, NewPlaylistFragmentPlayer.Listener {
    /**
     * Created in initRecyclerView and null until initData runs; bindAdapter, showPlaylists and
     * both sort callbacks dereference it.
     */
    private PlaylistAdapter adapter;
    @BindView(R.id.add_play_list)
    RelativeLayout linearAddList;
    @BindView(R.id.linear_back_library)
    LinearLayout linearBackLibrary;
    @BindView(R.id.recycler_view_play_list)
    RecyclerView recyclerView;
    @BindView(R.id.txt_sort_playlist)
    TextView txtSortPlaylist;
    private PlayListPresenter presenter;
    /**
     * Song to place in a playlist; onPlaylistChosen adds it directly, and in mode 2 the add button
     * passes it to the new-playlist fragment.
     */
    public Song song;
    // 2 when the screen was opened to add the song to a playlist
    public int mode;
    /**
     * Cached in initData; navigation and dialogs in the click and playlist callbacks fail with a
     * null pointer if they run before it is set.
     */
    private FragmentActivity activity;
    /**
     * Stores mode and song on the new instance through the setters; nothing else is configured
     * before the fragment is shown.
     */
    public static PlayListFragmentPlayer newInstance(Song song, int mode) {
        PlayListFragmentPlayer fragmentPlayer = new PlayListFragmentPlayer();
        fragmentPlayer.setMode(mode);
        fragmentPlayer.setSong(song);
        return fragmentPlayer;
    }
    @BindView(R.id.relative_background)
    RelativeLayout relativeBackground;
    @BindView(R.id.im_back1)
    ImageView imgBack;
    @BindView(R.id.txt_back_library)
    TextView txtBackLibrary;

    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.image_background)
    ImageView imageView;
    @Override
    public void initData() {
        activity = getActivity();
        initRecyclerView();

    }

    private void initRecyclerView() {
        adapter = new PlaylistAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public Unbinder bindViews(View view) {
        return ButterKnife.bind(this,view);
    }


    public void setMode(int mode){
        this.mode = mode;
    }

    @Override
    public void unbindPresenter() {
        if (presenter != null)
            presenter.detachView();
    }

    /**
     * Adds the fragment inside R.id.container on top of this one rather than replacing it, so this
     * screen stays underneath. The back stack entry lets a back press remove it, and the four
     * animations are for enter, exit, pop enter and pop exit.
     */
    public void showFragment(Fragment fragment, String name) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_from_below_player, R.anim.slide_from_above_player, R.anim.slide_from_below_player
                , R.anim.slide_from_above_player);
        transaction.add(R.id.container,fragment,name);
        transaction.addToBackStack(name);
        transaction.commit();
    }
    /**
     * Hooks up the three clickable views and the adapter callbacks, so it needs both the bound
     * views and the adapter from initData.
     */
    @Override
    public void bindAdapter() {
        linearBackLibrary.setOnClickListener(this);
        linearAddList.setOnClickListener(this);
        txtSortPlaylist.setOnClickListener(this);
        adapter.setListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_playlist_player;
    }

    /**
     * Reuses an existing presenter and reattaches this view on each call, so calling it again
     * after unbindPresenter restores the link.
     */
    @Override
    public void initPresenter() {
        if (presenter == null) {
            presenter = new PlayListPresenter(AppControllerPlayer.getInstance().getMusicLibrary());
        }
        presenter.attachView(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.linear_back_library:
                activity.onBackPressed();
                break;
            case R.id.txt_sort_playlist:
                // The dialog opens at the bottom of the window; picking an option calls
                // onTitleSelected or onArtistSelected.
                CustomDialogSortPlayer dialogSort = new CustomDialogSortPlayer(activity, 1);
                dialogSort.getWindow().getAttributes().gravity = Gravity.BOTTOM;
                dialogSort.getWindow().getAttributes().windowAnimations = R.style.animation_up;
                dialogSort.show();
                dialogSort.setListener(this);
                break;
            case R.id.add_play_list:
                // Mode 2 passes the song on to the new-playlist fragment, and otherwise a null
                // song is passed; both branches use the same tag for the back stack entry.
                if (mode == 2) {
                    showFragment(NewPlaylistFragmentPlayer.newInstance(null, song, this), "TAG_NEW_FRAGMENT");
                } else {
                    showFragment(NewPlaylistFragmentPlayer.newInstance(null, null, this), "TAG_NEW_FRAGMENT");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Saves 0 under KEY_SORT_PLAYLIST, then sorts the rows already in the adapter so the change
     * shows without a reload; showPlaylists reads the same key after every load.
     */
    @Override
    public void onTitleSelected() {
        PlaylistManager
                .getInstance(AppControllerPlayer.getAppContext())
                .defaultPrefs
                .edit()
                .putInt("KEY_SORT_PLAYLIST", 0)
                .apply();
        adapter.sortPlaylists(0);
    }

    /**
     * Same as onTitleSelected but stores and applies 1 for the artist choice.
     */
    @Override
    public void onArtistSelected() {
        PlaylistManager
                .getInstance(AppControllerPlayer.getAppContext())
                .defaultPrefs
                .edit()
                .putInt("KEY_SORT_PLAYLIST", 1)
                .apply();
        adapter.sortPlaylists(1);
    }

    /**
     * Reloads from the library instead of patching the adapter, so the list and its sort come back
     * through showPlaylists.
     */
    @Override
    public void onPlaylistUpdated(Playlist playlist) {
        presenter.loadPlaylists();
    }

    @Override
    public void applyTheme() {
        ThemeHelper.getInstance().tintAccentImage(imgBack, R.drawable.ic_back_red_player);
        ThemeHelper.getInstance().applyDividerColor(view1);
        ThemeHelper.getInstance().applyDividerColor(view2);
        ThemeHelper.getInstance().applyTextColor(txtTitle);
        ThemeHelper.getInstance().applyBackgroundColor(relativeBackground);

        ThemeHelper.getInstance().setTextViewsColor(ThemeHelper.getInstance().getAccentColor(), txtBackLibrary, txtName,
                txtSortPlaylist);
    }

    @Override
    public void loadData() {
         presenter.loadPlaylists();
    }

    @Override
    public void onPlaylistMoreClick(Playlist playlist) {
        // The dialog receives the playlist itself; after a remove or rename the whole list is
        // reloaded so the adapter reflects the change.
        CustomDialogPlaylistPlayer dialogPlaylist = new CustomDialogPlaylistPlayer(getContext(), playlist);
        dialogPlaylist.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        dialogPlaylist.getWindow().getAttributes().windowAnimations = R.style.animation_up;
        dialogPlaylist.show();
        dialogPlaylist.setListener(new CustomDialogPlaylistPlayer.PlaylistActionListener() {
            @Override
            public void onRemove() {
                presenter.loadPlaylists();
            }

            @Override
            public void onRename() {
                presenter.loadPlaylists();
            }
        });
    }

    @Override
    public void onPlaylistOpen(Playlist playlist, int position) {
        // The detail request carries a type string and the playlist as a Serializable; the cast
        // requires the host activity to be MainActivityPlayer.
        Bundle bundle = new Bundle();
        bundle.putString("KEY_POSITION_DETAIL", "TYPE_PLAY_LIST_SONG");
        bundle.putSerializable("KEY_DETAIL_PLAYLIST", playlist);

        assert getActivity() != null;
        ((MainActivityPlayer) activity).showDetail(bundle);
    }

    @Override
    public void showPlaylists(ArrayList<Playlist> playlists) {
        // Sets the list and then reapplies the stored order, falling back to 0 when nothing was
        // saved, so reloads after an add, rename or remove keep the user's sort.
        adapter.setPlaylists(playlists);
        adapter.sortPlaylists(PlaylistManager.getInstance(AppControllerPlayer.getAppContext()).defaultPrefs.getInt("KEY_SORT_PLAYLIST", 0));
    }

    @Override
    public void onPlaylistAdded(String playlistName) {
        // In mode 2 the screen closes and the confirmation names the new playlist; otherwise the
        // list is reloaded so the new playlist appears.
        if (mode == 2) {
            activity.onBackPressed();
            presenter.showAddedPlaylistDialog(playlistName, getContext());
        } else {
            presenter.loadPlaylists();
        }
    }

    public void setSong(Song song) {
        this.song = song;
    }

    @Override
    public void onPlaylistChosen(String key) {
        // The screen closes before the song is added. The confirmation shows the name that
        // addSongToPlaylist returns for the key.
        activity.onBackPressed();
        String playlistName = PlaylistManager.getInstance(getContext()).addSongToPlaylist(song, key);
        // Runs right after the add, so whatever savePlaylists stores already holds the song.
        PlaylistManager.getInstance(getContext()).savePlaylists();
        presenter.showAddedPlaylistDialog(playlistName, getContext());

    }
}
