/*
 * Assigns each bound field of LockScreenView from views found by id under a source view, and
 * unbind clears them again. Every lookup is required, so a missing view or one of the wrong type
 * fails the binding instead of leaving a null field. Unbind can be called once; it drops the
 * target reference first so a second call throws.
 */
package com.mivobex.musicapple.os12.service_player.lock;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gw.swipeback.SwipeBottomLayout;
import com.mivobex.musicapple.os12.R;

import eightbitlab.com.blurview.BlurView;

public class LockScreenView_ViewBinding implements Unbinder {
  private LockScreenView target;

  /**
   * Uses the target itself as the source, which matches a view whose children were inflated into
   * it.
   */
  public LockScreenView_ViewBinding(LockScreenView target) {
    this(target, target);
  }

  public LockScreenView_ViewBinding(LockScreenView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class,
    // and uses the quoted field description in the error message.
    target.imgLockScreen = Utils.findRequiredViewAsType(source, R.id.img_lock_screen, "field 'imgLockScreen'", ImageView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    target.seekBarVol = Utils.findRequiredViewAsType(source, R.id.sb_vol, "field 'seekBarVol'", SeekBar.class);
    target.blurView = Utils.findRequiredViewAsType(source, R.id.relative_container, "field 'blurView'", BlurView.class);
    target.txtTimeBegin = Utils.findRequiredViewAsType(source, R.id.txt_time_begin, "field 'txtTimeBegin'", TextView.class);
    target.txtTimeEnd = Utils.findRequiredViewAsType(source, R.id.txt_time_end, "field 'txtTimeEnd'", TextView.class);
    target.txtNameSong = Utils.findRequiredViewAsType(source, R.id.txt_name_play, "field 'txtNameSong'", TextView.class);
    target.txtArtistSong = Utils.findRequiredViewAsType(source, R.id.txt_artist_play, "field 'txtArtistSong'", TextView.class);
    target.imgPlaySong = Utils.findRequiredViewAsType(source, R.id.im_play, "field 'imgPlaySong'", ImageView.class);
    target.imgBackSong = Utils.findRequiredViewAsType(source, R.id.im_pre, "field 'imgBackSong'", ImageView.class);
    target.imgNextSong = Utils.findRequiredViewAsType(source, R.id.im_next, "field 'imgNextSong'", ImageView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.img_song_play, "field 'imageView'", ImageView.class);
    target.imgLockEnable = Utils.findRequiredViewAsType(source, R.id.img_lock_enable, "field 'imgLockEnable'", ImageView.class);
    target.swipeBackLayout = Utils.findRequiredViewAsType(source, R.id.swipeBackLayout, "field 'swipeBackLayout'", SwipeBottomLayout.class);
    target.linearLayoutAlpha = Utils.findRequiredViewAsType(source, R.id.linear_alpha, "field 'linearLayoutAlpha'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LockScreenView target = this.target;
    // A cleared target means unbind already ran, so a repeated call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views so the target no longer holds them after unbinding.
    target.imgLockScreen = null;
    target.seekBar = null;
    target.seekBarVol = null;
    target.blurView = null;
    target.txtTimeBegin = null;
    target.txtTimeEnd = null;
    target.txtNameSong = null;
    target.txtArtistSong = null;
    target.imgPlaySong = null;
    target.imgBackSong = null;
    target.imgNextSong = null;
    target.txtDate = null;
    target.txtTime = null;
    target.imageView = null;
    target.imgLockEnable = null;
    target.swipeBackLayout = null;
    target.linearLayoutAlpha = null;
  }
}
