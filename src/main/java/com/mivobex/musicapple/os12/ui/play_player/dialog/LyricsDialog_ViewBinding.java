/*
 * Assigns the eight @BindView fields of LyricsDialog from views found by id under a root, by
 * default the dialog window's decor view, and nulls them again in unbind. Fields and ids pair one
 * to one, and the swipe-back layout and nested scroll view are cast to their library types.
 */
package com.mivobex.musicapple.os12.ui.play_player.dialog;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gw.swipeback.SwipeBackLayout;
import com.mivobex.musicapple.os12.R;

public class LyricsDialog_ViewBinding implements Unbinder {
    private LyricsDialog target;

    public LyricsDialog_ViewBinding(LyricsDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public LyricsDialog_ViewBinding(LyricsDialog target, View source) {
        this.target = target;

        // A view missing from source, or of another type, raises an error naming the quoted field.
        target.txtNameSong = Utils.findRequiredViewAsType(source, R.id.txt_name_song, "field 'txtNameSong'", TextView.class);
        target.txtArtistSong = Utils.findRequiredViewAsType(source, R.id.txt_artist_song, "field 'txtArtistSong'", TextView.class);
        target.imgBackground = Utils.findRequiredViewAsType(source, R.id.image_background, "field 'imgBackground'", ImageView.class);
        target.relativeBackground = Utils.findRequiredViewAsType(source, R.id.relative_background, "field 'relativeBackground'", RelativeLayout.class);
        target.txtLyrics = Utils.findRequiredViewAsType(source, R.id.txt_lyrics, "field 'txtLyrics'", TextView.class);
        target.txtDone = Utils.findRequiredViewAsType(source, R.id.txt_done, "field 'txtDone'", TextView.class);
        target.swipeBackLayout = Utils.findRequiredViewAsType(source, R.id.swipeBackLayout, "field 'swipeBackLayout'", SwipeBackLayout.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    }

    @Override
    public void unbind() {
        LyricsDialog target = this.target;
        // A second unbind throws, since target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtNameSong = null;
        target.txtArtistSong = null;
        target.imgBackground = null;
        target.relativeBackground = null;
        target.txtLyrics = null;
        target.txtDone = null;
        target.swipeBackLayout = null;
        target.nestedScrollView = null;
    }
}
