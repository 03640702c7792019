/*
 * Realm record of a past search, holding a Scope, a RealmList of Attribute entries and a long
 * timestamp, keyed by recentSearchId. Because that id is the primary key, saving a second search
 * with the same id replaces or conflicts with the stored one rather than adding a row.
 */
package com.cyritro.mouserApplication.data.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RecentSearch extends RealmObject {
    @PrimaryKey
    public String recentSearchId;
    public Scope scope;
    public RealmList<Attribute> attributes;
    public long timestamp;

    public RecentSearch() {
    }

    public String getRecentSearchId() {
        return recentSearchId;
    }

    public void setRecentSearchId(String recentSearchId) {
        this.recentSearchId = recentSearchId;
    }

    public Scope getScope() {
        return scope;
    }

    public void setScope(Scope scope) {
        this.scope = scope;
    }

    public RealmList<Attribute> getAttributes() {
        return attributes;
    }

    public void setAttributes(RealmList<Attribute> attributes) {
        this.attributes = attributes;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Sets all four fields at once; Realm still uses the empty constructor when it creates
     * instances itself.
     */
    public RecentSearch(String recentSearchId, Scope scope, RealmList<Attribute> attributes, long timestamp) {
        this.recentSearchId = recentSearchId;
        this.scope = scope;
        this.attributes = attributes;
        this.timestamp = timestamp;
    }
}
