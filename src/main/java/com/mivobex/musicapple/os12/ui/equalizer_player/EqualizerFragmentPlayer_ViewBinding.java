/*
 * Connects the fragment's view fields to views in a layout and clears them again. The constructor
 * looks up each id in source with Butter Knife's Utils, which throw if an id is missing or, for
 * the typed lookups, if the view has another class; the quoted field names go into that error
 * message. unbind sets every bound field and its own target reference to null, so a second call
 * throws IllegalStateException. ButterKnife.bind in EqualizerFragmentPlayer.bindViews returns an
 * instance of this class as the Unbinder.
 */
package com.mivobex.musicapple.os12.ui.equalizer_player;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.widget.AnalogController;
import com.mivobex.musicapple.os12.widget.VerticalSeekBar;

public class EqualizerFragmentPlayer_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null means the bindings are cleared.
     */
    private com.mivobex.musicapple.os12.ui.equalizer_player.EqualizerFragmentPlayer target;

    public EqualizerFragmentPlayer_ViewBinding(com.mivobex.musicapple.os12.ui.equalizer_player.EqualizerFragmentPlayer target, View source) {
        this.target = target;

        // Every lookup is required, so the layout passed in must contain all of these ids or
        // construction fails at the first missing one.
        target.txtHZ1 = Utils.findRequiredViewAsType(source, R.id.txt_hz_1, "field 'txtHZ1'", TextView.class);
        target.txtHZ2 = Utils.findRequiredViewAsType(source, R.id.txt_hz_2, "field 'txtHZ2'", TextView.class);
        target.txtHZ3 = Utils.findRequiredViewAsType(source, R.id.txt_hz_3, "field 'txtHZ3'", TextView.class);
        target.txtHZ4 = Utils.findRequiredViewAsType(source, R.id.txt_hz_4, "field 'txtHZ4'", TextView.class);
        target.txtHZ5 = Utils.findRequiredViewAsType(source, R.id.txt_hz_5, "field 'txtHZ5'", TextView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.tv_pos, "field 'txtTitle'", TextView.class);
        target.txt15Add = Utils.findRequiredViewAsType(source, R.id.txt_15db_add, "field 'txt15Add'", TextView.class);
        target.txt15Sub = Utils.findRequiredViewAsType(source, R.id.txt_15db_sub, "field 'txt15Sub'", TextView.class);
        target.bassController = Utils.findRequiredViewAsType(source, R.id.controllerBass, "field 'bassController'", AnalogController.class);
        target.controller3D = Utils.findRequiredViewAsType(source, R.id.controller3D, "field 'controller3D'", AnalogController.class);
        target.imgSwitch = Utils.findRequiredViewAsType(source, R.id.tvSwipeEnableOrNot, "field 'imgSwitch'", ImageView.class);
        target.spinnerPreset = Utils.findRequiredViewAsType(source, R.id.spinnerPreset, "field 'spinnerPreset'", Spinner.class);
        target.sb60hz = Utils.findRequiredViewAsType(source, R.id.sb_60hz, "field 'sb60hz'", VerticalSeekBar.class);
        target.sb230hz = Utils.findRequiredViewAsType(source, R.id.sb_230hz, "field 'sb230hz'", VerticalSeekBar.class);
        target.sb910hz = Utils.findRequiredViewAsType(source, R.id.sb_910hz, "field 'sb910hz'", VerticalSeekBar.class);
        target.sb3600hz = Utils.findRequiredViewAsType(source, R.id.sb_3600hz, "field 'sb3600hz'", VerticalSeekBar.class);
        target.sb14000hz = Utils.findRequiredViewAsType(source, R.id.sb_14000hz, "field 'sb14000hz'", VerticalSeekBar.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'linearLayout'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
        // No class check is made here because view and view1 are plain View fields.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    }

    @Override
    public void unbind() {
        // The target is copied to a local so that the field can be cleared first and the local
        // still used to null the views.
        com.mivobex.musicapple.os12.ui.equalizer_player.EqualizerFragmentPlayer target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any fragment method that touches these fields, such as applyTheme or
        // toggleSwitch, must not run until a new binding is made.
        target.txtHZ1 = null;
        target.txtHZ2 = null;
        target.txtHZ3 = null;
        target.txtHZ4 = null;
        target.txtHZ5 = null;
        target.txtTitle = null;
        target.txt15Add = null;
        target.txt15Sub = null;
        target.bassController = null;
        target.controller3D = null;
        target.imgSwitch = null;
        target.spinnerPreset = null;
        target.sb60hz = null;
        target.sb230hz = null;
        target.sb910hz = null;
        target.sb3600hz = null;
        target.sb14000hz = null;
        target.linearLayout = null;
        target.scrollView = null;
        target.view = null;
        target.view1 = null;
    }
}
