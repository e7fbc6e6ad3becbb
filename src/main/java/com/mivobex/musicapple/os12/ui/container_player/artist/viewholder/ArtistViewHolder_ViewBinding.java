/*
 * Connects ArtistViewHolder to its layout: the constructor finds the image, name and divider views
 * by id inside the row view and writes them into the holder's fields, and unbind writes null back.
 * Each lookup is required, so a layout without one of these ids throws while binding instead of
 * leaving a field null.
 */
package com.mivobex.musicapple.os12.ui.container_player.artist.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivobex.musicapple.os12.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ArtistViewHolder_ViewBinding implements Unbinder {
    private ArtistViewHolder target;

    public ArtistViewHolder_ViewBinding(ArtistViewHolder target, View source) {
        this.target = target;

        target.imgArtist = Utils.findRequiredViewAsType(source, R.id.img_artists, "field 'imgArtist'", RoundedImageView.class);
        target.txtNameArtist = Utils.findRequiredViewAsType(source, R.id.txt_name_artist, "field 'txtNameArtist'", TextView.class);
        target.viewLine = Utils.findRequiredView(source, R.id.view, "field 'viewLine'");
    }

    @Override
    public void unbind() {
        ArtistViewHolder target = this.target;
        // Clearing target first makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgArtist = null;
        target.txtNameArtist = null;
        target.viewLine = null;
    }
}
