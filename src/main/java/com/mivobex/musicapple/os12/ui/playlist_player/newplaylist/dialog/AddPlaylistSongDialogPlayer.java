/*
 * A dialog that lets the user pick songs to add to a playlist. The constructor sets the layout,
 * binds the views with ButterKnife, applies the theme, and builds the list. It then calls
 * onLoadRequested so the caller can supply songs through setSongs, and finally registers the click
 * listeners. Each tap in the SongAddAdapter comes back through onSongChosen into toggleSong, which
 * keeps two parallel lists, the selected songs and their positions, and updates the count label.
 * Done hands the selected songs to onSongsConfirmed and closes the dialog, back only closes it,
 * and closing resets the chosen flag on every selected song.
 */
package com.mivobex.musicapple.os12.ui.playlist_player.newplaylist.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.soundcloud_player.model.Song;
import com.mivobex.musicapple.os12.theme.ThemeHelper;
import com.mivobex.musicapple.os12.ui.playlist_player.newplaylist.adapter.SongAddAdapter;

import java.util.ArrayList;

public class AddPlaylistSongDialogPlayer extends Dialog implements View.OnClickListener,
        SongAddAdapter.SongChooseListener {

    @BindView(R.id.list_song)
    RecyclerView listSong;
    @BindView(R.id.relative_background_song)
    RelativeLayout relativeBackGroundSong;
    @BindView(R.id.linear_back_library)
    LinearLayout linearBackLibrary;
    @BindView(R.id.txt_back_library)
    TextView txtBackLibrary;
    @BindView(R.id.txtSort)
    TextView txtDone;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.im_back1)
    ImageView imgBack;
    @BindView(R.id.image_background)
    ImageView imageView;
    @BindView(R.id.txt_number_song_add)
    TextView txtNumberSongAdd;
    private SongAddAdapter songAdapter;

    /**
     * selectedSongs and selectedPositions are parallel: index i in one matches index i in the
     * other, and each add or remove touches both.
     */
    private ArrayList<Song> selectedSongs;
    private ArrayList<Integer> selectedPositions;

    private SongsCallback callback;

    /**
     * The order of steps matters: views exist only after setContentView, ButterKnife.bind fills
     * the fields, and setupList must create songAdapter before setupListeners uses it.
     */
    public AddPlaylistSongDialogPlayer(Context context, SongsCallback callback) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_add_songs_player);

        this.callback = callback;

        ButterKnife.bind(this);

        applyStyles();

        setupList();

        setupListeners();

    }

    private void applyStyles() {
        ThemeHelper.getInstance().applyBackgroundColor(relativeBackGroundSong);
        ThemeHelper.getInstance().tintAccentImage(imgBack, R.drawable.ic_back_red_player);
        ThemeHelper.getInstance().applyTextColor(txtTitle);
        ThemeHelper.getInstance().applyTextColor(txtNumberSongAdd);
        ThemeHelper.getInstance()
                .setTextViewsColor(ThemeHelper.getInstance().getAccentColor(), new TextView[]{
                        txtDone, txtBackLibrary});
    }

    private void setupListeners() {
        linearBackLibrary.setOnClickListener(this);
        // The dialog registers itself, so every row tap lands in onSongChosen.
        songAdapter.setListener(this);
        txtDone.setOnClickListener(this);
    }

    // Removes the position from the selection if present, otherwise adds it
    @SuppressLint("SetTextI18n")
    private void toggleSong(Song song, int position) {
        // With no selection yet, the position is added straight away without searching.
        if (selectedPositions.size() != 0) {
            boolean found = false;
            for (int i = 0; i < selectedPositions.size(); i++) {
                // position is an int, so the Integer is unboxed and compared by value.
                if (selectedPositions.get(i) == position) {
                    // remove(i) takes an int index here, so it removes by index rather than by
                    // value, keeping both lists aligned.
                    selectedPositions.remove(i);
                    selectedSongs.remove(i);
                    found = true;
                    break;
                }
            }
            // Tapping the same row twice removes it; for example, taps at 2, 5, 2 leave only 5.
            if (!found) {
                selectedPositions.add(position);
                selectedSongs.add(song);
            }
        } else {
            selectedPositions.add(position);
            selectedSongs.add(song);
        }
        // Shows the count followed by the songs_add string; for example, three selected songs
        // produce "3 " plus that text.
        txtNumberSongAdd.setText(
                selectedPositions.size() + " " + getContext().getResources().getString(R.string.songs_add));
    }

    private void setupList() {
        selectedSongs = new ArrayList<>();
        selectedPositions = new ArrayList<>();
        songAdapter = new SongAddAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());

        listSong.setLayoutManager(manager);
        listSong.setAdapter(songAdapter);

        // Runs during construction, before the row listener is registered, so the caller may call
        // setSongs right away.
        callback.onLoadRequested();
    }

    @Override
    public void onSongChosen(Song song, int position) {
        toggleSong(song, position);
    }

    public void setSongs(ArrayList<Song> songs) {
        songAdapter.setSongs(songs);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clears the flags the adapter set, so the same Song objects do not stay marked after the
        // dialog closes.
        for(int i = 0; i < selectedSongs.size(); i++){
            selectedSongs.get(i).setChoose(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_back_library: {
                dismiss();
                break;
            }
            case R.id.txtSort: {
                // Passes the dialog's own list, not a copy, and its songs are still marked chosen
                // until dismiss runs.
                callback.onSongsConfirmed(selectedSongs);
                dismiss();
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent window background and full-width, content-height layout are set in
        // onCreate, once the window is being created.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public interface SongsCallback {
        void onSongsConfirmed(ArrayList<Song> songs);

        void onLoadRequested();
    }

}
