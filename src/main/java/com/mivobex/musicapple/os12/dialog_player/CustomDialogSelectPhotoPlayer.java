/*
 * The constructor inflates and binds the layout, tints the three texts with the accent colour, and
 * registers the dialog itself as the single click handler for cancel and both option rows. onClick
 * tells the three views apart by id. The listener is called before dismiss, so the caller's code
 * runs while the dialog is still showing.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.theme.ThemeHelper;

/**
 * Full-width dialog offering two choices. Each choice is reported through PhotoSourceListener,
 * and then the dialog closes.
 */
public class CustomDialogSelectPhotoPlayer extends Dialog implements View.OnClickListener {

    @BindView(R.id.txt_cancel_dialog)
    TextView txtCancelDialog;

    @BindView(R.id.relative_title)
    RelativeLayout relativeTakePhoto;

    @BindView(R.id.relative_artist)
    RelativeLayout relativeChoosePhoto;

    @BindView(R.id.relative_blur)
    RelativeLayout relativeBackground;

    @BindView(R.id.txt_sort_a)
    TextView txtTakePhoto;

    @BindView(R.id.txt_sort_b)
    TextView txtChoosePhoto;

    @BindView(R.id.view_1)
    View view;

    // Listener to pass the selected option back to the caller
    private PhotoSourceListener listener;

    // Interface to communicate the selected option to the caller
    public interface PhotoSourceListener {
        void onTakePhotoSelected();
        void onChoosePhotoSelected();
    }

    /**
     * The listener must be non-null whenever an option can be tapped, because onClick calls it
     * without a check.
     */
    public CustomDialogSelectPhotoPlayer(Context context, PhotoSourceListener listener) {
        super(context);
        // This is requested before setContentView, as Android requires for window features.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_select_photo_player);
        ButterKnife.bind(this);

        this.listener = listener;

        // applyTheme and setupClickListeners both use the fields that ButterKnife bound just
        // above.
        applyTheme();
        placeholder();
        setupClickListeners();
    }

    private void applyTheme() {
        ThemeHelper.getInstance().setTextViewsColor(ThemeHelper.getInstance().getAccentColor(), new TextView[]{txtChoosePhoto, txtCancelDialog, txtTakePhoto});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog spans the full width and takes the height of its content, on a transparent
        // background so that only the layout's own shapes show.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void placeholder() {
    }

    private void setupClickListeners() {
        // All three views share this one handler, which is why onClick has to switch on the view
        // id.
        txtCancelDialog.setOnClickListener(this);
        relativeTakePhoto.setOnClickListener(this);
        relativeChoosePhoto.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // relative_title and relative_artist are the take-photo and choose-photo rows, matching
        // how relativeTakePhoto and relativeChoosePhoto are bound.
        switch (view.getId()) {
            case R.id.relative_title:
                // User chose to take a photo
                listener.onTakePhotoSelected();
                break;
            case R.id.relative_artist:
                // User chose a photo from the gallery
                listener.onChoosePhotoSelected();
                break;
            // Cancel calls no listener method, but it still reaches the dismiss below.
            case R.id.txt_cancel_dialog:
                break;
            default:
                // An unrecognised id returns early, which leaves the dialog open.
                return;
        }

        // Dismiss the dialog after selecting an option or cancel
        dismiss();
    }

}
