package com.mivobex.musicapple.os12.ui.play_player.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gw.swipeback.SwipeBackLayout;
import com.mivobex.musicapple.os12.R;

/**
 * Any view registered with this listener dismisses the dialog on click. A swipe that carries the
 * content out dismisses it too.
 */
public class LyricsDialog extends Dialog implements View.OnClickListener, SwipeBackLayout.OnSwipeBackListener {
    @BindView(R.id.txt_name_song)
    TextView txtNameSong;
    @BindView(R.id.txt_artist_song)
    TextView txtArtistSong;
    @BindView(R.id.image_background)
    ImageView imgBackground;
    @BindView(R.id.relative_background)
    RelativeLayout relativeBackground;
    @BindView(R.id.txt_lyrics)
    TextView txtLyrics;
    @BindView(R.id.txt_done)
    TextView txtDone;
    @BindView(R.id.swipeBackLayout)
    SwipeBackLayout swipeBackLayout;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    protected LyricsDialog(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }


    /**
     * Nothing reacts while the swipe is in progress.
     */
    @Override
    public void onViewPositionChanged(View view, float swipeBackFraction, float swipeBackFactor) {

    }

    /**
     * Only a swipe that ends with the content swiped out closes the dialog; one that springs back
     * leaves it open.
     */
    @Override
    public void onViewSwipeFinished(View view, boolean isEnd) {
        if(isEnd){
            dismiss();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Full width, height from content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
