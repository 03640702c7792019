/*
 * Models one part as it arrives in JSON through Gson, under the keys named in the @SerializedName
 * annotations. It is stored as a Realm object and passed between Android components as a
 * Parcelable. Most accessors read or write one field directly. getDescription,
 * getManufacturerImage, getPartImage and getUrl instead derive their result from other fields, and
 * the two image getters also write what they find back into manufacturerImage and partImage, so a
 * read can change those fields. The Parcel constructor and writeToParcel must handle the same
 * fields in the same order for a parcelled Part to come back intact.
 */
package com.cyritro.mouserApplication.data.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

public class Part extends RealmObject implements Parcelable {

    @SerializedName("Availability")
    public RealmList<Availability> availability;
    @SerializedName("BaseCurrencyCode")
    public String baseCurrencyCode;
    @SerializedName("BrandName")
    public String brandName;
    @SerializedName("CountryCode")
    public String countryCode;
    @SerializedName("CultureCode")
    public String cultureCode;
    @SerializedName("CurrencyCode")
    public String currencyCode;
    @SerializedName("CurrencyID")
    public String currencyID;
    @SerializedName("Description")
    public String description;
    @SerializedName("DescriptionEnUs")
    public String descriptionEnUs;
    @SerializedName("Documents")
    public RealmList<Document> documents;
    @SerializedName("IPCCode")
    public String ipcCode;
    @SerializedName("Images")
    public RealmList<Image> images;
    /**
     * Has no JSON key; getPartImage fills it from the images list.
     */
    public String partImage;
    @SerializedName("ManufacturerId")
    public long manufacturerID;
    @SerializedName("ManufacturerName")
    public String manufacturerName;
    @SerializedName("ManufacturerPartNumber")
    public String manufacturerPartNumber;
    /**
     * Has no JSON key; getManufacturerImage fills it from the images list.
     */
    public String manufacturerImage;
    @SerializedName("Lifecycle")
    public Lifecycle lifeCycle;
    /**
     * These primitives stay 0 when the JSON lacks the key, so 0 here may mean either absent or a
     * real zero.
     */
    @SerializedName("OrderQuantityMinimum")
    public int orderQuantityMinimum;
    @SerializedName("OrderQuantityMultiplier")
    public int orderQuantityMultiplier;
    @SerializedName("PartNumber")
    public String partNumber;
    @SerializedName("PriceLevels")
    public RealmList<PriceLevels> priceLevels;
    /**
     * Mapped from the JSON key "Price1" as one PriceLevels object, kept apart from the priceLevels
     * list.
     */
    @SerializedName("Price1")
    public PriceLevels singleUnitPrice;
    public String unitPrice;
    @SerializedName("ProductCategory")
    public String productCategory;
    @SerializedName("ProductClassID")
    public String productClassID;
    @SerializedName("QuoteBreak")
    public int quoteBreak;
    @SerializedName("SeriesId")
    public long seriesID;
    @SerializedName("Specifications")
    public RealmList<Specification> specifications;
    @SerializedName("VendID")
    public String vendID;
    public String sField;
    public String url;
    /**
     * Neither favourite field has a JSON key; they travel only through Realm and the Parcel.
     */
    public boolean isFavourited;
    public long timeFavourited;

    /**
     * Realm requires a public no-argument constructor on RealmObject subclasses, and declaring
     * Part(Parcel) would otherwise remove the implicit one.
     */
    public Part() {

    }

    public RealmList<Availability> getAvailability() {
        return this.availability;
    }

    public String getBaseCurrencyCode() {
        return this.baseCurrencyCode;
    }

    public String getBrandName() {
        return this.brandName;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public String getCultureCode() { return this.cultureCode; }

    public String getCurrencyCode() {
        return this.currencyCode;
    }

    public String getCurrencyID() { return this.currencyID; }

    /**
     * Returns the description as plain text, with styles, images, links, spans and line breaks removed.
     * @return The description without HTML markup.
     */
    public String getDescription() {
        // Style blocks, img tags, &nbsp;, links, span tags, opening p tags and br tags are removed
        // before Html.fromHtml decodes the rest. &nbsp; is dropped rather than turned into a space,
        // so "10&nbsp;uF<br>X" becomes "10uFX". Requires description to be non-null.
        String withoutMarkup = this.description.replaceAll("<style([\\s\\S]+?)</style>|<img.+?>|&nbsp;|<a.*?</a>|<\\/?span[^>]*>|<p.*?>|<br.*?>", "");
        // Tags the regex leaves, such as b or a closing p, are interpreted by Html.fromHtml, and
        // entities like &amp; are decoded. toString then drops the styling spans, leaving plain
        // characters.
        return Html.fromHtml(withoutMarkup).toString();
    }

    public String getDescriptionEnUs() {
        return this.descriptionEnUs;
    }

    public RealmList<Document> getDocuments() {
        return this.documents;
    }

    public RealmList<Image> getImages() {
        return this.images;
    }

    public String getIpcCode() {
        return this.ipcCode;
    }

    public Lifecycle getLifeCycle() { return this.lifeCycle; }

    public long getManufacturerID() {
        return this.manufacturerID;
    }

    public String getManufacturerImage() {
        // The loop never breaks, so the last image whose type code equals "Manufacturer" wins. For
        // types [Manufacturer a, Product b, Manufacturer c] the result is c. With no match the
        // stored value is returned unchanged, which is null if it was never set. images and every
        // type code must be non-null, and the comparison is case-sensitive.
        for(int i = 0; i < images.size(); i++)
            if (images.get(i).getTypeCode().equals("Manufacturer"))
                setManufacturerImage(images.get(i).getUrl());
        return this.manufacturerImage;
    }

    public String getManufacturerName() { return this.manufacturerName; }

    public String getManufacturerPartNumber() {
        return this.manufacturerPartNumber;
    }

    public int getOrderQuantityMinimum() { return this.orderQuantityMinimum; }

    public int getOrderQuantityMultiplier() { return this.orderQuantityMultiplier; }

    public String getPartImage() {
        // Accepts either "Product" or "ProductLarge", and the last match wins: for [ProductLarge
        // x, Product y] the result is y. With no match the earlier partImage is kept. It has the
        // same non-null needs as getManufacturerImage.
        for(int i = 0; i < images.size(); i++)
            if (images.get(i).getTypeCode().equals("Product") || images.get(i).getTypeCode().equals("ProductLarge"))
                setPartImage(images.get(i).getUrl());
        return this.partImage;
    }

    public String getPartNumber() {
        return this.partNumber;
    }

    public RealmList<PriceLevels> getPriceLevels() { return this.priceLevels; }

    public String getProductCategory() { return productCategory; }

    public String getProductClassID() { return this.productClassID; }

    public int getQuoteBreak() {
        return quoteBreak;
    }

    public long getSeriesID() {
        return this.seriesID;
    }

    public PriceLevels getSingleUnitPrice() { return this.singleUnitPrice; }

    public RealmList<Specification> getSpecifications() { return this.specifications; }

    public long getTimeFavourited() {
        return timeFavourited;
    }

    public String getUnitPrice() { return this.unitPrice; }

    /**
     * Generates a link to the part's page with the required UTMs set.
     * @return An empty string if the Manufacturer name is unknown.
     */
    public String getUrl() {
        // Built on every call from the part number and manufacturer name, each URL-encoded. The
        // part number appears as both pn and utm_campaign, and the name as both sn and
        // utm_content.
        return getManufacturerName() != null ? "https://www.parts-store.example/access/?pn=" + Uri.encode(this.getPartNumber()) + "&sn=" + Uri.encode(this.getManufacturerName()) + "&utm_source=storeandroidapp&utm_medium=app&utm_campaign=" + Uri.encode(this.getPartNumber()) + "&utm_content=" + Uri.encode(this.getManufacturerName()) : "";
    }

    public String getVendID() { return this.vendID; }

    public String getsField() {
        return sField;
    }

    public boolean isFavourited() {
        return isFavourited;
    }

    public void setAvailability(RealmList<Availability> availability) {
        this.availability = availability;
    }

    public void setBaseCurrencyCode(String baseCurrencyCode) {
        this.baseCurrencyCode = baseCurrencyCode;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCultureCode(String cultureCode) { this.cultureCode = cultureCode; }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setCurrencyID(String currencyID) { this.currencyID = currencyID; }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionEnUs(String descriptionEnUs) {
        this.descriptionEnUs = descriptionEnUs;
    }

    public void setDocuments(RealmList<Document> documents) {
        this.documents = documents;
    }

    public void setFavourited(boolean favourited) {
        isFavourited = favourited;
    }

    public void setImages(RealmList<Image> images) {
        this.images = images;
    }

    public void setIpcCode(String ipcCode) {
        this.ipcCode = ipcCode;
    }

    public void setLifeCycle(Lifecycle lifeCycle) { this.lifeCycle = lifeCycle; }

    public void setManufacturerID(long manufacturerID) { this.manufacturerID = manufacturerID; }

    /**
     * Any value set here is replaced the next time getManufacturerImage finds a "Manufacturer"
     * image, so it only lasts when no such image exists.
     */
    public void setManufacturerImage(String manufacturerImage) { this.manufacturerImage = manufacturerImage; }

    public void setManufacturerName(String manufacturerName) { this.manufacturerName = manufacturerName; }

    public void setManufacturerPartNumber(String manufacturerPartNumber) {
        this.manufacturerPartNumber = manufacturerPartNumber;
    }

    public void setOrderQuantityMinimum(int orderQuantityMinimum) {
        this.orderQuantityMinimum = orderQuantityMinimum;
    }

    public void setOrderQuantityMultiplier(int orderQuantityMultiplier) {
        this.orderQuantityMultiplier = orderQuantityMultiplier;
    }

    /**
     * Replaced by getPartImage whenever images holds a "Product" or "ProductLarge" entry.
     */
    public void setPartImage(String partImage) {
        this.partImage = partImage;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    public void setPriceLevels(RealmList<PriceLevels> priceLevels) { this.priceLevels = priceLevels; }

    public void setProductCategory(String productCategory) { this.productCategory = productCategory; }

    public void setProductClassID(String productClassID) { this.productClassID = productClassID; }

    public void setQuoteBreak(int quoteBreak) {
        this.quoteBreak = quoteBreak;
    }

    public void setSeriesID(long seriesID) {
        this.seriesID = seriesID;
    }

    public void setSingleUnitPrice(PriceLevels singleUnitPrice) { this.singleUnitPrice = singleUnitPrice; }

    public void setSpecifications(RealmList<Specification> specifications) { this.specifications = specifications; }

    public void setTimeFavourited(long timeFavourited) {
        this.timeFavourited = timeFavourited;
    }

    public void setUnitPrice(String unitPrice) { this.unitPrice = unitPrice; }

    public void setUrl(String url) { this.url = url; }

    public void setVendID(String vendID) { this.vendID = vendID; }

    public void setsField(String sField) {
        this.sField = sField;
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them, because a Parcel carries no
     * field names. Each list is created empty and then filled by readList, using its element
     * class's loader.
     */
    public Part(Parcel in) {
        availability = new RealmList<Availability>();
        in.readList(availability, Availability.class.getClassLoader());
        baseCurrencyCode = in.readString();
        brandName = in.readString();
        countryCode = in.readString();
        cultureCode = in.readString();
        currencyCode = in.readString();
        currencyID = in.readString();
        description = in.readString();
        descriptionEnUs = in.readString();
        documents = new RealmList<Document>();
        in.readList(documents, Document.class.getClassLoader());
        ipcCode = in.readString();
        images = new RealmList<Image>();
        in.readList(images, Image.class.getClassLoader());
        partImage = in.readString();
        manufacturerID = in.readLong();
        manufacturerName = in.readString();
        manufacturerPartNumber = in.readString();
        manufacturerImage = in.readString();
        // readParcelable rebuilds the nested Lifecycle through its own Parcelable support;
        // singleUnitPrice below is rebuilt the same way through PriceLevels.CREATOR.
        lifeCycle = in.readParcelable(Lifecycle.class.getClassLoader());
        orderQuantityMinimum = in.readInt();
        orderQuantityMultiplier = in.readInt();
        partNumber = in.readString();
        priceLevels = new RealmList<PriceLevels>();
        in.readList(priceLevels, PriceLevels.class.getClassLoader());
        singleUnitPrice = in.readParcelable(PriceLevels.class.getClassLoader());
        unitPrice = in.readString();
        productCategory = in.readString();
        productClassID = in.readString();
        quoteBreak = in.readInt();
        seriesID = in.readLong();
        specifications = new RealmList<Specification>();
        in.readList(specifications, Specification.class.getClassLoader());
        vendID = in.readString();
        sField = in.readString();
        url = in.readString();
        // The boolean was written as one byte, and any non-zero byte reads back as true.
        isFavourited = in.readByte() != 0;
        timeFavourited = in.readLong();
    }


    /**
     * Must mirror Part(Parcel) field by field. Adding a field after brandName only here would make
     * the reader take its value as countryCode and shift every later field. flags is passed on to
     * the nested writeParcelable calls.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(availability);
        dest.writeString(baseCurrencyCode);
        dest.writeString(brandName);
        dest.writeString(countryCode);
        dest.writeString(cultureCode);
        dest.writeString(currencyCode);
        dest.writeString(currencyID);
        dest.writeString(description);
        dest.writeString(descriptionEnUs);
        dest.writeList(documents);
        dest.writeString(ipcCode);
        dest.writeList(images);
        dest.writeString(partImage);
        dest.writeLong(manufacturerID);
        dest.writeString(manufacturerName);
        dest.writeString(manufacturerPartNumber);
        dest.writeString(manufacturerImage);
        dest.writeParcelable(lifeCycle, flags);
        dest.writeInt(orderQuantityMinimum);
        dest.writeInt(orderQuantityMultiplier);
        dest.writeString(partNumber);
        dest.writeList(priceLevels);
        dest.writeParcelable(singleUnitPrice, flags);
        dest.writeString(unitPrice);
        dest.writeString(productCategory);
        dest.writeString(productClassID);
        dest.writeInt(quoteBreak);
        dest.writeLong(seriesID);
        dest.writeList(specifications);
        dest.writeString(vendID);
        dest.writeString(sField);
        dest.writeString(url);
        // A boolean is stored as the byte 1 or 0, because this method writes no boolean directly.
        dest.writeByte((byte) (isFavourited ? 1 : 0));
        dest.writeLong(timeFavourited);
    }

    @Override
    public int describeContents() {
        // 0 declares that no file descriptors are inside the parcelled data.
        return 0;
    }

    /**
     * Android finds this static field by the name CREATOR when it unparcels a Part, so it must
     * keep that name. It builds each instance through Part(Parcel).
     */
    public static final Creator<Part> CREATOR = new Creator<Part>() {
        @Override
        public Part createFromParcel(Parcel in) {
            return new Part(in);
        }

        @Override
        public Part[] newArray(int size) {
            return new Part[size];
        }
    };
}
