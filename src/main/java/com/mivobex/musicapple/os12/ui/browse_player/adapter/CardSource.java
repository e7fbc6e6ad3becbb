package com.mivobex.musicapple.os12.ui.browse_player.adapter;

import android.support.v7.widget.CardView;

/**
 * Source of card views displayed in {@link android.support.v4.view.ViewPager}
 */
public interface CardSource {

    /**
     * @return Count of the cards.
     */
    public int getCount();

    /**
     * Returns {@link CardView} for the given position in the {@link android.support.v4.view.ViewPager}.
     */
    public CardView getCardView(int position);

    /**
     * @return Base elevation of the cards.
     */
    public abstract float getCardElevation();
}
