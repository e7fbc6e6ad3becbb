/*
 * Connects the tag-editing fragment's @BindView fields to the views of its layout and clears them
 * again. The constructor resolves each id under source with a typed lookup and assigns the
 * fragment's field directly; a missing id or wrong view class makes the lookup throw, naming the
 * field. unbind nulls the same thirteen fields once and throws IllegalStateException if called
 * again.
 */
package com.mivobex.musicapple.os12.ui.tag_player;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivobex.musicapple.os12.R;

public class EditTagFragmentPlayer_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which marks the binding as used up.
   */
  private EditTagFragmentPlayer target;

  public EditTagFragmentPlayer_ViewBinding(EditTagFragmentPlayer target, View source) {
    this.target = target;

    // The order here differs from the fragment's declaration order; it only decides which missing
    // id is reported first.
    target.tvPath = Utils.findRequiredViewAsType(source, R.id.tv_path, "field 'tvPath'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etArtist = Utils.findRequiredViewAsType(source, R.id.et_artist, "field 'etArtist'", EditText.class);
    target.etAlbum = Utils.findRequiredViewAsType(source, R.id.et_album, "field 'etAlbum'", EditText.class);
    target.etAlbumArtist = Utils.findRequiredViewAsType(source, R.id.et_album_artist, "field 'etAlbumArtist'", EditText.class);
    target.etYear = Utils.findRequiredViewAsType(source, R.id.et_year, "field 'etYear'", EditText.class);
    target.etLyrics = Utils.findRequiredViewAsType(source, R.id.et_lyrics, "field 'etLyrics'", EditText.class);
    target.etComposer = Utils.findRequiredViewAsType(source, R.id.et_composer, "field 'etComposer'", EditText.class);
    target.etGenre = Utils.findRequiredViewAsType(source, R.id.et_genre, "field 'etGenre'", EditText.class);
    target.btnPick = Utils.findRequiredViewAsType(source, R.id.btn_pick, "field 'btnPick'", Button.class);
    target.btnReset = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'btnReset'", Button.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
  }

  @Override
  public void unbind() {
    // The local copy lets unbind clear this.target first and still null the fragment's fields.
    EditTagFragmentPlayer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment must be bound again before initData can fill its fields.
    target.tvPath = null;
    target.ivCover = null;
    target.etTitle = null;
    target.etArtist = null;
    target.etAlbum = null;
    target.etAlbumArtist = null;
    target.etYear = null;
    target.etLyrics = null;
    target.etComposer = null;
    target.etGenre = null;
    target.btnPick = null;
    target.btnReset = null;
    target.etComment = null;
  }
}
