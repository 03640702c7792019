/*
 * Realm record of a plain text search query with an int timeAdded. It has no primary key, so the
 * same query can be stored more than once.
 */
package com.cyritro.mouserApplication.data.model;

import io.realm.RealmObject;

public class RecentSearchNormal extends RealmObject {
    public String searchQuery;
    /**
     * Held as an int, unlike the long timestamp in RecentSearch.
     */
    public int timeAdded;

    public RecentSearchNormal() {
    }

    public String getSearchQuery() {
        return searchQuery;
    }

    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    public int getTimeAdded() {
        return timeAdded;
    }

    public void setTimeAdded(int timeAdded) {
        this.timeAdded = timeAdded;
    }

    public RecentSearchNormal(String searchQuery, int timeAdded) {
        this.searchQuery = searchQuery;
        this.timeAdded = timeAdded;
    }
}
