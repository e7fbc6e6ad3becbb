// Stand-in for com.gw.swipeback.SwipeBottomLayout (SwipeBackLayout library): a SwipeBackLayout with its own listener type, b_2.
package com.gw.swipeback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SwipeBottomLayout extends SwipeBackLayout {

    /**
     * The first a is told the moved fraction, the second whether the content ended out.
     */
    public interface b_2 {

        void a(View view, float swipeBackFraction, float swipeBackFactor);

        void a(View view, boolean isEnd);
    }

    public SwipeBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeBackListener(final b_2 listener) {
        setSwipeBackListener(new OnSwipeBackListener() {
            @Override
            public void onViewPositionChanged(View view, float swipeBackFraction, float swipeBackFactor) {
                listener.a(view, swipeBackFraction, swipeBackFactor);
            }

            @Override
            public void onViewSwipeFinished(View view, boolean isEnd) {
                listener.a(view, isEnd);
            }
        });
    }
}
