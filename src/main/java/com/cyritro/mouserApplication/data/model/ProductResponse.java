/*
 * Gson envelope for one product query result, holding three counts and three Product lists, each
 * bound to a JSON key by its SerializedName. The getters return the stored lists themselves, so
 * changes made through them alter this response.
 */
package com.cyritro.mouserApplication.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProductResponse {
    @SerializedName("TotalCount")
    public int totalCount;
    @SerializedName("ReturnedCount")
    public int returnedCount;
    /**
     * The value is taken as sent; nothing here checks it against the list sizes or totalCount.
     */
    @SerializedName("StartIndex")
    public int startIndex;
    /**
     * When a key is absent from the JSON, Gson leaves its list null and its count at 0, so callers
     * must check each list before iterating.
     */
    @SerializedName("TemplateProducts")
    public ArrayList<Product> templateProducts;
    @SerializedName("SupplierProducts")
    public ArrayList<Product> supplierProducts;
    @SerializedName("NewestProducts")
    public ArrayList<Product> newestProducts;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getReturnedCount() {
        return returnedCount;
    }

    public void setReturnedCount(int returnedCount) {
        this.returnedCount = returnedCount;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public ArrayList<Product> getTemplateProducts() {
        return templateProducts;
    }

    public void setTemplateProducts(ArrayList<Product> templateProducts) {
        this.templateProducts = templateProducts;
    }

    public ArrayList<Product> getSupplierProducts() {
        return supplierProducts;
    }

    public void setSupplierProducts(ArrayList<Product> supplierProducts) {
        this.supplierProducts = supplierProducts;
    }

    public ArrayList<Product> getNewestProducts() {
        return newestProducts;
    }

    public void setNewestProducts(ArrayList<Product> newestProducts) {
        this.newestProducts = newestProducts;
    }
}
