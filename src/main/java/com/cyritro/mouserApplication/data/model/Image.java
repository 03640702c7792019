/*
 * Keeps an image reference from the API, made of a type code and a URL, as a Realm model that can
 * also travel in a Parcel or be serialized. Getters and setters delegate to realmGet$ and
 * realmSet$, so a Realm proxy subclass can redirect them. The Parcel write and read steps must
 * both keep typeCode before url.
 */
package com.cyritro.mouserApplication.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_cyritro_mouserApplication_data_model_ImageRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * Model object for images used by the API
 */
public class Image extends RealmObject implements Serializable, Parcelable,
        com_cyritro_mouserApplication_data_model_ImageRealmProxyInterface {
    /**
     * The code of the type of the object, i.e. Lead Image, Product Image elevated etc.
     */
    @SerializedName("TypeCode")
    public String typeCode;
    /**
     * The URL of the image
     */
    @SerializedName("Url")
    public String url;

    /**
     * Only a Realm proxy subclass receives the object context; a plain instance just starts with
     * null fields.
     */
    public Image(){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getTypeCode() {
        // Goes through realmGet$typeCode so that a managed subclass can return the stored value.
        return realmGet$typeCode();
    }

    public String getUrl() {
        return realmGet$url();
    }

    public void setTypeCode(String typeCode) {
        realmSet$typeCode(typeCode);
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    //Below is the generated code for Parcelable --------------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // typeCode is written first and url second, and the Parcel constructor reads them in that
        // same order, so a swap on one side would exchange the two values.
        parcel.writeString(realmGet$typeCode());
        parcel.writeString(realmGet$url());
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {

        @Override
        public Image createFromParcel(Parcel source) {
            // Builds a new unmanaged Image from the Parcel data.
            return new Image(source);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };

    public Image(Parcel parcel) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$typeCode(parcel.readString());
        realmSet$url(parcel.readString());
    }

    //Below is the realm proxy generated code -----------------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public String realmGet$typeCode() {
        return typeCode;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$typeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }
}
