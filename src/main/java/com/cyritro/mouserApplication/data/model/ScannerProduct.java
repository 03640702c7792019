/*
 * Plain Gson-mapped record of one scanned order line, holding order and part numbers, quantity,
 * lifecycle, description, manufacturer, a code and an image path. It is not a Realm object, and
 * Serializable lets it be put into an Intent or Bundle. Every getter except getProductImageLink
 * returns its field unchanged.
 */
package com.cyritro.mouserApplication.data.model;

import com.google.gson.annotations.SerializedName;
import com.cyritro.mouserApplication.util.Constants;

import java.io.Serializable;

public class ScannerProduct implements Serializable {

    @SerializedName("LineNumber")
    public int lineNumber;
    @SerializedName("OrderNumber")
    public String orderNumber;
    @SerializedName("MouserPartNumber")
    public String mouserPartNumber;
    /**
     * Gson matches keys case-sensitively, so the JSON must spell this key with the lowercase n
     * exactly as written.
     */
    @SerializedName("ManufacturerPartnumber")
    public String manufacturerPartnumber;
    /**
     * Kept as the String the JSON sends. Callers must parse it before doing arithmetic, and a
     * non-numeric value fails only at that point.
     */
    @SerializedName("Quantity")
    public String quantity;
    @SerializedName("LifeCycle")
    public String lifeCycle;
    @SerializedName("MouserDescription")
    public String mouserDescription;
    @SerializedName("Manufacturer")
    public String manufacturer;
    /**
     * The accessors are named getIBNCode and setIBNCode. Gson reads the field directly, so their
     * spelling has no effect on parsing.
     */
    @SerializedName("IBNCode")
    public String ibnCode;
    @SerializedName("ProductImageLink")
    public String productImageLink;

    public int getLineNumber() {
        return lineNumber;
    }

    public void setLineNumber(int lineNumber) {
        this.lineNumber = lineNumber;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getMouserPartNumber() {
        return mouserPartNumber;
    }

    public void setMouserPartNumber(String mouserPartNumber) {
        this.mouserPartNumber = mouserPartNumber;
    }

    public String getManufacturerPartnumber() {
        return manufacturerPartnumber;
    }

    public void setManufacturerPartnumber(String manufacturerPartnumber) {
        this.manufacturerPartnumber = manufacturerPartnumber;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getLifeCycle() {
        return lifeCycle;
    }

    public void setLifeCycle(String lifeCycle) {
        this.lifeCycle = lifeCycle;
    }

    public String getMouserDescription() {
        return mouserDescription;
    }

    public void setMouserDescription(String mouserDescription) {
        this.mouserDescription = mouserDescription;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getIBNCode() {
        return ibnCode;
    }

    public void setIBNCode(String ibnCode) {
        this.ibnCode = ibnCode;
    }

    /**
     * Prepends the image base string from Constants to the stored path. A null path is appended as
     * the text null.
     */
    public String getProductImageLink() {
        return Constants.MOUSER_IMAGE_URL + productImageLink;
    }

    public void setProductImageLink(String productImageLink) {
        this.productImageLink = productImageLink;
    }
}
