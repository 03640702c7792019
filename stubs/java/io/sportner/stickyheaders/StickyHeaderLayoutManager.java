// Small stand-in for the io.sportner.stickyheaders library (StickyHeaderLayoutManager), written for
// this project from its one caller (SearchOverlayView): a vertical list layout in which the section
// headers of a SectioningAdapter scroll with their rows instead of sticking to the top.
package io.sportner.stickyheaders;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class StickyHeaderLayoutManager extends LinearLayoutManager {

    public StickyHeaderLayoutManager() {
        // LinearLayoutManager keeps no reference to the context it is given.
        super((Context) null, RecyclerView.VERTICAL, false);
    }
}
