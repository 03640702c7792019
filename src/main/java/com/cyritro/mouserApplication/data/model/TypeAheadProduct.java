/*
 * Carries the parameters of a keyword product search: engine ids, page position and size, keyword,
 * a marcom id, a sort parameter and whether filters should come back. Gson serializes the fields
 * directly under the PascalCase keys in their SerializedName annotations, so the getters and
 * setters play no part in the JSON, and TypeAheadProductBody nests an instance under a parameters
 * key.
 */
package com.cyritro.mouserApplication.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TypeAheadProduct {
    @SerializedName("EngineIDs")
    public ArrayList<String> engineIds;
    @SerializedName("PageIndex")
    public int pageIndex;
    @SerializedName("PageSize")
    public int pageSize;
    @SerializedName("Keywords")
    public String keyword;
    @SerializedName("MarcomID")
    public String marcomId;
    @SerializedName("SortParam")
    public String sortParam;
    @SerializedName("ReturnFilters")
    public boolean returnFilters;

    /**
     * Leaves engineIds and the strings null, both page ints at 0 and returnFilters false until
     * set.
     */
    public TypeAheadProduct() {
    }

    /**
     * Stores the list reference as passed, so later changes to that list show up in this object.
     */
    public TypeAheadProduct(ArrayList<String> engineIds, int pageIndex, int pageSize, String keyword, String marcomId, String sortParam, boolean returnFilters) {
        this.engineIds = engineIds;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.keyword = keyword;
        this.marcomId = marcomId;
        this.sortParam = sortParam;
        this.returnFilters = returnFilters;
    }

    public ArrayList<String> getEngineIDs() {
        return engineIds;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getMarcomId() {
        return marcomId;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getSortParam() {
        return sortParam;
    }

    public boolean isReturnFilters() {
        return returnFilters;
    }

    public void setEngineIDs(ArrayList<String> engineIds) {
        this.engineIds = engineIds;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setMarcomId(String marcomId) {
        this.marcomId = marcomId;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setReturnFilters(boolean returnFilters) {
        this.returnFilters = returnFilters;
    }

    public void setSortParam(String sortParam) {
        this.sortParam = sortParam;
    }

    /**
     * Prints all seven fields for logs, quoting the keyword, marcomId and sortParam values; a null
     * string prints as the word null inside the quotes.
     */
    @Override
    public String toString() {
        return "TypeAheadProduct{" +
                "engineIDs=" + engineIds +
                ", pageIndex=" + pageIndex +
                ", pageSize=" + pageSize +
                ", keyword='" + keyword + '\'' +
                ", marcomId='" + marcomId + '\'' +
                ", sortParam='" + sortParam + '\'' +
                ", returnFilters=" + returnFilters +
                '}';
    }
}
