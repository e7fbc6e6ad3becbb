// Stand-in for org.zakariya.stickyheaders.SectioningAdapter (StickyHeaders library): a RecyclerView adapter of sections, each a header and items.
package org.zakariya.stickyheaders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Subclasses give the sections (getNumberOfSections, getNumberOfItemsInSection,
 * doesSectionHaveHeader) and create and bind the header and item view holders; this class lays
 * them out in RecyclerView positions, section by section, each header before its items. Footers
 * are not shown by this stand-in.
 */
public abstract class SectioningAdapter extends RecyclerView.Adapter<SectioningAdapter.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    /**
     * Adapter position of each section's first row (its header, if it has one), and past the
     * last section the item count. Built on first use after each change.
     */
    private int[] sectionStarts;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class HeaderViewHolder extends ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ItemViewHolder extends ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public abstract int getNumberOfSections();

    public abstract int getNumberOfItemsInSection(int sectionIndex);

    public abstract boolean doesSectionHaveHeader(int sectionIndex);

    public boolean doesSectionHaveFooter(int sectionIndex) {
        return false;
    }

    public abstract HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerUserType);

    public abstract ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemUserType);

    public abstract void onBindHeaderViewHolder(HeaderViewHolder viewHolder, int sectionIndex, int headerUserType);

    public abstract void onBindItemViewHolder(ItemViewHolder viewHolder, int sectionIndex, int itemIndex, int itemUserType);

    /**
     * Call after the sections have changed in any way.
     */
    public void notifyAllSectionsDataSetChanged() {
        sectionStarts = null;
        notifyDataSetChanged();
    }

    /**
     * -1 when the section has no header.
     */
    public int getAdapterPositionForSectionHeader(int sectionIndex) {
        return doesSectionHaveHeader(sectionIndex) ? getSectionStarts()[sectionIndex] : -1;
    }

    int getSectionForAdapterPosition(int adapterPosition) {
        int[] starts = getSectionStarts();
        int section = 0;
        while (starts[section + 1] <= adapterPosition) {
            section++;
        }
        return section;
    }

    private int[] getSectionStarts() {
        if (sectionStarts == null) {
            int sections = getNumberOfSections();
            sectionStarts = new int[sections + 1];
            for (int i = 0; i < sections; i++) {
                sectionStarts[i + 1] = sectionStarts[i] + (doesSectionHaveHeader(i) ? 1 : 0) + getNumberOfItemsInSection(i);
            }
        }
        return sectionStarts;
    }

    @Override
    public int getItemCount() {
        int[] starts = getSectionStarts();
        return starts[starts.length - 1];
    }

    @Override
    public int getItemViewType(int position) {
        int section = getSectionForAdapterPosition(position);
        return doesSectionHaveHeader(section) && position == sectionStarts[section] ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_HEADER ? onCreateHeaderViewHolder(parent, 0) : onCreateItemViewHolder(parent, 0);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int section = getSectionForAdapterPosition(position);
        if (holder instanceof HeaderViewHolder) {
            onBindHeaderViewHolder((HeaderViewHolder) holder, section, 0);
        } else {
            int item = position - sectionStarts[section] - (doesSectionHaveHeader(section) ? 1 : 0);
            onBindItemViewHolder((ItemViewHolder) holder, section, item, 0);
        }
    }
}
