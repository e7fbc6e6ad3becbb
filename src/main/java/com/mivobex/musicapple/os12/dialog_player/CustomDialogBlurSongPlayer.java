/*
 * Shows one song's title, artist or album and artwork in a blurred dialog fragment, with actions
 * to share, play next, play later, add to a playlist or remove it. newInstance stores the song.
 * onCreateDialog then inflates and binds the layout, fills it through populateSongInfo (which also
 * installs the click handlers) and tints it through applyTheme. The play and playlist taps hand
 * the song to the SongActionListener, and the remove tap opens a CustomDialogDeletePlayer carrying
 * the stored DeleteCallback; each of the five actions dismisses this dialog afterwards. The
 * listener is called without a null check, so setListener must run before those rows can be
 * tapped.
 */
package com.mivobex.musicapple.os12.dialog_player;

import a.a.a.a.e;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.utils.DialogUtils;
import com.mivobex.musicapple.os12.utils.ImageLoader;
import com.mivobex.musicapple.os12.utils.ShareUtils;
import com.mivobex.musicapple.os12.soundcloud_player.model.Song;
import com.mivobex.musicapple.os12.theme.ThemeHelper;

public class CustomDialogBlurSongPlayer extends e {
    @BindView(R.id.txt_name_play)
    TextView txtNameSong;
    @BindView(R.id.txt_artist_play)
    TextView txtArtistPlay;
    @BindView(R.id.txt_album_play)
    TextView txtAlbumPlay;
    @BindView(R.id.img_remove)
    ImageView imgRemove;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.img_play_next)
    ImageView imgPlayNext;
    @BindView(R.id.img_later)
    ImageView imgLater;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.img_song_play)
    ImageView imgSong;
    @BindView(R.id.relative_add_share_song)
    RelativeLayout relativeShareSong;
    @BindView(R.id.relative_remove)
    RelativeLayout relativeRemove;
    @BindView(R.id.relative_play_next)
    RelativeLayout relativePlayNext;
    @BindView(R.id.relative_play_later)
    RelativeLayout relativePlayLater;
    @BindView(R.id.relative_add_playlist)
    RelativeLayout relativeAddPlaylist;
    @BindView(R.id.relative_background_blur)
    RelativeLayout relativeBackgroundBlur;
    @BindView(R.id.txt_remove)
    TextView txtRemove;
    @BindView(R.id.txt_add)
    TextView txtAdd;
    @BindView(R.id.txt_play_next)
    TextView txtPlayNext;
    @BindView(R.id.txt_later)
    TextView txtLater;
    @BindView(R.id.txt_share)
    TextView txtShare;

    /**
     * Captured in onCreateDialog and used as the context for sharing and for the delete dialog.
     */
    private FragmentActivity activity;
    private Song song;
    private SongActionListener listener;
    /**
     * Not used here except to be passed on to the delete dialog opened by the remove row.
     */
    private CustomDialogDeletePlayer.DeleteCallback deleteCallback;

    /**
     * Each method receives the dialog's current song, and the dialog dismisses itself right after
     * the call returns.
     */
    public interface SongActionListener {

        void onAddToPlaylist(Song song);

        void onPlayNext(Song song);

        void onPlayLater(Song song);
    }

    /**
     * The song is kept in a field rather than in fragment arguments, which is why onCreate has to
     * handle a null song.
     */
    public static CustomDialogBlurSongPlayer newInstance(Song song) {
        final CustomDialogBlurSongPlayer fragment = new CustomDialogBlurSongPlayer();
        fragment.setSong(song);
        return fragment;
    }

    /**
     * Colors the artist line and all five action labels with the accent color and loads each
     * action icon tinted the same way; the title and album lines keep the layout's colors.
     */
    private void applyTheme() {
        ThemeHelper.getInstance().setTextViewsColor(ThemeHelper.getInstance().getAccentColor(), txtArtistPlay, txtRemove, txtAdd
                , txtPlayNext, txtLater, txtShare);
        ThemeHelper.getInstance().tintAccentImage(imgRemove, R.drawable.ic_delete_player);
        ThemeHelper.getInstance().tintAccentImage(imgAdd, R.drawable.ic_add_playlist_player);
        ThemeHelper.getInstance().tintAccentImage(imgPlayNext, R.drawable.play_next_player);
        ThemeHelper.getInstance().tintAccentImage(imgLater, R.drawable.play_later_player);
        ThemeHelper.getInstance().tintAccentImage(imgShare, R.drawable.ic_share_player);
    }


    private void setClickListeners() {

        relativeShareSong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A song with a user and a permalink is shared as text, made of the title, a
                // newline and the link; any other song is shared as the file named by getDataSong.
                if (song.user != null && song.user.permalink_url != null){
                    ShareUtils.shareText(activity, song.getTitle(), song.getTitle() + "\n" + song.user.permalink_url);
                }else{
                    ShareUtils.shareFile(activity, song.getDataSong(),song.getTitle());
                }
                dismiss();
            }
        });


        relativePlayNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialogBlurSongPlayer.this.listener.onPlayNext(song);
                CustomDialogBlurSongPlayer.this.dismiss();
            }
        });

        relativePlayLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialogBlurSongPlayer.this.listener.onPlayLater(song);
                CustomDialogBlurSongPlayer.this.dismiss();
            }
        });

        relativeAddPlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialogBlurSongPlayer.this.listener.onAddToPlaylist(song);
                CustomDialogBlurSongPlayer.this.dismiss();
            }
        });


        relativeRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete dialog is built on the activity rather than inside this fragment, so
                // it stays up after the dismiss below; it opens at the bottom of the screen with
                // the upward animation.
                CustomDialogDeletePlayer customDialogDeletePlayer = new CustomDialogDeletePlayer(activity, song.getDataSong(), song.getId());
                customDialogDeletePlayer.getWindow().getAttributes().gravity = Gravity.BOTTOM;
                customDialogDeletePlayer.getWindow().getAttributes().windowAnimations = R.style.animation_up;
                customDialogDeletePlayer.show();
                // Set after show() but still in time, because the delete task only starts when the
                // delete row of that dialog is tapped.
                customDialogDeletePlayer.setDeleteCallback(CustomDialogBlurSongPlayer.this.deleteCallback);
                CustomDialogBlurSongPlayer.this.dismiss();
            }
        });
    }

    /**
     * Chooses which TextView receives the second line. With a user, the artist line gets the
     * username or the unknown string and the album line is left alone; without one, the artist
     * line gets getArtistSong and the album line gets getNameAlbum. It uses bound views, so
     * ButterKnife.bind must run first.
     */
    public void populateSongInfo() {
        txtNameSong.setText(song.getTitle());
        TextView textView;
        String text;
        if (song.user != null) {
            // Removal is offered only for songs without a user, so the row is hidden here and
            // shown in the other branch.
            relativeRemove.setVisibility(View.GONE);
            if (song.getArtwork_url() != null && !song.getArtwork_url().isEmpty()) {
                // Asks for a larger artwork size by rewriting the URL, for example
                // ".../abc-large.jpg" becomes ".../abc-t500x500.jpg"; every occurrence of "large"
                // is replaced.
                String imageUrl = song.getArtwork_url().replace("large", "t500x500");
                ImageLoader.loadImage(getContext(), imageUrl, song.getArtistSong(), imgSong, R.drawable.ic_error_song_large);
            } else {
                // A null or empty URL is passed on unchanged, together with the error drawable.
                ImageLoader.loadImage(getContext(), song.getArtwork_url(), song.getArtistSong(), imgSong, R.drawable.ic_error_song_large);
            }
            if (song.user.username != null) {
                textView = txtArtistPlay;
                text = song.user.username;
            } else {
                textView = txtArtistPlay;
                text = getString(R.string.unknow);
            }
        } else {
            relativeRemove.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(getContext(), song.getArtwork_url(),  song.getArtistSong(), imgSong, R.drawable.ic_error_song_large);
            txtArtistPlay.setText(song.getArtistSong());
            textView = txtAlbumPlay;
            text = song.getNameAlbum();
        }
        textView.setText(text);
        // Handlers are installed here rather than in onCreateDialog, so they exist only once the
        // song info has been filled in.
        setClickListeners();
    }

    public void setListener(SongActionListener listener) {
        this.listener = listener;
    }

    public void setDeleteCallback(CustomDialogDeletePlayer.DeleteCallback deleteCallback) {
        this.deleteCallback = deleteCallback;
    }

    public void setSong(Song song) {
        this.song = song;
    }

    @Override
    protected float b() {
        return 5.0f;
    }

    @Override
    protected int c() {
        return 20;
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system (e.g. on rotation), the dialog has no song and no listener.
        if (song == null) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Stored before populateSongInfo so the share and delete handlers have a context.
        this.activity = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = this.activity.getLayoutInflater().inflate(R.layout.dialog_blur_song_player, null);
        ButterKnife.bind(this, view);
        builder.setView(view);
        // Must follow the bind above, since both of these calls use the bound views.
        populateSongInfo();
        applyTheme();
        Dialog dialog = builder.create();
        // A fully transparent window background, so only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Scales the dialog in and out.
        dialog.getWindow().getAttributes().windowAnimations = R.style.animation_scale;
        return dialog;
    }
}
