/*
 * Small stand-in for the SectionedRecyclerViewAdapter library's SectionParameters, written for this
 * project from its callers (only the members they call). Holds the layouts a section inflates.
 */
package io.github.luizgrp.sectionedrecyclerviewadapter;

public final class SectionParameters {

    /** 0 means the section has no such row. */
    public final int headerResourceId;
    public final int itemResourceId;
    public final int footerResourceId;

    private SectionParameters(Builder builder) {
        headerResourceId = builder.headerResourceId;
        itemResourceId = builder.itemResourceId;
        footerResourceId = builder.footerResourceId;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private int headerResourceId;
        private int itemResourceId;
        private int footerResourceId;

        public Builder headerResourceId(int headerResourceId) {
            this.headerResourceId = headerResourceId;
            return this;
        }

        public Builder itemResourceId(int itemResourceId) {
            this.itemResourceId = itemResourceId;
            return this;
        }

        public Builder footerResourceId(int footerResourceId) {
            this.footerResourceId = footerResourceId;
            return this;
        }

        public SectionParameters build() {
            return new SectionParameters(this);
        }
    }
}
