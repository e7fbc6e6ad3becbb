/*
 * Sort-choice dialog with two options, whose labels and checkmark depend on a mode number given at
 * construction. The constructor inflates and binds the layout, then tints the texts, the divider
 * and both check images with the accent colour. It reads the saved sort index for the mode from
 * the default preferences, uses it to label the second option, and shows one checkmark. Tapping an
 * option moves the checkmark, calls the SortListener set through setListener, and dismisses; this
 * class never writes the preference itself.
 */
package com.mivobex.musicapple.os12.dialog_player;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivobex.musicapple.os12.AppControllerPlayer;
import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.preferences.PlaylistManager;
import com.mivobex.musicapple.os12.theme.ThemeHelper;

public class CustomDialogSortPlayer extends Dialog {

    @BindView(R.id.txt_cancel_dialog)
    TextView txtCancelDialog;

    @BindView(R.id.relative_title)
    RelativeLayout sortTitle;

    @BindView(R.id.relative_artist)
    RelativeLayout sortArtist;

    @BindView(R.id.img_sort_title)
    ImageView imgTitle;

    @BindView(R.id.img_sort_artist)
    ImageView imgArtist;

    @BindView(R.id.relative_blur)
    RelativeLayout relativeBackground;

    @BindView(R.id.txt_sort_a)
    TextView txtSortTitle;

    @BindView(R.id.txt_sort_b)
    TextView txtSortArtists;

    @BindView(R.id.view_1)
    View view;

    /**
     * Mode 1 reads KEY_SORT_PLAYLIST and labels the second option recently added. Modes 3 and 4
     * read KEY_SORT_ALBUM and KEY_SORT_SONG and label it artists. Any other value, 2 included,
     * keeps the labels and checkmarks as the layout inflated them.
     */
    private int sortMode;
    /**
     * This stays null until setListener is called, and both option clicks call it directly, so it
     * has to be set before the dialog is shown.
     */
    private SortListener listener;

    public interface SortListener {
        void onTitleSelected();
        void onArtistSelected();
    }

    public CustomDialogSortPlayer(Context context, int sortMode) {
        super(context);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sort_player);
        // This is assigned before setupSortOptions runs at the end of the constructor, because
        // that method switches on it.
        this.sortMode = sortMode;
        ButterKnife.bind(this);

        applyTheme();
        setupSortOptions();
    }

    private void applyTheme() {
        ThemeHelper.getInstance().setTextViewsColor(ThemeHelper.getInstance().getAccentColor(), new TextView[]{txtSortArtists, txtCancelDialog, txtSortTitle});
        ThemeHelper.getInstance().applyDividerColor(view);
        // Both rows use the same tinted check drawable, so only their visibility shows which
        // option is active.
        ThemeHelper.getInstance().tintAccentImage(imgTitle, R.drawable.ic_done_red_24dp_player);
        ThemeHelper.getInstance().tintAccentImage(imgArtist, R.drawable.ic_done_red_24dp_player);
    }

    private void setupSortOptions() {
        // Determine sorting preference based on sortMode
        switch (sortMode) {
            case 1:
                applySortPreference("KEY_SORT_PLAYLIST");
                break;
            case 3:
                applyArtistSortPreference("KEY_SORT_ALBUM");
                break;
            case 2:
                break;
            case 4:
                applyArtistSortPreference("KEY_SORT_SONG");
                break;
        }

        // Set up click listeners for options
        txtCancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // The checkmark moves, the choice is reported and the dialog closes; saving the new sort
        // order is left to the listener.
        sortTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgTitle.setVisibility(View.VISIBLE);
                imgArtist.setVisibility(View.GONE);
                listener.onTitleSelected();
                dismiss();
            }
        });

        sortArtist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgTitle.setVisibility(View.GONE);
                imgArtist.setVisibility(View.VISIBLE);
                listener.onArtistSelected();
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void applySortPreference(String key) {
        // getInt falls back to 0, so a key that was never saved shows the first option, title, as
        // checked. A saved value other than 0 or 1, for example 2, matches no case and leaves both
        // check images as the layout set them.
        int savedPreference = PlaylistManager.getInstance(AppControllerPlayer.getInstance()).defaultPrefs.getInt(key, 0); // Default to Title sort
        txtSortTitle.setText(getContext().getResources().getString(R.string.title));
        txtSortArtists.setText(getContext().getResources().getString(R.string.recently_added));
        switch (savedPreference) {
            case 0:  // Sort by Title
                imgTitle.setVisibility(View.VISIBLE);
                imgArtist.setVisibility(View.GONE);
                break;
            case 1:
                imgTitle.setVisibility(View.GONE);
                imgArtist.setVisibility(View.VISIBLE);// Sort by recently added
                break;
        }
    }

    private void applyArtistSortPreference(String key) {
        // This is the same lookup as applySortPreference; only the second label differs, reading
        // artists instead of recently added.
        int savedPreference = PlaylistManager.getInstance(AppControllerPlayer.getInstance()).defaultPrefs.getInt(key, 0);
        txtSortTitle.setText(getContext().getResources().getString(R.string.title));
        txtSortArtists.setText(getContext().getResources().getString(R.string.artists));
        switch (savedPreference) {
            case 0:  // Sort by Title
                imgTitle.setVisibility(View.VISIBLE);
                imgArtist.setVisibility(View.GONE);
                break;
            case 1:
                imgTitle.setVisibility(View.GONE);
                imgArtist.setVisibility(View.VISIBLE);// Sort by Artist
                break;
        }
    }

    /**
     * Call this before either option can be tapped, because the constructor takes no listener and
     * the option clicks use it unchecked.
     */
    public void setListener(SortListener listener) {
        this.listener = listener;
    }
}
