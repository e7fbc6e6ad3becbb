/*
 * Shows the songs of one folder, artist, album or playlist, chosen by the "KEY_POSITION_DETAIL"
 * argument, as a header plus a list. initData picks one loader, which reads the matching
 * serialized model from the arguments and builds a source key from a type prefix plus the path, id
 * or playlist key. The loader then creates a DetailAdapter with that key and either shows the
 * folder's songs at once or asks DetailPresenterPlayer to load them. The presenter answers through
 * showSongs, which refreshes both the songs field and the adapter. The play and shuffle buttons
 * start playback from that field. The song options dialog records a key and a position so
 * onDeleteFinished can reload the right source.
 */
package com.mivobex.musicapple.os12.ui.detail_player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.mivobex.musicapple.os12.AppControllerPlayer;
import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.utils.DialogUtils;
import com.mivobex.musicapple.os12.utils.ImageLoader;
import com.mivobex.musicapple.os12.model.Album;
import com.mivobex.musicapple.os12.model.AlbumInfo;
import com.mivobex.musicapple.os12.model.Artist;
import com.mivobex.musicapple.os12.model.Playlist;
import com.mivobex.musicapple.os12.preferences.PlaylistManager;
import com.mivobex.musicapple.os12.theme.ThemeHelper;
import com.mivobex.musicapple.os12.dialog_player.CustomDialogBlurSongPlayer;
import com.mivobex.musicapple.os12.dialog_player.CustomDialogDeletePlayer;
import com.mivobex.musicapple.os12.service_player.ServiceMediaPlayer;
import com.mivobex.musicapple.os12.soundcloud_player.model.Song;
import com.mivobex.musicapple.os12.ui.BaseFragment;
import com.mivobex.musicapple.os12.ui.detail.adapter.DetailAdapter;
import com.mivobex.musicapple.os12.ui.main_player.MainActivityPlayer;
import com.mivobex.musicapple.os12.ui.playlist_player.home.PlayListFragmentPlayer;
import com.mivobex.musicapple.os12.ui.playlist_player.newplaylist.NewPlaylistFragmentPlayer;

import java.util.ArrayList;
import java.util.Random;

public class DetailFragmentPlayer extends BaseFragment implements View.OnClickListener, CustomDialogBlurSongPlayer.SongActionListener, CustomDialogDeletePlayer.DeleteCallback, DetailAdapter.OnSongOptionsListener, DetailViewPlayer, NewPlaylistFragmentPlayer.Listener {

    public static String TAG_FRAGMENT_DETAIL = "TAG_FRAGMENT_DETAIL";
    /**
     * Filled in by DetailFragmentPlayer_ViewBinding when bindViews runs; every bound field is null
     * before binding and again after unbind.
     */
    @BindView(R.id.recycler_detail_album_artist)
    RecyclerView recyclerView;
    @BindView(R.id.linear_back_library)
    RelativeLayout linearBackLibrary;
    @BindView(R.id.img_song_play)
    ImageView imgAlbum;
    @BindView(R.id.txt_name_play)
    TextView txtName;
    @BindView(R.id.txt_artist_play)
    TextView txtArtists;
    @BindView(R.id.txt_album_play)
    TextView txtAlbum;
    @BindView(R.id.linear_play)
    LinearLayout linearPlay;
    @BindView(R.id.linear_shuffle)
    LinearLayout linearShuffle;
    @BindView(R.id.txt_edit)
    TextView txtEdit;
    @BindView(R.id.txt_back_library)
    TextView txtBackName;
    @BindView(R.id.linear_shuffle_background)
    LinearLayout linearShuffleBackground;
    @BindView(R.id.linear_play_background)
    LinearLayout linearPlayBackground;
    @BindView(R.id.relative_background_detail)
    RelativeLayout relativeBackground;
    @BindView(R.id.im_back1)
    ImageView imgBack;
    @BindView(R.id.txt_play)
    TextView txtPlay;
    @BindView(R.id.txt_shuffle)
    TextView txtShuffle;
    @BindView(R.id.img_play)
    ImageView imgPlay;
    @BindView(R.id.img_shuffle)
    ImageView imgShuffle;
    @BindView(R.id.view)
    View viewLineTop;
    @BindView(R.id.view2)
    View viewLineBottom;
    @BindView(R.id.image_background)
    ImageView imageView;

    private DetailAdapter adapter;
    /**
     * Holds its own copy of the last non-null list given to showSongs; play and shuffle index into
     * it, not into the adapter.
     */
    private ArrayList<Song> songs;
    private Bundle arguments;
    private AlbumInfo folder;
    private Album album;
    private String detailType;
    private Artist artist;
    private Playlist playlist;
    /**
     * Only the key for the current detailType is ever set; the other three stay null, so the
     * equals checks in onDeleteFinished never match them.
     */
    private String folderKey,artistKey,albumKey,playlistKey;
    /**
     * Remembered when a song's options dialog opens, because the delete callback arrives later and
     * carries neither value.
     */
    private String dialogKey;
    private int dialogPosition;
    private FragmentActivity activity;
    private DetailPresenterPlayer presenter;

    /**
     * The bundle must carry "KEY_POSITION_DETAIL" and the serialized model for that type, since
     * initData and the loaders read both.
     */
    public static DetailFragmentPlayer newInstance(Bundle args) {

        DetailFragmentPlayer fragment = new DetailFragmentPlayer();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The key is the bare type from detailType. The key passed on is the per-item key built in
     * the load method, so playback is tagged with the specific source. Position must be a valid
     * index into songs.
     */
    private void playSongAt(String key, int position) {
        // Any type other than album, artist or playlist is treated as a folder
        switch (key){
            default:
                playerListener.onPlaySong(songs.get(position),position,folderKey,-1,songs);
                break;
            case "TYPE_ARTIST_SONG":
                playerListener.onPlaySong(songs.get(position),position,artistKey,-1,songs);
                break;
            case "TYPE_ALBUM_SONG":
                playerListener.onPlaySong(songs.get(position),position,albumKey,-1,songs);
                break;
            case "TYPE_PLAY_LIST_SONG":
                playerListener.onPlaySong(songs.get(position),position,playlistKey,-1,songs);
                break;
        }
    }


    @SuppressLint("SetTextI18n")
    private void loadFolderSongs() {
        folder = (AlbumInfo) arguments.getSerializable("KEY_DETAIL_FOLDERS");
        assert folder != null;
        folderKey = "TYPE_FOLDER_SONG" + folder.getPath();
        adapter = new DetailAdapter(folderKey);
        recyclerView.setAdapter(adapter);
        // Must run after the adapter is created, because showSongs writes straight into it.
        showSongs(folder.getSongs());
        txtBackName.setText(getResources().getString(R.string.folders));
        txtName.setText(folder.getTitle());
        txtArtists.setVisibility(View.GONE);
        Glide.with(getContext()).load(R.drawable.ic_error_song_large).into(imgAlbum);
        // The count comes from the list size, so a folder with 12 songs shows "12 songs".
        txtAlbum.setText(folder.getSongs().size() + " songs");
    }

    @SuppressLint("SetTextI18n")
    private void loadPlaylistSongs() {
        playlist = (Playlist) arguments.getSerializable("KEY_DETAIL_PLAYLIST");
        assert playlist != null;
        playlistKey = "TYPE_PLAY_LIST_SONG" + playlist.getKey();
        adapter = new DetailAdapter(playlistKey);
        // This presenter call reaches showSongs before it returns, so the adapter must already
        // exist on the line above.
        presenter.loadPlaylistSongs(playlist);
        recyclerView.setAdapter(adapter);
        showPlaylistHeader(playlist);
        txtEdit.setVisibility(View.VISIBLE);
        txtBackName.setText(getResources().getString(R.string.play_list));
    }

    @SuppressLint("SetTextI18n")
    private void loadArtistSongs() {
        artist = (Artist) arguments.getSerializable("KEY_DETAIL_ARTIST");
        assert artist != null;
        artistKey = "TYPE_ARTIST_SONG" + artist.getId();
        adapter = new DetailAdapter(artistKey);
        // The songs reach the screen through showSongs when the Single succeeds; until then songs
        // is empty, so play and shuffle return early.
        presenter.loadSongsByArtist(artist.getId());
        recyclerView.setAdapter(adapter);
        ImageLoader.loadImage(getContext(), artist.getImageUrl(), artist.getName(), imgAlbum, R.drawable.ic_artist_error_large_player);
        txtBackName.setText(getResources().getString(R.string.artists));
        txtName.setText(artist.getName());
        txtArtists.setText(artist.getAlbumCount() + " albums");
        txtAlbum.setText(artist.getSongCount() + " songs");
    }

    @SuppressLint("SetTextI18n")
    private void loadAlbumSongs() {
        album = (Album) arguments.getSerializable("KEY_DETAIL_ALBUM");
        assert album != null;
        albumKey = "TYPE_ALBUM_SONG" + album.getId();
        adapter = new DetailAdapter(albumKey);
        presenter.loadSongsByAlbum(album.getId());
        recyclerView.setAdapter(adapter);
        ImageLoader.loadImage(getContext(), album.getArtworkUrl(), album.getArtistName(), imgAlbum, R.drawable.ic_error_album_player);
        txtBackName.setText(getResources().getString(R.string.albums));
        txtName.setText(album.getTitle());
        txtArtists.setText(album.getArtistName());
        txtAlbum.setText(album.getSongCount() + " songs");
    }


    @Override
    public Unbinder bindViews(View rootView) {
        return ButterKnife.bind(this, rootView);
    }

    /**
     * Adds the fragment over R.id.container instead of replacing it, so this screen stays
     * underneath; the back-stack entry lets back navigation remove it again.
     */
    public void showFragment(Fragment fragment, String tag) {
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_from_below_player, R.anim.slide_from_above_player, R.anim.slide_from_below_player, R.anim.slide_from_above_player);
        fragmentTransaction.add(R.id.container, fragment, tag);
        fragmentTransaction.addToBackStack(tag);
        fragmentTransaction.commit();
    }

    @SuppressLint("SetTextI18n")
    public void showPlaylistHeader(Playlist playlist) {
        txtName.setText(playlist.getName());
        txtArtists.setVisibility(View.GONE);
        Glide.with(getContext()).load(playlist.getPhotoPath()).error(R.drawable.ic_error_song_large).into(imgAlbum);
        txtAlbum.setText(playlist.getSongs().size() + " songs");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_detail_player;
    }

    @Override
    public void bindAdapter() {
        linearBackLibrary.setOnClickListener(this);
        linearPlay.setOnClickListener(this);
        linearShuffle.setOnClickListener(this);
        txtEdit.setOnClickListener(this);
    }

    /**
     * songs must be created before any load method runs, because play and shuffle read it. The load
     * methods call presenter, so initPresenter must run first. If detailType is null, no adapter
     * is created and nothing is loaded.
     */
    @Override
    public void initData() {
        activity = getActivity();
        songs = new ArrayList<>();
        arguments = getArguments();
        detailType = arguments.getString("KEY_POSITION_DETAIL");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        if (detailType != null) {
            switch (detailType) {
                default:
                    loadFolderSongs();
                    break;
                case "TYPE_ARTIST_SONG":
                    loadArtistSongs();
                    break;
                case "TYPE_ALBUM_SONG":
                    loadAlbumSongs();
                    break;
                case "TYPE_PLAY_LIST_SONG":
                    loadPlaylistSongs();
                    break;
            }

            // Rows in the list start playback through the same playerListener that the play
            // buttons use.
            adapter.setPlaybackListener(playerListener);
        }
        if (adapter != null) {
            adapter.setListener(this);
        }
    }

    @Override
    public void initPresenter() {
        if (presenter == null) {
            presenter = new DetailPresenterPlayer(AppControllerPlayer.getInstance().getMusicLibrary());
        }
        presenter.attachView(this);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void applyTheme() {
        ThemeHelper.getInstance().tintAccentImage(imgBack, R.drawable.ic_back_red_player);
        ThemeHelper.getInstance().tintAccentImage(imgPlay, R.drawable.ic_play_red_player);
        ThemeHelper.getInstance().tintAccentImage(imgShuffle, R.drawable.ic_not_shuffle_player);
        ThemeHelper.getInstance().applyBackgroundDrawable(linearPlayBackground, R.drawable.custom_background_button_white_player, ThemeHelper.getInstance().getPanelColor());
        ThemeHelper.getInstance().applyBackgroundDrawable(linearShuffleBackground, R.drawable.custom_background_button_white_player, ThemeHelper.getInstance().getPanelColor());
        ThemeHelper.getInstance().setViewsBackgroundColor(ThemeHelper.getInstance().getDividerColor(), new View[]{viewLineBottom, viewLineTop});
        ThemeHelper.getInstance().applyTextColor(txtName);
        ThemeHelper.getInstance().applyBackgroundColor(relativeBackground);
        ThemeHelper.getInstance().setTextViewsColor(ThemeHelper.getInstance().getAccentColor(), new TextView[]{txtPlay, txtShuffle,txtArtists,txtBackName,txtEdit});
    }


    @Override
    public void onAddToPlaylist(Song song) {
        ((MainActivityPlayer) activity).onAddToPlaylist(song);
    }

    @Override
    public void onPlayNext(Song song) {
        ((MainActivityPlayer) activity).onPlayNext(song);
    }

    @Override
    public void onPlayLater(Song song) {
        ((MainActivityPlayer) activity).onPlayLater(song);
    }

    @Override
    public void onDeleteFinished(String dataSong, boolean success) {
        if (dialogKey.equals(albumKey)){
            AppControllerPlayer.getInstance().getMusicLibrary().setAlbums(null);
            presenter.loadSongsByAlbum(album.getId());
        }else if (dialogKey.equals(folderKey)){
            folder.getSongs().remove(dialogPosition);
            showSongs(folder.getSongs());
        }else if (dialogKey.equals(artistKey)){
            AppControllerPlayer.getInstance().getMusicLibrary().setArtists(null);
            presenter.loadSongsByArtist(artist.getId());
        }else {
            presenter.loadPlaylistSongs(playlist);
        }

    }

    @Override
    public void showSongDialog(Song song, String key,int position) {
        dialogPosition = position;
        dialogKey = key;
        DialogUtils.hideKeyboard(activity);
        CustomDialogBlurSongPlayer dialogFragment = CustomDialogBlurSongPlayer.newInstance(song);
        dialogFragment.setListener(this);
        dialogFragment.setDeleteCallback(this);
        dialogFragment.show(activity.getSupportFragmentManager(), "blur_fragment_song");
    }

    @Override
    public void unbindPresenter() {
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void showSongs(ArrayList<Song> songList) {
        if (songList != null) {
            songs = new ArrayList<>(songList);
            adapter.setSongs(songList);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_back_library:
                activity.onBackPressed();
                return;
            case R.id.linear_shuffle:
                Random random = new Random();
                // Checked before nextInt, since nextInt(0) throws; with 5 songs, the index is
                // drawn from 0 to 4.
                if (songs == null || songs.size() == 0) return;
                int position = random.nextInt(songs.size());
                playSongAt(detailType,position);
                // Set only after playback has started with the random song.
                ServiceMediaPlayer.shuffleMode = 3;
                break;
            case R.id.linear_play:
                if (songs == null || songs.size() == 0) return;
                // Always starts at the first song and passes detailType itself as the key.
                playerListener.onPlaySong(songs.get(0), 0,detailType,-1, songs);
                break;
            case R.id.txt_edit:
                // Passing this as the listener makes a saved edit come back through
                // onPlaylistUpdated.
                showFragment(NewPlaylistFragmentPlayer.newInstance(playlist,null,this),"TAG_NEW_FRAGMENT");
                return;
            default:
                return;
        }
        // Persist the shuffle mode once playback has been started
        PlaylistManager.getInstance(AppControllerPlayer.getInstance()).defaultPrefs.edit().putInt("KEY_SHUFFLE", ServiceMediaPlayer.shuffleMode).apply();
    }

    @Override
    public void onPlaylistAdded(String playlistName) {
    }

    @Override
    public void onPlaylistUpdated(Playlist playlist) {
        this.playlist = playlist;
        presenter.loadPlaylistSongs(playlist);
        showPlaylistHeader(playlist);
        ((PlayListFragmentPlayer) activity.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_PLAYLIST")).onPlaylistUpdated(playlist);
    }
}
