/*
 * Creates a new playlist or edits an existing one, with a name, a photo and an ordered list of
 * songs. newInstance stores a playlist, an optional song and a callback. loadData then sets mode 2
 * (edit) if a playlist was given and mode 1 (create) if not, and fills the list. Songs come in
 * from AddPlaylistSongDialogPlayer, with loading done by the presenter and returned through
 * showSongs; rows are reordered or removed through SongDragAdapter and ItemTouchHelper. Done saves
 * through PlaylistManager, tells the callback and goes back. initData must run before loadData and
 * bindAdapter, which use the list and adapter it creates.
 */
package com.mivobex.musicapple.os12.ui.playlist_player.newplaylist;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.mivobex.musicapple.os12.AppControllerPlayer;
import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.utils.DialogUtils;
import com.mivobex.musicapple.os12.font.FontCache;
import com.mivobex.musicapple.os12.model.Playlist;
import com.mivobex.musicapple.os12.preferences.PlaylistManager;
import com.mivobex.musicapple.os12.theme.ThemeHelper;
import com.mivobex.musicapple.os12.dialog_player.CustomDialogSelectPhotoPlayer;
import com.mivobex.musicapple.os12.soundcloud_player.model.Song;
import com.mivobex.musicapple.os12.ui.BaseFragment;
import com.mivobex.musicapple.os12.ui.touch.DragStartListener;
import com.mivobex.musicapple.os12.ui.touchhelper.ItemTouchCallback;
import com.mivobex.musicapple.os12.ui.playlist_player.newplaylist.adapter.SongDragAdapter;
import com.mivobex.musicapple.os12.ui.playlist_player.newplaylist.dialog.AddPlaylistSongDialogPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

public class NewPlaylistFragmentPlayer extends BaseFragment implements View.OnClickListener, CustomDialogSelectPhotoPlayer.PhotoSourceListener, DragStartListener, SongDragAdapter.DragListener, NewPlaylistView, AddPlaylistSongDialogPlayer.SongsCallback {

    @BindView(R.id.txt_cancel)
    TextView txtCancel;
    @BindView(R.id.txt_done)
    TextView txtDone;
    @BindView(R.id.im_playlist)
    ImageView imgPlaylist;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.ll_add_song)
    LinearLayout linearAddSong;
    @BindView(R.id.lv_song_added)
    RecyclerView recyclerView;
    @BindView(R.id.relative_background_new_playlist)
    RelativeLayout relativeBackground;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.view)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.txt_add_song)
    TextView txtAddSong;
    @BindView(R.id.image_background)
    ImageView imageView;
    private SongDragAdapter songAdapter;
    private ItemTouchHelper itemTouchHelper;
    /**
     * Holds either a content URI string from the gallery or a file path from the camera. If no
     * photo is chosen it stays null and is saved as null.
     */
    private String photoPath;
    /**
     * 1 means create and 2 means edit. It is set only in loadData and read when Done is tapped.
     */
    private int mode;
    /**
     * Optional song that is put first in the list on load, so a new playlist can start with it.
     */
    private Song song;
    private Playlist playlist;
    private Listener callback;
    private NewPlaylistPresenter presenter;
    /**
     * The adapter shows this same instance and Done saves it, so every change to it needs an
     * adapter notify.
     */
    private ArrayList<Song> songs;
    private FragmentActivity activity;
    private AddPlaylistSongDialogPlayer addSongDialog;

    /**
     * playlist and song may each be null, and a null playlist means a new one is created. callback
     * is used when Done is tapped.
     */
    public static NewPlaylistFragmentPlayer newInstance(Playlist playlist, Song song, Listener callback) {
        NewPlaylistFragmentPlayer newPlaylistFragment = new NewPlaylistFragmentPlayer();
        newPlaylistFragment.setPlaylist(playlist);
        newPlaylistFragment.setSong(song);
        newPlaylistFragment.setCallback(callback);
        return newPlaylistFragment;
    }

    /**
     * The adapter is built over the songs instance just created, with this fragment as its
     * drag-start listener, so onStartDrag can pass a row to itemTouchHelper.
     */
    private void setupRecyclerView() {
        songs = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        songAdapter = new SongDragAdapter(songs, this);
        recyclerView.setAdapter(songAdapter);
        recyclerView.setHasFixedSize(true);
        ItemTouchCallback callback = new ItemTouchCallback(songAdapter, true, true);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    private void showPhotoDialog() {
        CustomDialogSelectPhotoPlayer customDialog = new CustomDialogSelectPhotoPlayer(activity, this);
        // The window attributes are set before show, so the dialog opens at the bottom with the
        // animation_up style.
        customDialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        customDialog.getWindow().getAttributes().windowAnimations = R.style.animation_up;
        customDialog.show();
    }

    @Override
    public Unbinder bindViews(View rootView) {
        return ButterKnife.bind(this, rootView);
    }

    @Override
    public void removeSong(int position) {
        // The removal animates at once, then refreshSongsDelayed rebinds every row 500 ms later.
        songs.remove(position);
        songAdapter.notifyItemRemoved(position);
        refreshSongsDelayed();
    }

    @Override
    public void moveSong(int fromPosition, int toPosition) {
        // Removing and then inserting moves one row, e.g. moving from 2 to 0 turns [a,b,c] into
        // [c,a,b].
        Song song = songs.remove(fromPosition);
        songs.add(toPosition, song);
        songAdapter.notifyItemMoved(fromPosition, toPosition);
        refreshSongsDelayed();
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    public void setPlaylist(Playlist playlist) {
        this.playlist = playlist;
    }

    public void setSong(Song song) {
        this.song = song;
    }

    public void setCallback(Listener callback) {
        this.callback = callback;
    }

    @Override
    public void showSongs(ArrayList<Song> songs) {
        // The songs go to the dialog most recently built in onClick.
        addSongDialog.setSongs(songs);
    }

    @Override
    public void onChoosePhotoSelected() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Request code 202 sends the result to the gallery branch of onActivityResult.
            startActivityForResult(intent, 202);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismissSong(int position) {
        // Same as removeSong but without the delayed full redraw.
        songs.remove(position);
        songAdapter.notifyItemRemoved(position);
    }

    @Override
    public void onSongsConfirmed(ArrayList<Song> songs) {
        // A null list is ignored. Songs are appended without checks, so a song already listed can
        // appear twice.
        if (songs != null) {
            this.songs.addAll(songs);
            songAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initData() {
        activity = getActivity();
        edtName.setTypeface(FontCache.loadTypeface(getContext(), "ios_11_medium.ttf"));
        setupRecyclerView();
    }

    @Override
    public void unbindPresenter() {
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void applyTheme() {
        edtName.setTextColor(ThemeHelper.getInstance().getTextColor());
        ThemeHelper.getInstance().applyBackgroundColor(relativeBackground);
        ThemeHelper.getInstance().applyTextColor(txtTitle);
        ThemeHelper.getInstance().setViewsBackgroundColor(ThemeHelper.getInstance().getDividerColor(), view1, view2);
        ThemeHelper.getInstance().setTextViewsColor(ThemeHelper.getInstance().getAccentColor(), txtCancel, txtDone, txtAddSong);
    }

    @Override
    public void loadData() {
        // If both a song and a playlist were given, the single song comes first and the playlist's
        // songs follow it.
        if (song != null) {
            ArrayList<Song> arraySongs = new ArrayList<>();
            arraySongs.add(song);
            onSongsConfirmed(arraySongs);
        }
        if (playlist != null) {
            mode = 2;
            // The playlist's songs go through onSongsConfirmed, so a null list leaves the list
            // empty.
            onSongsConfirmed(playlist.getSongs());
            edtName.setText(playlist.getName());
            photoPath = playlist.getPhotoPath();
            Glide.with(this).load(photoPath).error(R.drawable.ic_error_song_player).override(200, 200).into(imgPlaylist);
        } else {
            mode = 1;
        }
    }

    @Override
    public void bindAdapter() {
        imgPlaylist.setOnClickListener(this);
        txtCancel.setOnClickListener(this);
        txtDone.setOnClickListener(this);
        linearAddSong.setOnClickListener(this);
        songAdapter.setListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_playlist_player;
    }

    @Override
    public void initPresenter() {
        // The presenter is created once and attached again on each call; unbindPresenter detaches
        // it.
        if (presenter == null) {
            presenter = new NewPlaylistPresenter(AppControllerPlayer.getInstance().getMusicLibrary());
        }
        presenter.attachView(this);
    }

    /**
     * Starts the camera with a file in external storage named from a random number, e.g.
     * 417Pic.jpg; a name already taken, such as another playlist's photo, moves on to the next
     * number. photoPath is set before the result so code 203 can load it.
     */
    @Override
    public void onTakePhotoSelected() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            int n = new Random().nextInt(1000);
            File photoFile = new File(Environment.getExternalStorageDirectory(), n + "Pic.jpg");
            while (photoFile.exists()) {
                photoFile = new File(Environment.getExternalStorageDirectory(), ++n + "Pic.jpg");
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            photoPath = photoFile.getPath();
            startActivityForResult(intent, 203);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refreshSongsDelayed() {
        // new Handler() uses the looper of the calling thread, so this must be called from the UI
        // thread for the redraw to run there.
        new Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        songAdapter.notifyDataSetChanged();
                    }
                },
                500);
    }

    @Override
    public void onLoadRequested() {
        // The result arrives later through showSongs.
        presenter.loadSongs();
    }

    /**
     * Code 202 takes the picked image's URI. Code 203 keeps the path set in onTakePhotoSelected.
     * Any other code, or a result that is not OK, returns before the image is loaded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 202:
                if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                    photoPath = data.getData().toString();
                } else return;
                break;
            case 203:
                if (resultCode == Activity.RESULT_OK)
                    break;
                else return;
            default:
                return;
        }

        // Both a gallery URI and a camera file path are loaded by Glide at 300x300, with the error
        // drawable if loading fails.
        Glide.with(getContext()).load(photoPath).error(R.drawable.ic_error_song_large).override(300, 300).into(imgPlaylist);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_playlist:
                showPhotoDialog();
                break;
            case R.id.txt_cancel:
                activity.onBackPressed();
                break;
            case R.id.txt_done:
                // An empty name stops here with a toast. A name made only of spaces still passes.
                if (edtName.getText().toString().equals("")) {
                    Toast.makeText(getContext(), "Input Playlist Name", Toast.LENGTH_SHORT).show();
                    return;
                }
                DialogUtils.hideKeyboard(activity);
                if (mode == 1) {
                    // The new playlist gets a fresh key from DialogUtils.generateKey, and the
                    // songs list is passed as it is.
                    Playlist newPlaylist = new Playlist(photoPath, edtName.getText().toString(), songs, DialogUtils.generateKey());
                    PlaylistManager.getInstance(AppControllerPlayer.getAppContext()).addPlaylist(newPlaylist);
                    // savePlaylists is called after each add or replace, before the callback runs.
                    PlaylistManager.getInstance(AppControllerPlayer.getAppContext()).savePlaylists();
                    callback.onPlaylistAdded(edtName.getText().toString());
                } else {
                    // Editing keeps the original key, so replacePlaylist can find the stored entry
                    // by that key and overwrite it.
                    Playlist playlist = new Playlist(photoPath, edtName.getText().toString(), songs, this.playlist.getKey());
                    PlaylistManager.getInstance(AppControllerPlayer.getAppContext()).replacePlaylist(playlist, this.playlist.getKey());
                    PlaylistManager.getInstance(AppControllerPlayer.getAppContext()).savePlaylists();
                    callback.onPlaylistUpdated(playlist);
                }
                // Both branches then leave the screen with a back press.
                activity.onBackPressed();
                break;
            case R.id.ll_add_song:
                // A new dialog is built on each click. showSongs writes into this field.
                addSongDialog = new AddPlaylistSongDialogPlayer(activity, this);
                addSongDialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
                addSongDialog.getWindow().getAttributes().windowAnimations = R.style.animation_up;
                addSongDialog.show();
                break;
            default:
                break;
        }
    }

    public interface Listener {
        void onPlaylistUpdated(Playlist playlist);

        void onPlaylistAdded(String playlistName);
    }
}
