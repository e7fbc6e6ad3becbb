/*
 * Writes 38 view fields of PlayMusicFragmentPlayer by looking each id up in the given root view,
 * then nulls the same 38 in unbind. The constructor and unbind must list the same fields: one
 * bound but never cleared keeps a destroyed view reachable from the fragment. The fields are
 * written directly from this class, so the fragment cannot declare them private.
 */
package com.mivobex.musicapple.os12.ui.play_player;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import at.blogc.android.views.ExpandableTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gw.swipeback.SwipeBackLayout;
import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.widget.SquareImageView;
import com.mivobex.musicapple.os12.widget.SquareLinearView;

/**
 * Binds the player screen's view fields from the inflated layout. bindViews creates it through
 * ButterKnife.bind and returns it as the Unbinder.
 */
public class PlayMusicFragmentPlayer_ViewBinding implements Unbinder {
    /**
     * Held only between binding and unbind; null afterwards marks the binding as cleared.
     */
    private PlayMusicFragmentPlayer target;

    /**
     * Lookups run top to bottom; if one throws, the fields assigned before it stay set and the
     * rest keep their old values.
     */
    public PlayMusicFragmentPlayer_ViewBinding(PlayMusicFragmentPlayer target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type.
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.main_app_bar, "field 'appBarLayout'", AppBarLayout.class);
        // The third argument only names the field in the exception message; it does not affect
        // which view is found.
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.relativeLyrics = Utils.findRequiredViewAsType(source, R.id.relative_lyrics, "field 'relativeLyrics'", RelativeLayout.class);
        target.relativeBackground = Utils.findRequiredViewAsType(source, R.id.relative_background, "field 'relativeBackground'", RelativeLayout.class);
        target.linearRepeat = Utils.findRequiredViewAsType(source, R.id.linear_repeat, "field 'linearRepeat'", LinearLayout.class);
        target.linearSoundCloud = Utils.findRequiredViewAsType(source, R.id.linear_sound_cloud, "field 'linearSoundCloud'", LinearLayout.class);
        target.linearShuffle = Utils.findRequiredViewAsType(source, R.id.linear_shuffle, "field 'linearShuffle'", LinearLayout.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
        target.txtNameSong = Utils.findRequiredViewAsType(source, R.id.txt_name_song, "field 'txtNameSong'", TextView.class);
        target.txtArtistSong = Utils.findRequiredViewAsType(source, R.id.txt_artist_song, "field 'txtArtistSong'", TextView.class);
        // The cast target is the layout's own view class, so img_song must be a SquareImageView,
        // not just any ImageView, or the lookup throws.
        target.imgSong = Utils.findRequiredViewAsType(source, R.id.img_song, "field 'imgSong'", SquareImageView.class);
        target.imgTouchDrop = Utils.findRequiredViewAsType(source, R.id.img_touch_drop, "field 'imgTouchDrop'", ImageView.class);
        // Field and id names differ here and below (im_pre, im_play, im_next); the id, not the
        // field name, decides which view is bound.
        target.imgBackSong = Utils.findRequiredViewAsType(source, R.id.im_pre, "field 'imgBackSong'", ImageView.class);
        target.imgPlaySong = Utils.findRequiredViewAsType(source, R.id.im_play, "field 'imgPlaySong'", ImageView.class);
        target.imgNextSong = Utils.findRequiredViewAsType(source, R.id.im_next, "field 'imgNextSong'", ImageView.class);
        target.imgRepeat = Utils.findRequiredViewAsType(source, R.id.img_repeat, "field 'imgRepeat'", ImageView.class);
        target.imgShuffle = Utils.findRequiredViewAsType(source, R.id.img_shuffle, "field 'imgShuffle'", ImageView.class);
        target.imgMorePlay = Utils.findRequiredViewAsType(source, R.id.img_more_play, "field 'imgMorePlay'", ImageView.class);
        // The field's declared type is SquareLinearView, so the view with id relative_ads must be
        // one.
        target.relativeAds = Utils.findRequiredViewAsType(source, R.id.relative_ads, "field 'relativeAds'", SquareLinearView.class);
        target.relativeGrayBackGround = Utils.findRequiredViewAsType(source, R.id.relative_gray_background, "field 'relativeGrayBackGround'", RelativeLayout.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
        target.swipeBackLayout = Utils.findRequiredViewAsType(source, R.id.swipeBackLayout, "field 'swipeBackLayout'", SwipeBackLayout.class);
        // The lyrics body is typed as ExpandableTextView, so the layout must use that class for
        // txt_lyrics.
        target.txtBodyLyrics = Utils.findRequiredViewAsType(source, R.id.txt_lyrics, "field 'txtBodyLyrics'", ExpandableTextView.class);
        target.txtTimeBegin = Utils.findRequiredViewAsType(source, R.id.txt_time_begin, "field 'txtTimeBegin'", TextView.class);
        target.txtTimeEnd = Utils.findRequiredViewAsType(source, R.id.txt_time_end, "field 'txtTimeEnd'", TextView.class);
        target.txtShuffle = Utils.findRequiredViewAsType(source, R.id.txt_shuffle, "field 'txtShuffle'", TextView.class);
        target.txtRepeat = Utils.findRequiredViewAsType(source, R.id.txt_repeat, "field 'txtRepeat'", TextView.class);
        target.txtTitleLyrics = Utils.findRequiredViewAsType(source, R.id.txt_title_lyrics, "field 'txtTitleLyrics'", TextView.class);
        target.txtShowLyrics = Utils.findRequiredViewAsType(source, R.id.txt_show_lyrics, "field 'txtShowLyrics'", TextView.class);
        // The id dmm is used as it stands; relativePlayerPage is the name the fragment code refers
        // to.
        target.relativePlayerPage = Utils.findRequiredViewAsType(source, R.id.dmm, "field 'relativePlayerPage'", RelativeLayout.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
        // sbVol and seekBar are distinct views; swapping the ids here would make each slider land
        // in the other's field.
        target.sbVol = Utils.findRequiredViewAsType(source, R.id.sb_vol, "field 'sbVol'", SeekBar.class);
        // The four view fields use findRequiredView without a type check, so any View with these
        // ids is accepted and the fields hold plain Views.
        target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
        target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
        target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
        target.view4 = Utils.findRequiredView(source, R.id.view4, "field 'view4'");
        target.txtTitleUpNext = Utils.findRequiredViewAsType(source, R.id.title_2, "field 'txtTitleUpNext'", TextView.class);
        // Last lookup; a layout without recycler_playing fails here only after every earlier field
        // is already set.
        target.recyclerPlaying = Utils.findRequiredViewAsType(source, R.id.recycler_playing, "field 'recyclerPlaying'", RecyclerView.class);
    }

    /**
     * Clears every bound field so the fragment no longer holds the destroyed view hierarchy. A
     * second call throws.
     */
    @Override
    public void unbind() {
        // Copied to a local so the fields can still be cleared after this.target is nulled.
        PlayMusicFragmentPlayer target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding drops its own reference to the fragment as
        // well.
        this.target = null;

        // The order mirrors the constructor, which makes a missing entry easy to spot when fields
        // are added or removed.
        target.appBarLayout = null;
        target.collapsingToolbarLayout = null;
        target.relativeLyrics = null;
        target.relativeBackground = null;
        target.linearRepeat = null;
        target.linearSoundCloud = null;
        target.linearShuffle = null;
        target.container = null;
        target.txtNameSong = null;
        target.txtArtistSong = null;
        target.imgSong = null;
        target.imgTouchDrop = null;
        target.imgBackSong = null;
        target.imgPlaySong = null;
        target.imgNextSong = null;
        target.imgRepeat = null;
        target.imgShuffle = null;
        target.imgMorePlay = null;
        target.relativeAds = null;
        target.relativeGrayBackGround = null;
        target.cardView = null;
        target.swipeBackLayout = null;
        target.txtBodyLyrics = null;
        target.txtTimeBegin = null;
        target.txtTimeEnd = null;
        target.txtShuffle = null;
        target.txtRepeat = null;
        target.txtTitleLyrics = null;
        target.txtShowLyrics = null;
        target.relativePlayerPage = null;
        target.seekBar = null;
        target.sbVol = null;
        target.view1 = null;
        target.view2 = null;
        target.view3 = null;
        target.view4 = null;
        target.txtTitleUpNext = null;
        // Code that touches any of these fields after unbind gets NullPointerException, so view
        // updates must check for null or stop before unbinding.
        target.recyclerPlaying = null;
    }
}
