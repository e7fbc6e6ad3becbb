// Stand-in for org.zakariya.stickyheaders.StickyHeaderLayoutManager (StickyHeaders library): a vertical list whose current section header stays at the top.
package org.zakariya.stickyheaders;

import android.graphics.Canvas;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays the rows of a SectioningAdapter out as a vertical LinearLayoutManager does, and draws the
 * header of the section at the top over the list; the next section's header pushes it up as it
 * arrives.
 */
public class StickyHeaderLayoutManager extends LinearLayoutManager {

    private final StickyHeaderDecoration decoration = new StickyHeaderDecoration();

    public StickyHeaderLayoutManager() {
        // LinearLayoutManager does not use the context.
        super(null);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        view.addItemDecoration(decoration);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeItemDecoration(decoration);
    }

    private static class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

        private SectioningAdapter.HeaderViewHolder headerViewHolder;

        @Override
        public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            if (!(parent.getAdapter() instanceof SectioningAdapter) || parent.getChildCount() == 0) {
                return;
            }
            SectioningAdapter adapter = (SectioningAdapter) parent.getAdapter();
            int firstPosition = parent.getChildAdapterPosition(parent.getChildAt(0));
            if (firstPosition == RecyclerView.NO_POSITION) {
                return;
            }
            int section = adapter.getSectionForAdapterPosition(firstPosition);
            if (!adapter.doesSectionHaveHeader(section)) {
                return;
            }
            if (headerViewHolder == null) {
                headerViewHolder = adapter.onCreateHeaderViewHolder(parent, 0);
            }
            adapter.onBindHeaderViewHolder(headerViewHolder, section, 0);
            View header = headerViewHolder.itemView;
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            ViewGroup.LayoutParams params = header.getLayoutParams();
            header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), 0,
                            params != null ? params.height : ViewGroup.LayoutParams.WRAP_CONTENT));
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());

            int top = parent.getPaddingTop();
            if (section + 1 < adapter.getNumberOfSections()) {
                int nextHeaderPosition = adapter.getAdapterPositionForSectionHeader(section + 1);
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    if (parent.getChildAdapterPosition(child) == nextHeaderPosition) {
                        top = Math.min(top, child.getTop() - header.getMeasuredHeight());
                    }
                }
            }
            canvas.save();
            canvas.translate(parent.getPaddingLeft(), top);
            // The sticky header is only drawn over the list here, so it takes no taps, unlike the
            // library, which lays sticky headers out as child views of the RecyclerView.
            header.draw(canvas);
            canvas.restore();
        }
    }
}
