/*
 * Drives a "motion card" effect from ViewPager scroll events. The constructor registers the
 * listener with the pager. Each onPageScrolled call then finds the two cards being crossed through
 * the CardSource and blends their elevation, and their scale when scaling is on, by the scroll
 * fraction. lastPositionOffset is saved at the end of each call so the next call can tell whether
 * the drag runs forward or back. setScaleEnabled animates the card on screen to the scale the
 * scroll math would give it, so the two stay in step.
 */
package com.mivobex.musicapple.os12.ui.browse_player.adapter;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;

/**
 * Handles page change to realise Motion Card View effect.
 */
public class CardPageChangeListener implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    /**
     * Resting scale of the focused card; it equals the 1 + 0.1 peak that onPageScrolled computes
     * at a zero offset.
     */
    private static final float MAX_SCALE = 1.1f;
    private CardSource cardSource;
    /**
     * Offset seen by the previous onPageScrolled call; comparing it with the new offset gives the
     * scroll direction.
     */
    private float lastPositionOffset;
    private ViewPager viewPager;
    private boolean scaleEnabled;

    /**
     * Create listener to perform the animation based on ViewPager events. Required {@link CardSource} to get {@link CardView} to animate.
     */
    public CardPageChangeListener(ViewPager viewPager, CardSource cardSource) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        this.cardSource = cardSource;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        int realPos;
        int nextPos;
        float realOffset;
        float baseElevation = cardSource.getCardElevation();

        // A shrinking offset means the drag runs back, so the right-hand card (position + 1) is
        // the one losing focus. Example: position 2, offset falling from 0.6 to 0.4 gives realPos
        // 3, nextPos 2 and realOffset 0.6.
        if (lastPositionOffset > positionOffset) {
            realPos = position + 1;
            nextPos = position;
            realOffset = 1 - positionOffset;
        } else {
            realPos = position;
            nextPos = position + 1;
            realOffset = positionOffset;
        }

        // Stops when either index is past the last card. This happens on the last page, where
        // position + 1 equals getCount().
        if (nextPos > cardSource.getCount() - 1 || realPos > cardSource.getCount() - 1) {
            return;
        }

        CardView current = cardSource.getCardView(realPos);
        if (current != null) {
            if (scaleEnabled) {
                // Scales from 1.1 at realOffset 0 down to 1.0 at realOffset 1; the next card gets
                // the reverse, so the two always add up to 2.1.
                current.setScaleX((float) (1 + 0.1 * (1 - realOffset)));
                current.setScaleY((float) (1 + 0.1 * (1 - realOffset)));
            }
            // Elevation runs from 8 × base at realOffset 0 down to base at 1. Example: base 2 and
            // realOffset 0.25 give 2 × 7 × 0.75 + 2 = 12.5.
            current.setCardElevation((baseElevation * 7 * (1 - realOffset) + baseElevation));
        }
        CardView next = cardSource.getCardView(nextPos);
        if (next != null) {

            if (scaleEnabled) {
                next.setScaleX((float) (1 + 0.1 * (realOffset)));
                next.setScaleY((float) (1 + 0.1 * (realOffset)));
            }
            next.setCardElevation((baseElevation + 7 * baseElevation * (realOffset)));
        }
        // Saved only after both cards are updated, so this call's direction test used the previous
        // value.
        lastPositionOffset = positionOffset;
    }

    @Override
    public void onPageSelected(int position) {

    }

    /**
     * Acts only when the flag actually changes: it animates the card at the pager's current item
     * to 1 or to MAX_SCALE. Passing the same value again only reassigns the field.
     */
    public void setScaleEnabled(boolean scaleEnabled) {
        if (this.scaleEnabled && !scaleEnabled) {
            CardView currentCard = cardSource.getCardView(viewPager.getCurrentItem());
            if (currentCard != null) {
                currentCard.animate().scaleY(1);
                currentCard.animate().scaleX(1);
            }
        } else if (!this.scaleEnabled && scaleEnabled) {
            CardView currentCard = cardSource.getCardView(viewPager.getCurrentItem());
            if (currentCard != null) {
                currentCard.animate().scaleY(MAX_SCALE);
                currentCard.animate().scaleX(MAX_SCALE);
            }
        }
        this.scaleEnabled = scaleEnabled;
    }

    @Override
    public void transformPage(View page, float position) {

    }
}
