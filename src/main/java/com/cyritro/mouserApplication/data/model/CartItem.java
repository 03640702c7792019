package com.cyritro.mouserApplication.data.model;

import com.google.gson.annotations.SerializedName;
import com.cyritro.mouserApplication.util.Constants;

import io.realm.RealmObject;
import io.realm.com_cyritro_mouserApplication_data_model_CartItemRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 *  Item model object used to store all relevant information from the Api
 */
public class CartItem extends RealmObject implements com_cyritro_mouserApplication_data_model_CartItemRealmProxyInterface {
    @SerializedName("MouserPartNumber")
    public String mouserPartNumber;
    @SerializedName("Manufacturer")
    public String manufacturer;
    @SerializedName("ManufacturerPartNumber")
    public String manufacturerPartNumber;
    @SerializedName("Description")
    public String description;
    @SerializedName("ProductImageUrl")
    public String productImage;
    /**
     * Both prices are kept as the API's strings; no arithmetic is done on them in this class.
     */
    @SerializedName("UnitPriceFormatted")
    public String unitPrice;
    @SerializedName("ExtendedPrice")
    public String extendedPrice;
    /**
     * Primitive fields stay 0 or false when their key is missing from the JSON, since Gson only
     * sets the keys it finds.
     */
    @SerializedName("Quantity")
    public int quantity;
    @SerializedName("MouseReelRequest")
    public int mouseReelRequest;
    @SerializedName("QuoteLineId")
    public int quoteLineId;
    @SerializedName("CustomerPartNumber")
    public String customerPartNumber;
    @SerializedName("HasError")
    public boolean hasError;

    public String formattedUnitPrice;

    /**
     * Realm needs a public no-argument constructor to create instances when it reads rows.
     */
    public CartItem() {
        // lets a Realm proxy set up its object context
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Getter
     * @return the customer assigned part number for this part
     */
    public String getCustomerPartNumber() {
        // Every accessor goes through realmGet$ or realmSet$ rather than the field. A Realm proxy
        // subclass overrides those methods to read and write the stored row, so reading the public
        // field directly on a managed object skips the stored data.
        return realmGet$customerPartNumber();
    }

    /**
     * Getter for the description of the part
     * @return the description of the part
     */
    public String getDescription() {
        return realmGet$description();
    }

    /**
     * gets the extended price of the part
     * @return the extended price of the part
     */
    public String getExtendedPrice() {
        return realmGet$extendedPrice();
    }

    /**
     * gets the formatted Unit Price of the part
     * @return the formatted unit price
     */
    public String getFormattedUnitPrice() {
        return realmGet$formattedUnitPrice();
    }

    /**
     * Getter
     * @return the manufacturer of the part
     */
    public String getManufacturer() {
        return realmGet$manufacturer();
    }

    /**
     * Getter
     * @return the manufacturers part number for the item (not the same as the distributor part number)
     */
    public String getManufacturerPartNumber() {
        return realmGet$manufacturerPartNumber();
    }

    /**
     * Getter
     * @return the mouse reel request field
     */
    public int getMouseReelRequest() {
        return realmGet$mouseReelRequest();
    }

    /**
     * Getter
     * @return the distributor's unique part number
     */
    public String getMouserPartNumber() {
        return realmGet$mouserPartNumber();
    }

    /**
     * Getter
     * @return the complete product image URL of the part
     */
    public String getProductImage() {
        // Joins Constants.MOUSER_IMAGE_URL to the stored path on every call. setProductImage
        // stores the raw value, so passing this result back in would repeat the prefix. A null
        // path gives the prefix followed by the text null.
        return Constants.MOUSER_IMAGE_URL + realmGet$productImage();
    }

    /**
     * Getter;
     * @return the quantity of parts in the CartItem
     */
    public int getQuantity() {
        return realmGet$quantity();
    }

    /**
     * Getter
     * @return the ID of the quote line
     */
    public int getQuoteLineId() {
        return realmGet$quoteLineId();
    }

    /**
     * get unit price
     * @return gets the per unit price of the part
     */
    public String getUnitPrice() {
        return realmGet$unitPrice();
    }

    /**
     * Has error field
     * @return if the item has an error
     */
    public boolean isHasError() {
        return realmGet$hasError();
    }

    /**
     * set the customer assigned part number
     * @param customerPartNumber as the name implies - the part number assigned by the customer for
     *                           the item
     */
    public void setCustomerPartNumber(String customerPartNumber) {
        realmSet$customerPartNumber(customerPartNumber);
    }

    /**
     * setter
     * @param description description of the part
     */
    public void setDescription(String description) {
        realmSet$description(description);
    }

    /**
     * sets the extended price
     * @param extendedPrice the extended price
     */
    public void setExtendedPrice(String extendedPrice) {
        realmSet$extendedPrice(extendedPrice);
    }

    /**
     * sets the formatted unit price
     * @param formattedUnitPrice the formatted unit price
     */
    public void setFormattedUnitPrice(String formattedUnitPrice) {
        realmSet$formattedUnitPrice(formattedUnitPrice);
    }

    /**
     * Set if this item has an error.
     * @param hasError sets if the item has an error.
     */
    public void setHasError(boolean hasError) {
        realmSet$hasError(hasError);
    }

    /**
     * As the name suggests the name of the manufacturer of our part
     * @param manufacturer the name of the part manufacturer (ex. Toshiba)
     */
    public void setManufacturer(String manufacturer) {
        realmSet$manufacturer(manufacturer);
    }

    /**
     * sets the manufacturer part number
     * @param manufacturerPartNumber the part number assigned by the manufacturer
     */
    public void setManufacturerPartNumber(String manufacturerPartNumber) {
        realmSet$manufacturerPartNumber(manufacturerPartNumber);
    }

    /**
     * sets the mouse reel request
     * @param mouseReelRequest the mouse reel request
     */
    public void setMouseReelRequest(int mouseReelRequest) {
        realmSet$mouseReelRequest(mouseReelRequest);
    }

    /**
     * sets the distributor part number
     * @param mouserPartNumber the distributor's part number
     */
    public void setMouserPartNumber(String mouserPartNumber) {
        realmSet$mouserPartNumber(mouserPartNumber);
    }

    /**
     * Sets the url for the product image
     * @param productImage the URL to the product image
     */
    public void setProductImage(String productImage) {
        // Takes the path as received; getProductImage adds the prefix when it is read.
        realmSet$productImage(productImage);
    }

    /**
     * Set the quantity for the item
     * @param quantity how many units of parts the item has
     */
    public void setQuantity(int quantity) {
        realmSet$quantity(quantity);
    }

    /**
     * Set quote line ID
     * @param quoteLineId the quote ID
     */
    public void setQuoteLineId(int quoteLineId) {
        realmSet$quoteLineId(quoteLineId);
    }

    /**
     * setter for the unit price
     * @param unitPrice the price for one part from this line
     */
    public void setUnitPrice(String unitPrice) {
        realmSet$unitPrice(unitPrice);
    }

    //Below is the generated code for realm --------------------------------------------------------
    @Override
    public String realmGet$customerPartNumber() {
        // Plain field access. Realm's proxy overrides these methods for managed objects, so on a
        // managed instance this body is not used.
        return customerPartNumber;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public String realmGet$extendedPrice() {
        return extendedPrice;
    }

    @Override
    public String realmGet$formattedUnitPrice() {
        return formattedUnitPrice;
    }

    @Override
    public boolean realmGet$hasError() {
        return hasError;
    }

    @Override
    public String realmGet$manufacturer() {
        return manufacturer;
    }

    @Override
    public String realmGet$manufacturerPartNumber() {
        return manufacturerPartNumber;
    }

    @Override
    public int realmGet$mouseReelRequest() {
        return mouseReelRequest;
    }

    @Override
    public String realmGet$mouserPartNumber() {
        return mouserPartNumber;
    }

    @Override
    public String realmGet$productImage() {
        return productImage;
    }

    @Override
    public int realmGet$quantity() {
        return quantity;
    }

    @Override
    public int realmGet$quoteLineId() {
        return quoteLineId;
    }

    @Override
    public String realmGet$unitPrice() {
        return unitPrice;
    }

    @Override
    public void realmSet$customerPartNumber(String partNumber) {
        this.customerPartNumber = partNumber;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$extendedPrice(String price) {
        this.extendedPrice = price;
    }

    @Override
    public void realmSet$formattedUnitPrice(String formattedPrice) {
        this.formattedUnitPrice = formattedPrice;
    }

    @Override
    public void realmSet$hasError(boolean hasError) {
        this.hasError = hasError;
    }

    @Override
    public void realmSet$manufacturer(String name) {
        this.manufacturer = name;
    }

    @Override
    public void realmSet$manufacturerPartNumber(String partNumber) {
        this.manufacturerPartNumber = partNumber;
    }

    @Override
    public void realmSet$mouseReelRequest(int reelRequest) {
        this.mouseReelRequest = reelRequest;
    }

    @Override
    public void realmSet$mouserPartNumber(String partNumber) {
        this.mouserPartNumber = partNumber;
    }

    @Override
    public void realmSet$productImage(String productImage) {
        this.productImage = productImage;
    }

    @Override
    public void realmSet$quantity(int quantity) {
        this.quantity = quantity;
    }

    @Override
    public void realmSet$quoteLineId(int id) {
        this.quoteLineId = id;
    }

    @Override
    public void realmSet$unitPrice(String price) {
        this.unitPrice = price;
    }
}
