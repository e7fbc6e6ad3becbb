/*
 * Connects the nested SongViewHolder to its row layout: the constructor finds the artwork image,
 * title and artist text views and the divider by id and stores them in the holder's fields, and
 * unbind nulls them again. SongViewHolder's constructor triggers this through ButterKnife.bind, so
 * the fields are filled before its theme calls run.
 */
package com.mivobex.musicapple.os12.ui.container_player.song;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivobex.musicapple.os12.R;

public class SongMusicAdapterPlayer$SongViewHolder_ViewBinding implements Unbinder {
  private SongMusicAdapterPlayer.SongViewHolder target;

  public SongMusicAdapterPlayer$SongViewHolder_ViewBinding(SongMusicAdapterPlayer.SongViewHolder target, View source) {
    this.target = target;

    target.imageSong = Utils.findRequiredViewAsType(source, R.id.img_song, "field 'imageSong'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtArtist = Utils.findRequiredViewAsType(source, R.id.txt_artist, "field 'txtArtist'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.view, "field 'line'");
  }

  @Override
  public void unbind() {
    SongMusicAdapterPlayer.SongViewHolder target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageSong = null;
    target.txtName = null;
    target.txtArtist = null;
    target.line = null;
  }
}
