/*
 * Pairs a product list with an int index; nothing here checks that the index falls inside the
 * list.
 */
package com.cyritro.mouserApplication.data.model;

import java.util.ArrayList;

public class UpdateProduct {
    public ArrayList<Product> products;
    public int index;

    public UpdateProduct(ArrayList<Product> products, int index) {
        this.products = products;
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public ArrayList<Product> getProducts() {
        return products;
    }
}
