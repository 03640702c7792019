/*
 * Realm record for a named project, holding an ordered RealmList of ProjectPart entries, a title
 * and a lastUpdated long. id has no PrimaryKey annotation, so Realm does not enforce its
 * uniqueness. Nothing here updates lastUpdated when the parts change.
 */
package com.cyritro.mouserApplication.data.model;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.io.Serializable;

public class Project extends RealmObject implements Serializable {

    public int id;
    public String title;
    public RealmList<ProjectPart> parts;
    public long lastUpdated;

    public Project() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public RealmList<ProjectPart> getParts() {
        return parts;
    }

    public void setParts(RealmList<ProjectPart> parts) {
        this.parts = parts;
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }
}
