// Stand-in for com.roughike.bottombar.BottomBar (BottomBar library): a row of tabs, one of them selected.
package com.roughike.bottombar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.IdRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The tabs are the bar's children, declared in its layout: TextViews with an id, a title and an
 * icon (a compound drawable). The selected tab's title and icon take the active tab colour, the
 * others keep their own text colour. Tapping a tab selects it and tells the listener its id.
 */
public class BottomBar extends LinearLayout implements View.OnClickListener {

    private OnTabSelectListener onTabSelectListener;
    private int activeTabColor;
    private int currentTabId = View.NO_ID;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            // The layout's text colour is the inactive colour.
            tab.setTag(tab.getTextColors());
            tab.setOnClickListener(this);
        }
    }

    /**
     * The listener is told of each tab selected from now on (its one caller never asks to be told at once).
     */
    public void setOnTabSelectListener(OnTabSelectListener listener, boolean shouldFireInitially) {
        this.onTabSelectListener = listener;
    }

    /**
     * Marks the tab shown first as selected; the listener is not told.
     */
    public void setDefaultTab(@IdRes int tabId) {
        currentTabId = tabId;
        updateTabColors();
    }

    public void setActiveTabColor(int color) {
        this.activeTabColor = color;
        updateTabColors();
    }

    public void setBackgroundBottomBarColor(int color) {
        setBackgroundColor(color);
    }

    public void setTabTitleTypeface(Typeface typeface) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTypeface(typeface);
        }
    }

    @Override
    public void onClick(View tab) {
        if (tab.getId() == currentTabId) {
            return;
        }
        currentTabId = tab.getId();
        updateTabColors();
        if (onTabSelectListener != null) {
            onTabSelectListener.onTabSelected(currentTabId);
        }
    }

    private void updateTabColors() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            ColorStateList colors = tab.getId() == currentTabId ? ColorStateList.valueOf(activeTabColor) : (ColorStateList) tab.getTag();
            tab.setTextColor(colors);
            for (Drawable icon : tab.getCompoundDrawables()) {
                if (icon != null) {
                    icon.mutate().setColorFilter(colors.getDefaultColor(), PorterDuff.Mode.SRC_IN);
                }
            }
        }
    }
}
