/*
 * Small stand-in for the SectionedRecyclerViewAdapter library's adapter, written for this project
 * from its callers (only the members they call). Lays out each added section as its header row,
 * its item rows and its footer row, in the order the sections were added.
 */
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    /**
     * The library reserves more view types per section, including ones for its loading, failed and
     * empty states, but this stub lays out only loaded sections, so each gets just a header, item
     * and footer type.
     */
    private static final int TYPES_PER_SECTION = 3;

    private final List<StatelessSection> sections = new ArrayList<>();
    /**
     * Each added section gets view types of its own, never reused after removeAllSections, so a
     * recycled holder of an old section is never bound to a new one.
     */
    private final Map<StatelessSection, Integer> sectionKeys = new HashMap<>();
    private final Map<Integer, StatelessSection> sectionsByKey = new HashMap<>();
    private int nextKey = 0;

    public void addSection(StatelessSection section) {
        sections.add(section);
        int key = nextKey++;
        sectionKeys.put(section, key);
        sectionsByKey.put(key, section);
    }

    public void removeAllSections() {
        sections.clear();
        sectionKeys.clear();
        sectionsByKey.clear();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (StatelessSection section : sections) {
            count += section.getSectionItemsTotal();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int start = 0;
        // Every added section takes rows here, while the library's adapter skips sections set
        // invisible.
        for (StatelessSection section : sections) {
            int total = section.getSectionItemsTotal();
            if (position < start + total) {
                int base = sectionKeys.get(section) * TYPES_PER_SECTION;
                int offset = position - start;
                if (section.hasHeader() && offset == 0) return base + TYPE_HEADER;
                if (section.hasFooter() && offset == total - 1) return base + TYPE_FOOTER;
                return base + TYPE_ITEM;
            }
            start += total;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StatelessSection section = sectionsByKey.get(viewType / TYPES_PER_SECTION);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType % TYPES_PER_SECTION) {
            case TYPE_HEADER:
                return section.getHeaderViewHolder(inflate(inflater, section.getHeaderResourceId(), parent));
            case TYPE_FOOTER:
                return section.getFooterViewHolder(inflate(inflater, section.getFooterResourceId(), parent));
            default:
                return section.getItemViewHolder(inflate(inflater, section.getItemResourceId(), parent));
        }
    }

    private static View inflate(LayoutInflater inflater, int layoutId, ViewGroup parent) {
        return inflater.inflate(layoutId, parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int start = 0;
        for (StatelessSection section : sections) {
            int total = section.getSectionItemsTotal();
            if (position < start + total) {
                int offset = position - start;
                if (section.hasHeader() && offset == 0) {
                    section.onBindHeaderViewHolder(holder);
                } else if (section.hasFooter() && offset == total - 1) {
                    section.onBindFooterViewHolder(holder);
                } else {
                    section.onBindItemViewHolder(holder, offset - (section.hasHeader() ? 1 : 0));
                }
                return;
            }
            start += total;
        }
    }
}
