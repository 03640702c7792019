package com.cyritro.mouserApplication.data.model;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * The user's cart as stored on the device: the server-side cart GUID, its items and its total.
 */
public class Cart extends RealmObject {

    /**
     * Null until a cart has been created on the server.
     */
    public String guid;
    public int totalItemCount;
    public int itemCount;
    /**
     * Never null: a new Cart starts with an empty list.
     */
    public RealmList<CartItem> items = new RealmList<>();
    /**
     * The formatted total as the API sends it.
     */
    public String total;
    public boolean hasError;
    public String message;

    public Cart() {
    }
}
