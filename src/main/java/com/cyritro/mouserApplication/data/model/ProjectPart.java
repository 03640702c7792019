/*
 * Realm record pairing a Part link with an integer quantity and a string id. With no PrimaryKey
 * annotation, Realm accepts duplicate ids.
 */
package com.cyritro.mouserApplication.data.model;

import io.realm.RealmObject;

public class ProjectPart extends RealmObject {

    public String id;
    public int quantity;
    public Part part;

    /**
     * Public no-argument constructor required by Realm.
     */
    public ProjectPart() {
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public Part getPart() {
        return part;
    }

    public void setPart(Part part) {
        this.part = part;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
