/*
 * Contract for a typed, titled list of items with optional footer.
 */
package com.cyritro.mouserApplication.data.model;

import java.util.ArrayList;

public interface Section {

    ArrayList<Item> getItems();

    String getTitle();

    int getType();

    boolean hasFooter();

    int getFooterType();

}
