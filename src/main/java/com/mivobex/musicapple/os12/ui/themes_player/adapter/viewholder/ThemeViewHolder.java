/*
 * Displays one theme cell: a thumbnail, the name, the price or purchase state, a star rating with
 * its count, and a tick for the selected theme. The constructor binds the views and fixes the cell
 * height and star colors once per holder. bindTheme runs again for each item a recycled holder
 * shows, so it sets each view in both branches.
 */
package com.mivobex.musicapple.os12.ui.themes_player.adapter.viewholder;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.model.ThemeItem;

public class ThemeViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.img_theme)
    ImageView imageTheme;
    @BindView(R.id.txt_name_theme)
    TextView txtNameTheme;
    @BindView(R.id.image_tick)
    ImageView imageTick;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.txt_price)
    TextView txtPrice;
    @BindView(R.id.txt_number_rate)
    TextView txtNumberRate;

    public ThemeViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // custom height item theme, from half the screen width at a 9:16 ratio
        DisplayMetrics displayMetrics = itemView.getContext().getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        int margin = (int) itemView.getResources().getDimension(R.dimen._10sdp);
        // Example: with a 1080 px wide screen and a margin of 30 px, (540 - 30) * 16 / 9 = 906 px
        // tall, using integer division.
        lp.height = (width / 2 - margin) * 16 / 9;
        itemView.setLayoutParams(lp);

        // The rating bar's progress drawable is a layer list. Layer 0 is the empty-star
        // background, tinted gray, and layer 2 is the filled progress, tinted yellow; layer 1 is
        // left as is.
        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
        stars.getDrawable(0).setColorFilter(Color.parseColor("#B0B0B6"), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(2).setColorFilter(ContextCompat.getColor(itemView.getContext(), R
                .color.colorYellow), PorterDuff.Mode.SRC_ATOP);
    }

    @SuppressLint("SetTextI18n")
    public void bindTheme(ThemeItem themeItem) {
        // The word Purchased replaces the price text outright.
        if (themeItem.isPurchased()) txtPrice.setText("Purchased");
        else txtPrice.setText(themeItem.getPrice());

        // A 0.1 step lets a rating such as 4.9 show as partial stars instead of snapping to a half
        // step.
        ratingBar.setStepSize(0.1f);
        ratingBar.setRating(themeItem.getRating());
        txtNumberRate.setText("(" + themeItem.getRateCount() + ")");
        txtNameTheme.setText(themeItem.getName());
        // Thumbnails come from the app's assets by theme id. For example, theme_black loads
        // themes/theme_black/thumb_theme.png.
        Glide.with(itemView.getContext()).
                load("file:///android_asset/themes/" + themeItem.getId() + "/thumb_theme.png").
                into(imageTheme);
        // GONE, rather than INVISIBLE, frees the tick's space. Setting the visibility both ways
        // clears a tick left over from a recycled holder's previous item.
        imageTick.setVisibility(themeItem.isSelected() ? View.VISIBLE : View.GONE);
    }
}
