/*
 * Scroll listener that asks a subclass for the next page as the user nears the end of a list. On
 * each scroll it reads counts from the LinearLayoutManager and treats a rise in the item total as
 * the end of the pending load. It then calls onLoadMore with an incremented page number once no
 * more than visibleThreshold items remain past those visible. Nothing is requested while fewer
 * than 30 items are loaded. reset lets the owner restart the bookkeeping.
 */
package com.cyritro.mouserApplication.ui.common;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    public int previousTotal = 0;
    public boolean loading = true;
    public int visibleThreshold = 5;
    public int firstVisibleItem;
    public int visibleItemCount;
    public int totalItemCount;

    public int currentPage = 1;

    public LinearLayoutManager layoutManager;
    public boolean updateCounts = true;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        this.updateCounts = true;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // With updateCounts false, the total and first-visible values keep their last readings;
        // only the visible child count refreshes.
        if (updateCounts) {
            totalItemCount = layoutManager.getItemCount();
            firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        }

        visibleItemCount = recyclerView.getChildCount();

        // loading starts true, so the first rise in total, say from 0 to 30, clears it and records
        // 30 as previousTotal.
        if (loading) {
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }
        // With a total of 30, 10 visible and the first visible at 15, 30 - 10 = 20 is at most 15 +
        // 5 = 20, so page 2 is requested.
        if (totalItemCount >= 30 && !loading && (totalItemCount - visibleItemCount)
                <= (firstVisibleItem + visibleThreshold)) {
            // End has been reached
            currentPage++;

            onLoadMore(currentPage);
            // Set after the call, so no further page is requested until the total grows past
            // previousTotal.
            loading = true;
        }
    }

    public void reset(int previousTotal, boolean loading) {
        this.previousTotal = previousTotal;
        this.loading = loading;
    }

    public abstract void onLoadMore(int page);
}
