// Stand-in for com.lantouzi.wheelview.WheelView (WheelView library): a horizontal wheel of text items; the item at the centre is selected.
package com.lantouzi.wheelview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The items sit side by side, a fixed width apart. Dragging sideways turns the wheel; on release
 * it settles on the item nearest the centre, which is drawn larger in the primary text colour.
 */
public class WheelView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemWidth;
    private final float textSize;
    private final int selectedColor;
    private final int itemColor;
    private List<String> items = new ArrayList<>();
    private int selectedPosition;
    /**
     * How far the wheel is turned, in pixels: the selected position times the item width once
     * settled.
     */
    private float offset;
    private float lastX;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary, android.R.attr.textColorSecondary});
        selectedColor = a.getColor(0, 0xFF000000);
        itemColor = a.getColor(1, 0xFF888888);
        a.recycle();
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Shows items with the first one selected.
     */
    public void setItems(List<String> items) {
        this.items = items;
        selectedPosition = 0;
        offset = 0;
        invalidate();
    }

    public List<String> getItems() {
        return items;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        for (int i = 0; i < items.size(); i++) {
            float x = centerX + i * itemWidth - offset;
            if (x < -itemWidth || x > getWidth() + itemWidth) {
                continue;
            }
            boolean selected = i == selectedPosition;
            paint.setColor(selected ? selectedColor : itemColor);
            paint.setTextSize(selected ? textSize * 1.4f : textSize);
            paint.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            canvas.drawText(items.get(i), x, getHeight() / 2f - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                offset = Math.max(0, Math.min((items.size() - 1) * itemWidth, offset - (event.getX() - lastX)));
                lastX = event.getX();
                selectedPosition = Math.round(offset / itemWidth);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                offset = selectedPosition * itemWidth;
                invalidate();
                break;
        }
        return true;
    }
}
