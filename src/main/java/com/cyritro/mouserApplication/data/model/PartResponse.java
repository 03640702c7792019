/*
 * Gson maps a search response into this object: a start index and total count, two lists of Part,
 * and a list of attribute filter groups. Unlike Part it is neither a Realm object nor a
 * Parcelable, and its accessors only read or set fields.
 */
package com.cyritro.mouserApplication.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response returned by the endpoint, containing part information (part name, quantity, price-breaks, etc.)
 */
public class PartResponse {

    /**
     * Both counts are copied as-is from JSON. Nothing here checks them against the size of
     * products.
     */
    @SerializedName("StartIndex")
    public int startIndex;
    @SerializedName("TotalCount")
    public int totalCount;
    @SerializedName("Products")
    public ArrayList<Part> products;
    /**
     * Uses the same Part type as products but comes from a separate key. Either list stays null
     * when its key is absent.
     */
    @SerializedName("BomProducts")
    public ArrayList<Part> bomProducts;
    @SerializedName("AttributeFilters")
    public ArrayList<AttributeFilterGroup> attributeFilterGroups;


    public ArrayList<AttributeFilterGroup> getAttributeFilterGroups() {
        return attributeFilterGroups;
    }

    public ArrayList<Part> getBomProducts() {
        return bomProducts;
    }

    public ArrayList<Part> getProducts() {
        return products;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setAttributeFilterGroups(ArrayList<AttributeFilterGroup> attributeFilterGroups) {
        this.attributeFilterGroups = attributeFilterGroups;
    }

    public void setBomProducts(ArrayList<Part> bomProducts) {
        this.bomProducts = bomProducts;
    }

    public void setProducts(ArrayList<Part> products) {
        this.products = products;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
