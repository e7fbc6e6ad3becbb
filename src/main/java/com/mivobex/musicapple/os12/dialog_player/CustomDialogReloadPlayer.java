/*
 * Confirmation dialog that, when confirmed, stores a theme name in the default preferences and
 * relaunches the host activity from its own intent. The constructor inflates the layout and binds
 * the views through ButterKnife. It keeps the activity and theme name for the confirm click, then
 * wires the clicks and tints the two texts with the accent colour. Cancelling, through either the
 * cancel text or the touch area, only dismisses the dialog and saves nothing.
 */
package com.mivobex.musicapple.os12.dialog_player;

import android.app.Activity;
import android.app.Dialog;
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
import com.mivobex.musicapple.os12.preferences.PlaylistManager;
import com.mivobex.musicapple.os12.theme.ThemeHelper;
import com.mivobex.musicapple.os12.ui.main_player.MainActivityPlayer;

public class CustomDialogReloadPlayer extends Dialog {

    @BindView(R.id.relative_blur)
    RelativeLayout relativeBackground;

    @BindView(R.id.txt_cancel_dialog)
    TextView txtCancelDialog;

    @BindView(R.id.relative_delete)
    RelativeLayout relativeDelete;

    @BindView(R.id.txt_delete)
    TextView txtDelete;

    @BindView(R.id.view_1)
    View view;

    @BindView(R.id.relative_touch)
    RelativeLayout rlTouch;

    private Activity activity;
    /**
     * Written under KEY_THEME_SELECT only when the user confirms; it is stored exactly as passed
     * to the constructor.
     */
    private String themeName;

    public CustomDialogReloadPlayer(Activity context, String themeName) {
        super(context);
        // This must come before setContentView, because Android rejects window feature requests
        // once content has been set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_reload_player);
        // Binding needs the views that setContentView has just inflated, and setupClickListeners
        // and applyTheme below depend on the bound fields.
        ButterKnife.bind(this);

        this.activity = context;
        this.themeName = themeName;

        setupClickListeners();
        applyTheme();
    }

    private void applyTheme() {
        ThemeHelper.getInstance().setTextViewsColor(ThemeHelper.getInstance().getAccentColor(), new TextView[]{txtDelete, txtCancelDialog});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A transparent background with match-parent width and height leaves the layout's own
        // views to draw the whole screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void setupClickListeners() {
        relativeDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //save theme selected
                PlaylistManager.getInstance(activity).defaultPrefs.edit().putString("KEY_THEME_SELECT", themeName).apply();

                //restart activity
                activity.finish();
                // This starts a fresh instance of the same screen from its original intent.
                // apply() updates the in-memory preferences at once, so that instance can already
                // read the new theme value.
                activity.startActivity(activity.getIntent());

                MainActivityPlayer.activityAlive = false;

                dismiss();

            }
        });

        txtCancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        rlTouch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The touch area behaves like cancel: it dismisses without saving the theme or
                // restarting the activity.
                dismiss();
            }
        });

    }
}
