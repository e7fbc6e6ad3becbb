/*
 * Options dialog for one playlist. It shows the cover, name and song count, and offers cancel,
 * remove and rename. Remove and rename change the playlist through the PlaylistManager singleton,
 * save all playlists, and then call the registered PlaylistActionListener. Because listener is
 * used directly, setListener must be called before the user taps either action. Rename opens a
 * second AlertDialog whose OK button stays disabled while the name field is empty.
 */
package com.mivobex.musicapple.os12.ui.playlist_player.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mivobex.musicapple.os12.AppControllerPlayer;
import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.font.FontCache;
import com.mivobex.musicapple.os12.model.Playlist;
import com.mivobex.musicapple.os12.preferences.PlaylistManager;
import com.mivobex.musicapple.os12.theme.ThemeHelper;

public class CustomDialogPlaylistPlayer extends Dialog {

    @BindView(R.id.txt_cancel_dialog)
    TextView txtCancelDialog;
    @BindView(R.id.txt_name_play)
    TextView txtNamePlaylist;
    @BindView(R.id.txt_number_playlist)
    TextView txtNumberPlaylist;
    @BindView(R.id.img_song_play)
    ImageView imgPlaylist;
    @BindView(R.id.relative_layout)
    RelativeLayout relativeLayout;
    @BindView(R.id.relative_blur)
    RelativeLayout relativeBackground;
    @BindView(R.id.relative_remove)
    RelativeLayout relativeRemove;
    @BindView(R.id.relative_rename_playlist)
    RelativeLayout relativeRename;
    @BindView(R.id.txt_remove)
    TextView txtRemove;
    @BindView(R.id.txt_rename)
    TextView txtRename;
    @BindView(R.id.img_remove)
    ImageView imgRemove;
    @BindView(R.id.img_rename)
    ImageView imgRename;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.view_2)
    View view2;
    /**
     * Kept for Glide and for building the rename AlertDialog after construction.
     */
    private Context context;
    /**
     * The playlist shown and edited; its key identifies it in PlaylistManager for remove and
     * rename.
     */
    private Playlist playlist;

    /**
     * onRename is called after a rename has been saved, and onRemove after a removal has been
     * saved.
     */
    public interface PlaylistActionListener {
        void onRename();

        void onRemove();
    }

    /**
     * Enables or disables a text button and switches its text between two fixed colors, so the
     * state is also visible.
     */
    private void setButtonEnabled(TextView button, boolean enabled) {
        button.setEnabled(enabled);
        button.setTextColor(Color.parseColor(enabled ? "#E91E63" : "#ADADAF"));
    }

    /**
     * Null until setListener is called; both action handlers call it directly.
     */
    private PlaylistActionListener listener;

    public CustomDialogPlaylistPlayer(Context context, Playlist playlist) {
        super(context);
        // This must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_playlist_player);
        this.context = context;
        this.playlist = playlist;
        // Binding must follow setContentView and come before styleButtons, refresh and
        // bindClickListeners, because all three use the bound fields.
        ButterKnife.bind(this);
        styleButtons();
        refresh();
        bindClickListeners();
    }

    private void styleButtons() {
        // Paints the cancel, song count, remove and rename labels in the theme accent color. The
        // two action icons are then tinted the same way.
        ThemeHelper.getInstance().setTextViewsColor(ThemeHelper.getInstance().getAccentColor(),
                new TextView[]{txtCancelDialog, txtNumberPlaylist, txtCancelDialog, txtRemove, txtRename});
        ThemeHelper.getInstance().tintAccentImage(imgRemove, R.drawable.ic_delete_player);
        ThemeHelper.getInstance().tintAccentImage(imgRename, R.drawable.ic_share_player);
    }

    private void bindClickListeners() {
        txtCancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialogPlaylistPlayer.this.dismiss();
            }
        });

        relativeRename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rename dialog is a separate AlertDialog, so it stays open after this dialog
                // is dismissed.
                showRenameDialog();
                dismiss();
            }
        });

        relativeRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The removal is requested and saved before onRemove runs, so the listener is
                // called after persistence.
                dismiss();
                PlaylistManager.getInstance(AppControllerPlayer.getInstance()).removePlaylist(playlist.getKey());
                PlaylistManager.getInstance(AppControllerPlayer.getInstance()).savePlaylists();
                listener.onRemove();
            }
        });
    }

    /**
     * Delegates to populateViews, which is also public for callers that need to redraw after data
     * changes.
     */
    private void refresh() {
        populateViews();
    }

    public void showRenameDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent because builder.setView attaches it, so layout params on the XML
        // root are not applied.
        final View dialogView = inflater.inflate(R.layout.item_create_album_player, null);

        final EditText editText = dialogView.findViewById(R.id.et_name);
        editText.setTypeface(FontCache.loadTypeface(getContext(), "ios_11_medium.ttf"));
        editText.setText(playlist.getName());
        // Puts the cursor after the existing name; for "Road Trip" the cursor goes to index 9.
        editText.setSelection(editText.getText().length());


        final TextView cancelButton = dialogView.findViewById(R.id.btn_cancel);
        final TextView okButton = dialogView.findViewById(R.id.btn_ok);

        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        // Asks for the soft keyboard to be shown when the dialog appears.
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text enables OK, including text that is only spaces. Empty text
                // disables it.
                if (TextUtils.isEmpty(s))
                    setButtonEnabled(okButton, false);
                else
                    setButtonEnabled(okButton, true);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Stores the field text as the new name, saves all playlists, and notifies the
                // listener before closing the edit dialog.
                PlaylistManager.getInstance(AppControllerPlayer.getInstance()).renamePlaylist(playlist.getKey(), editText.getText().toString());
                PlaylistManager.getInstance(AppControllerPlayer.getInstance()).savePlaylists();
                listener.onRename();
                alertDialog.dismiss();
            }
        });
        // OK starts disabled even though the field holds the current name. The watcher was added
        // after setText, so it fires only on later edits, and the user must change the text before
        // OK is enabled.
        setButtonEnabled(okButton, false);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Unlike the options dialog, which fills the screen width, the edit dialog wraps its
        // content in both directions.
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.show();
    }

    public void setListener(PlaylistActionListener actionListener) {
        this.listener = actionListener;
    }

    /**
     * Fills the cover, name and count label. For a playlist with 3 songs, the label reads "3
     * songs".
     */
    @SuppressLint("SetTextI18n")
    public void populateViews() {
        // With a null path, the error drawable is loaded directly as a resource id. With a path,
        // the same drawable shows only if the load fails. Both cases are scaled to 200 by 200.
        if (playlist.getPhotoPath() != null)
            Glide.with(context).load(playlist.getPhotoPath()).error(R.drawable.ic_error_song_player).override(200, 200).into(imgPlaylist);
        else
            Glide.with(context).load(Integer.valueOf(R.drawable.ic_error_song_player)).override(200, 200).into(imgPlaylist);

        txtNamePlaylist.setText(playlist.getName());
        txtNumberPlaylist.setText(playlist.getSongs().size() + " songs");
    }

    /**
     * Replaces the default window background with a transparent one. The window is stretched to
     * full width while its height follows the content.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
