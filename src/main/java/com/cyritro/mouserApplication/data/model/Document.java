/*
 * Stores a document entry from the API (description, title, type, url) as a Realm model that can
 * also be passed in a Parcel or serialized. Every accessor goes through a realmGet$ or realmSet$
 * method. That lets a Realm proxy subclass route reads and writes to the database, while a plain
 * instance simply uses its fields. The Parcel path writes the four strings in a fixed order, and
 * the Parcel constructor reads them back in that order.
 */
package com.cyritro.mouserApplication.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_cyritro_mouserApplication_data_model_DocumentRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * Model object for documents used by the API
 */
public class Document extends RealmObject implements Serializable, Parcelable,
        com_cyritro_mouserApplication_data_model_DocumentRealmProxyInterface {
    /**
     * Description of the document
     */
    @SerializedName("Description")
    public String description;
    /**
     * Title of the document
     */
    @SerializedName("Title")
    public String title;
    /**
     * Type of the document, i.e. PDF, Html, ...
     */
    @SerializedName("Type")
    public String type;
    /**
     * Direct link to the document
     */
    @SerializedName("Url")
    public String url;

    /**
     * The injectObjectContext call runs only when this object is itself a Realm proxy; a plain new
     * Document skips it.
     */
    public Document(){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads through realmGet$description rather than the field, so that a managed subclass can
     * supply the stored value.
     */
    public String getDescription() {
        return realmGet$description();
    }

    public String getTitle() {
        return realmGet$title();
    }

    public String getType() {
        return realmGet$type();
    }

    public String getUrl() {
        return realmGet$url();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public void setType(String type) {
        realmSet$type(type);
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
        // Field order here is the contract with the Parcel constructor below. Reordering one side
        // alone swaps values; for example, a title would come back as the description.
        parcel.writeString(realmGet$description());
        parcel.writeString(realmGet$title());
        parcel.writeString(realmGet$type());
        parcel.writeString(realmGet$url());
    }
    public static final Creator<Document> CREATOR = new Creator<Document>() {

        @Override
        public Document createFromParcel(Parcel source) {
            // The result is a plain Document, not a Realm-managed one, because it is built with
            // new on this class.
            return new Document(source);
        }

        @Override
        public Document[] newArray(int size) {
            return new Document[size];
        }
    };

    /**
     * Repeats the no-argument constructor's context step, then reads the four strings in the order
     * writeToParcel wrote them.
     */
    public Document(Parcel parcel) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$description(parcel.readString());
        realmSet$title(parcel.readString());
        realmSet$type(parcel.readString());
        realmSet$url(parcel.readString());
    }

    //Below is the realm proxy generated code -----------------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }
}
