// Small stand-in for the io.sportner.stickyheaders library (SectioningAdapter), written for this
// project from its callers (TypeHeadAdapter, SettingsAdapter): only the members they use.
package io.sportner.stickyheaders;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays sections out as one flat list: each section is its header (when it has one), its items, then
 * its footer (when it has one). Subclasses describe the sections and create and bind the holders;
 * this class maps adapter positions to (section, item) and back. The mapping is rebuilt after any
 * change notification, so notifyDataSetChanged() and notifyAllSectionsDataSetChanged() both apply.
 */
public class SectioningAdapter extends RecyclerView.Adapter<SectioningAdapter.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    /** Per adapter position: row type, section index and item index (-1 for headers and footers). */
    private int[] rowTypes = new int[0];
    private int[] rowSections = new int[0];
    private int[] rowItems = new int[0];
    private boolean stale = true;

    public SectioningAdapter() {
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                stale = true;
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                stale = true;
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                stale = true;
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                stale = true;
            }
        });
    }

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

    /** Placeholder holder for a floating header; headers here stay in the list, so none is made. */
    public static class GhostHeaderViewHolder extends ViewHolder {
        public GhostHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ItemViewHolder extends ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class FooterViewHolder extends ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public int getNumberOfSections() {
        return 0;
    }

    public int getNumberOfItemsInSection(int sectionIndex) {
        return 0;
    }

    public boolean doesSectionHaveHeader(int sectionIndex) {
        return false;
    }

    public boolean doesSectionHaveFooter(int sectionIndex) {
        return false;
    }

    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerUserType) {
        throw new UnsupportedOperationException("A section has a header but onCreateHeaderViewHolder is not overridden");
    }

    public GhostHeaderViewHolder onCreateGhostHeaderViewHolder(ViewGroup parent) {
        return new GhostHeaderViewHolder(new View(parent.getContext()));
    }

    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemUserType) {
        throw new UnsupportedOperationException("A section has items but onCreateItemViewHolder is not overridden");
    }

    public FooterViewHolder onCreateFooterViewHolder(ViewGroup parent, int footerUserType) {
        throw new UnsupportedOperationException("A section has a footer but onCreateFooterViewHolder is not overridden");
    }

    public void onBindHeaderViewHolder(HeaderViewHolder viewHolder, int sectionIndex, int headerUserType) {
    }

    public void onBindItemViewHolder(ItemViewHolder viewHolder, int sectionIndex, int itemIndex, int itemUserType) {
    }

    public void onBindFooterViewHolder(FooterViewHolder viewHolder, int sectionIndex, int footerUserType) {
    }

    /** The sections changed wholesale: recount them and redraw every row. */
    public void notifyAllSectionsDataSetChanged() {
        stale = true;
        notifyDataSetChanged();
    }

    private void buildRows() {
        if (!stale) {
            return;
        }
        int sections = getNumberOfSections();
        int count = 0;
        for (int s = 0; s < sections; s++) {
            count += getNumberOfItemsInSection(s);
            // A section with a header counts one row here. The library also gives each header a
            // ghost header row right after it, so for sections with headers the adapter positions
            // differ from the library's.
            if (doesSectionHaveHeader(s)) count++;
            if (doesSectionHaveFooter(s)) count++;
        }
        rowTypes = new int[count];
        rowSections = new int[count];
        rowItems = new int[count];
        int row = 0;
        for (int s = 0; s < sections; s++) {
            if (doesSectionHaveHeader(s)) {
                row = putRow(row, TYPE_HEADER, s, -1);
            }
            int items = getNumberOfItemsInSection(s);
            for (int i = 0; i < items; i++) {
                row = putRow(row, TYPE_ITEM, s, i);
            }
            if (doesSectionHaveFooter(s)) {
                row = putRow(row, TYPE_FOOTER, s, -1);
            }
        }
        stale = false;
    }

    private int putRow(int row, int type, int section, int item) {
        rowTypes[row] = type;
        rowSections[row] = section;
        rowItems[row] = item;
        return row + 1;
    }

    @Override
    public int getItemCount() {
        buildRows();
        return rowTypes.length;
    }

    @Override
    public int getItemViewType(int adapterPosition) {
        buildRows();
        return rowTypes[adapterPosition];
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type here is just the row type, and header, item and footer user types are
        // always passed as 0. The library instead asks the adapter for each row's user type and
        // folds it into the view type.
        switch (viewType) {
            case TYPE_HEADER:
                return onCreateHeaderViewHolder(parent, 0);
            case TYPE_FOOTER:
                return onCreateFooterViewHolder(parent, 0);
            default:
                return onCreateItemViewHolder(parent, 0);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        buildRows();
        int section = rowSections[position];
        switch (rowTypes[position]) {
            case TYPE_HEADER:
                onBindHeaderViewHolder((HeaderViewHolder) holder, section, 0);
                break;
            case TYPE_FOOTER:
                onBindFooterViewHolder((FooterViewHolder) holder, section, 0);
                break;
            default:
                onBindItemViewHolder((ItemViewHolder) holder, section, rowItems[position], 0);
                break;
        }
    }
}
