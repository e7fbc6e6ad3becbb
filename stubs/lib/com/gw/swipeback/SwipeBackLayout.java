// Stand-in for com.gw.swipeback.SwipeBackLayout (SwipeBackLayout library): a layout whose content can be dragged away in one direction.
package com.gw.swipeback;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The first child is the content. It follows the finger in the direction mode's way only, and
 * on release either slides all the way out (past half its size, or flung faster than the
 * velocity limit) or back. Behind it a black mask fades as it moves. The listener is told the
 * moved fraction and, once the content rests, whether it ended out (true) or back (false).
 */
public class SwipeBackLayout extends FrameLayout {

    public static final int FROM_LEFT = 1;
    public static final int FROM_RIGHT = 2;
    public static final int FROM_TOP = 4;
    public static final int FROM_BOTTOM = 8;
    private static final float SWIPE_BACK_FACTOR = 0.5f;

    private final ViewDragHelper dragHelper;
    private int directionMode = FROM_LEFT;
    private int maskAlpha = 125;
    private boolean swipeFromEdge;
    private float autoFinishedVelocityLimit = 2000f;
    private float swipeBackFraction;
    private OnSwipeBackListener swipeBackListener;

    public interface OnSwipeBackListener {

        void onViewPositionChanged(View view, float swipeBackFraction, float swipeBackFactor);

        void onViewSwipeFinished(View view, boolean isEnd);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    /**
     * One of FROM_LEFT, FROM_RIGHT, FROM_TOP, FROM_BOTTOM: the side the content is dragged from.
     */
    public void setDirectionMode(int directionMode) {
        this.directionMode = directionMode;
    }

    public void setMaskAlpha(int maskAlpha) {
        this.maskAlpha = maskAlpha;
    }

    /**
     * When true, only a drag that starts at the direction's edge moves the content.
     */
    public void setSwipeFromEdge(boolean swipeFromEdge) {
        this.swipeFromEdge = swipeFromEdge;
    }

    public void setAutoFinishedVelocityLimit(float autoFinishedVelocityLimit) {
        this.autoFinishedVelocityLimit = autoFinishedVelocityLimit;
    }

    public void setSwipeBackListener(OnSwipeBackListener swipeBackListener) {
        this.swipeBackListener = swipeBackListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.drawARGB(maskAlpha - (int) (maskAlpha * swipeBackFraction), 0, 0, 0);
        super.dispatchDraw(canvas);
    }

    private boolean isHorizontal() {
        return directionMode == FROM_LEFT || directionMode == FROM_RIGHT;
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // The ViewDragHelper edge flags have the same values as the direction modes.
            return child == getChildAt(0) && (!swipeFromEdge || dragHelper.isEdgeTouched(directionMode));
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return isHorizontal() ? getWidth() : 0;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return isHorizontal() ? 0 : getHeight();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if (directionMode == FROM_LEFT)
                return Math.min(Math.max(left, 0), getWidth());
            if (directionMode == FROM_RIGHT)
                return Math.min(Math.max(left, -getWidth()), 0);
            return 0;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            if (directionMode == FROM_TOP)
                return Math.min(Math.max(top, 0), getHeight());
            if (directionMode == FROM_BOTTOM)
                return Math.min(Math.max(top, -getHeight()), 0);
            return 0;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            swipeBackFraction = isHorizontal() ? (float) Math.abs(left) / getWidth() : (float) Math.abs(top) / getHeight();
            invalidate();
            if (swipeBackListener != null)
                swipeBackListener.onViewPositionChanged(changedView, swipeBackFraction, SWIPE_BACK_FACTOR);
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Velocity along the way out: positive when flung away from the starting side.
            float velocity = directionMode == FROM_LEFT ? xvel : directionMode == FROM_RIGHT ? -xvel
                    : directionMode == FROM_TOP ? yvel : -yvel;
            boolean out = swipeBackFraction >= SWIPE_BACK_FACTOR || velocity > autoFinishedVelocityLimit;
            int left = 0, top = 0;
            if (out) {
                if (directionMode == FROM_LEFT) left = getWidth();
                else if (directionMode == FROM_RIGHT) left = -getWidth();
                else if (directionMode == FROM_TOP) top = getHeight();
                else top = -getHeight();
            }
            dragHelper.settleCapturedViewAt(left, top);
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_IDLE && swipeBackListener != null) {
                if (swipeBackFraction == 0)
                    swipeBackListener.onViewSwipeFinished(getChildAt(0), false);
                else if (swipeBackFraction == 1)
                    swipeBackListener.onViewSwipeFinished(getChildAt(0), true);
            }
        }
    }
}
