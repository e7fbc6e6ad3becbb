/*
 * A vertical letter index with 27 equal cells, A to Z and then #. onDraw centres each letter in
 * its cell. onTouchEvent maps the finger's height to a cell and reports each new letter once until
 * the finger lifts.
 */
package com.mivobex.musicapple.os12.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.mivobex.musicapple.os12.theme.ThemeHelper;

/**
 * The A-Z index beside a list: draws the letters top to bottom and reports the letter under the
 * finger while it is touched.
 */
public class SideBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A cap on the letter size, so that on a tall bar the letters do not grow with their cells.
     */
    private final float maxTextSize;
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    /**
     * Index of the letter last reported, -1 while not touched.
     */
    private int touchedIndex = -1;

    public interface OnTouchingLetterChangedListener {
        void onLetterSelected(String letter);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics());
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.onTouchingLetterChangedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With a height of 540 px, each cell is 540 / 27 = 20 px.
        float cellHeight = (float) getHeight() / LETTERS.length;
        // The accent colour is read on every draw, so a theme change shows on the next redraw.
        paint.setColor(ThemeHelper.getInstance().getAccentColor());
        // The text fills 80% of a cell, but no more than the cap.
        paint.setTextSize(Math.min(cellHeight * 0.8f, maxTextSize));
        // The baseline sits so that each letter is centred in its cell.
        float baseline = cellHeight / 2 - (paint.descent() + paint.ascent()) / 2;
        for (int i = 0; i < LETTERS.length; i++) {
            canvas.drawText(LETTERS[i], getWidth() / 2f, cellHeight * i + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The index is the proportional cell. For example, y = 270 on a 540 px bar gives
                // 13.5, truncated to 13, which is "N".
                int index = (int) (event.getY() / getHeight() * LETTERS.length);
                // The index is clamped because a finger dragged above or below the bar gives y
                // outside 0..height.
                index = Math.max(0, Math.min(LETTERS.length - 1, index));
                if (index != touchedIndex) {
                    touchedIndex = index;
                    if (onTouchingLetterChangedListener != null)
                        onTouchingLetterChangedListener.onLetterSelected(LETTERS[index]);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The index is reset on lift so the next touch reports its letter even when it is
                // the same one as before.
                touchedIndex = -1;
                break;
        }
        return true;
    }
}
