/*
 * Holds one product record that Gson fills from the JSON keys in its SerializedName annotations,
 * that Realm stores keyed by markertingID, and that Android passes between components as a
 * Parcelable. Several getters derive a display value instead of returning the field. HTML becomes
 * plain text, image links join a base string to a stored path, and navigateUrl loses a leading
 * tilde and slash.
 */
package com.cyritro.mouserApplication.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;

import com.google.gson.annotations.SerializedName;
import com.cyritro.mouserApplication.util.Constants;
import com.cyritro.mouserApplication.util.DateHelper;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Product extends RealmObject implements Parcelable {

    @SerializedName("title")
    public String title;
    /**
     * This is the Realm primary key, so no two stored Products can share this value. Saving a
     * Product whose id already exists either fails or replaces the stored one, depending on the
     * Realm call used.
     */
    @SerializedName("MarketingID")
    @PrimaryKey
    public String markertingID;
    @SerializedName("PID")
    public int pid;
    @SerializedName("PKCID")
    public int pkcid;
    @SerializedName("LandID")
    public int landID;
    @SerializedName("DateAdded")
    public String dateAdded;
    @SerializedName("Featured")
    public boolean featured;
    @SerializedName("MicrositeDescription")
    public String micrositeDescription;
    @SerializedName("Description")
    public String description;
    @SerializedName("NavigateUrl")
    public String navigateUrl;
    @SerializedName("SupplierName")
    public String supplierName;
    /**
     * This field has no SerializedName. getSupplierImage ignores it and builds its link from
     * supplierVirtualDir instead. It is also left out of the parcel.
     */
    public String supplierImage;
    @SerializedName("WeekAdded")
    public String weekAdded;
    /**
     * isBookmarked and timeBookmarked carry no SerializedName, so Gson fills them only if the JSON
     * uses these exact Java names. Otherwise they stay false and 0 until their setters change
     * them.
     */
    public boolean isBookmarked;
    public long timeBookmarked;
    @SerializedName("FullUrl")
    public String fullUrl;
    @SerializedName("Image")
    public String listingImage;
    @SerializedName("SupplierVirtualDir")
    public String supplierVirtualDir;
    @SerializedName("DetailImage")
    public String detailImage;


    /**
     * Realm needs a public no-argument constructor to create managed instances, and Gson can use
     * it as well.
     */
    public Product() {
    }

    public static Parcelable.Creator<Product> getCREATOR() {
        return CREATOR;
    }

    /**
     * Returns the stored stamp passed through the DateHelper converter, while setDateAdded stores
     * its argument unchanged. Feeding this result back into the setter therefore stores the
     * converted form rather than the raw stamp. The parcel carries the raw field.
     */
    public String getDateAdded() {
        return DateHelper.convertMouserDateStamp(dateAdded);
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    public boolean isFeatured() {
        return featured;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    public String getDescription() {
        // The regex removes style blocks, img tags, &nbsp;, quote-led anchors and p/br opening
        // tags. Html.fromHtml then drops the remaining tags and decodes entities. A null
        // description throws.
        return android.text.Html.fromHtml(description.replaceAll("<style([\\s\\S]+?)</style>|<img.+?>|&nbsp;|\"<a.*?</a>|/<\\/?span[^>]*>/g|<p.*?>|<br.*?>", "")).toString();
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFullUrl() {
        return fullUrl;
    }

    public void setFullUrl(String fullUrl) {
        this.fullUrl = fullUrl;
    }

    public int getLandID() {
        return landID;
    }

    public void setLandID(int landID) {
        this.landID = landID;
    }

    public String getListingImage() {
        return listingImage;
    }

    public void setListingImage(String listingImage) {
        this.listingImage = listingImage;
    }

    public String getMarkertingID() {
        return markertingID;
    }

    public void setMarkertingID(String markertingID) {
        this.markertingID = markertingID;
    }

    /**
     * Unlike getDescription, no regex pass runs first. Html.fromHtml alone drops the tags and
     * decodes entities, and toString discards any span styling.
     */
    public String getMicrositeDescription() {
        return Html.fromHtml(micrositeDescription).toString();
    }

    public void setMicrositeDescription(String micrositeDescription) {
        this.micrositeDescription = micrositeDescription;
    }

    /**
     * Strips one leading tilde, then one leading slash, and writes the result back into the field.
     * For example, "~/parts/x" becomes "/parts/x" and then "parts/x", and a later call returns it
     * unchanged. A value like "//x" loses one slash per call, so repeated calls give different
     * results. A null field throws NullPointerException.
     */
    public String getNavigateUrl() {
        if (navigateUrl.startsWith("~")) {
            navigateUrl = navigateUrl.replaceFirst("~", "");
        }
        if (navigateUrl.startsWith("/")) {
            navigateUrl = navigateUrl.replaceFirst("/", "");
        }
        return navigateUrl;
    }

    public void setNavigateUrl(String navigateUrl) {
        this.navigateUrl = navigateUrl;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getPkcid() {
        return pkcid;
    }

    public void setPkcid(int pkcid) {
        this.pkcid = pkcid;
    }

    /**
     * Built from supplierVirtualDir plus a .png suffix on a fixed base path; the supplierImage
     * field plays no part. A null supplierVirtualDir is concatenated as the text null.
     */
    public String getSupplierImage() {
        return "https://www.cyritro.com/images/suppliers/logos/" + supplierVirtualDir + ".png";
    }

    public void setSupplierImage(String supplierImage) {
        this.supplierImage = supplierImage;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getWeekAdded() {
        return weekAdded;
    }

    public void setWeekAdded(String weekAdded) {
        this.weekAdded = weekAdded;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isBookmarked() {
        return isBookmarked;
    }

    public void setBookmarked(boolean bookmarked) {
        this.isBookmarked = bookmarked;
    }

    public long getTimeBookmarked() {
        return timeBookmarked;
    }

    public void setTimeBookmarked(long timeBookmarked) {
        this.timeBookmarked = timeBookmarked;
    }

    public String getSupplierVirtualDir() {
        return supplierVirtualDir;
    }

    public void setSupplierVirtualDir(String supplierVirtualDir) {
        this.supplierVirtualDir = supplierVirtualDir;
    }

    /**
     * Prepends the image base string from Constants to the stored relative path. A null
     * detailImage is appended as the text null rather than skipped.
     */
    public String getDetailImage() {
        return Constants.MOUSER_IMAGE_URL + detailImage;
    }

    public void setDetailImage(String detailImage) {
        this.detailImage = detailImage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.dateAdded);
        dest.writeString(this.description);
        dest.writeString(this.detailImage);
        dest.writeByte(this.featured ? (byte) 1 : (byte) 0);
        dest.writeString(this.fullUrl);
        dest.writeString(this.listingImage);
        dest.writeInt(this.landID);
        dest.writeString(this.markertingID);
        dest.writeString(this.micrositeDescription);
        dest.writeString(this.navigateUrl);
        dest.writeInt(this.pid);
        dest.writeInt(this.pkcid);
        dest.writeString(this.supplierName);
        dest.writeString(this.supplierVirtualDir);
        dest.writeString(this.weekAdded);
        dest.writeString(this.title);
        dest.writeByte(this.isBookmarked ? (byte) 1 : (byte) 0);
        dest.writeLong(this.timeBookmarked);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them, and a nonzero byte means true. Any
     * new field must be inserted at the same position in both methods.
     */
    public Product(Parcel in) {
        this.dateAdded = in.readString();
        this.description = in.readString();
        this.detailImage = in.readString();
        this.featured = in.readByte() != 0;
        this.fullUrl = in.readString();
        this.listingImage = in.readString();
        this.landID = in.readInt();
        this.markertingID = in.readString();
        this.micrositeDescription = in.readString();
        this.navigateUrl = in.readString();
        this.pid = in.readInt();
        this.pkcid = in.readInt();
        this.supplierName = in.readString();
        this.supplierVirtualDir = in.readString();
        this.weekAdded = in.readString();
        this.title = in.readString();
        this.isBookmarked = in.readByte() != 0;
        this.timeBookmarked = in.readLong();
    }

    /**
     * Android uses this to rebuild Products, and arrays of them, from a Parcel. getCREATOR returns
     * this same instance.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel source) {
            return new Product(source);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };
}
