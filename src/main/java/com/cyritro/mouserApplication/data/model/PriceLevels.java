/*
 * Holds one price level for a part: a price at a given quantity, with its currency, packaging and
 * an over-limit flag. Part keeps a list of these along with a single singleUnitPrice. It is filled
 * by Gson, stored by Realm, and can cross component boundaries either as Serializable or as
 * Parcelable.
 */
package com.cyritro.mouserApplication.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

public class PriceLevels extends RealmObject implements Serializable, Parcelable {

    @SerializedName("CurrencyCode")
    public String currencyCode;
    @SerializedName("IsOverPriceLimit")
    public boolean isOverPriceLimit;
    @SerializedName("Packaging")
    public String packaging;
    /**
     * Kept as a float, so decimal prices are approximate; 0.1 is stored as about 0.100000001.
     */
    @SerializedName("Price")
    public float price;
    @SerializedName("Quantity")
    public int quantity;

    /**
     * Realm needs this public no-argument constructor once PriceLevels(Parcel) is declared.
     */
    public PriceLevels() {

    }

    public String getCurrencyCode() {
        return this.currencyCode;
    }

    public boolean getIsOverPriceLimit() { return this.isOverPriceLimit; }

    public String getPackaging() { return this.packaging; }

    public float getPrice() { return this.price; }

    public int getQuantity() { return this.quantity; }

    public void setCurrencyCode(String currencyCode) { this.currencyCode = currencyCode; }

    public void setIsOverPriceLimit(boolean isOverPriceLimit) {
        this.isOverPriceLimit = isOverPriceLimit;
    }

    public void setPackaging(String packaging) {
        this.packaging = packaging;
    }

    public void setPrice(float price) { this.price = price; }

    public void setQuantity(int quantity) { this.quantity = quantity; }

    /**
     * Reads the five fields in the order writeToParcel writes them, with the flag taken from one
     * byte where any non-zero value means true.
     */
    public PriceLevels(Parcel in) {
        currencyCode = in.readString();
        isOverPriceLimit = in.readByte() != 0;
        packaging = in.readString();
        price = in.readFloat();
        quantity = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(currencyCode);
        dest.writeByte((byte) (isOverPriceLimit ? 1 : 0));
        dest.writeString(packaging);
        dest.writeFloat(price);
        dest.writeInt(quantity);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used when Part unparcels its priceLevels list and its singleUnitPrice. The field must stay
     * named CREATOR for Android to find it.
     */
    public static final Creator<PriceLevels> CREATOR = new Creator<PriceLevels>() {
        @Override
        public PriceLevels createFromParcel(Parcel in) {
            return new PriceLevels(in);
        }

        @Override
        public PriceLevels[] newArray(int size) {
            return new PriceLevels[size];
        }
    };
}
