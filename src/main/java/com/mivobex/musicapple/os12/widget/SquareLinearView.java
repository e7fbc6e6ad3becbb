/*
 * A LinearLayout measured square; the height follows the width.
 */
package com.mivobex.musicapple.os12.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout as high as it is wide.
 */
public class SquareLinearView extends LinearLayout {

    public SquareLinearView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed twice, so children are laid out in a box as high as it is wide.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
