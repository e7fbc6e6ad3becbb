/*
 * Wires each view field of HomeFragmentPlayer to its layout view, and clears the fields again. The
 * constructor looks up every id in the source view and assigns the result to the matching field on
 * the target. ButterKnife's required lookups throw when a view is absent or of the wrong type,
 * naming the field in the message. unbind nulls the same fields so the fragment stops holding its
 * views, and it may run only once.
 */
package com.mivobex.musicapple.os12.ui.home_player;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivobex.musicapple.os12.R;
import com.roughike.bottombar.BottomBar;

import eightbitlab.com.blurview.BlurView;

public class HomeFragmentPlayer_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled in. unbind sets it to null, which marks the bindings as
     * cleared.
     */
    private HomeFragmentPlayer target;

    @UiThread
    public HomeFragmentPlayer_ViewBinding(HomeFragmentPlayer target, View source) {
        this.target = target;

        target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottomBar'", BottomBar.class);
        target.relativeBelow = Utils.findRequiredViewAsType(source, R.id.relative_below, "field 'relativeBelow'", BlurView.class);
        target.txtNameSong = Utils.findRequiredViewAsType(source, R.id.txt_name_play, "field 'txtNameSong'", TextView.class);
        target.imgSong = Utils.findRequiredViewAsType(source, R.id.img_song_play, "field 'imgSong'", ImageView.class);
        target.txtArtistSong = Utils.findRequiredViewAsType(source, R.id.txt_artist_play, "field 'txtArtistSong'", TextView.class);
        target.imgPlayPause = Utils.findRequiredViewAsType(source, R.id.img_play_pause, "field 'imgPlayPause'", ImageView.class);
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relativeLayout'", RelativeLayout.class);
        target.imgNextSong = Utils.findRequiredViewAsType(source, R.id.img_next, "field 'imgNextSong'", ImageView.class);
        target.linearTransition = Utils.findRequiredViewAsType(source, R.id.linear_transition, "field 'linearTransition'", LinearLayout.class);
        target.relativeAlpha = Utils.findRequiredViewAsType(source, R.id.relative_alpha, "field 'relativeAlpha'", RelativeLayout.class);
        // viewDivider is needed only as a plain View, so no type check is made.
        target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    }

    @Override
    public void unbind() {
        HomeFragmentPlayer target = this.target;
        // A second unbind finds target null and throws, so each binding can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bottomBar = null;
        target.relativeBelow = null;
        target.txtNameSong = null;
        target.imgSong = null;
        target.txtArtistSong = null;
        target.imgPlayPause = null;
        target.relativeLayout = null;
        target.imgNextSong = null;
        target.linearTransition = null;
        target.relativeAlpha = null;
        target.viewDivider = null;
    }
}
