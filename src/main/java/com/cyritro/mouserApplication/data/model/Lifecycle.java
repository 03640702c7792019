/*
 * Represents a key/value entry about a part's lifecycle. Each entry can hold a nested list of
 * further Lifecycle entries, so the entries form a tree. It is a Realm model whose accessors route
 * through realmGet$ and realmSet$. It can also be sent through a Parcel: the list is written
 * first, then key, then value, and the Parcel constructor reads them back in that order.
 */
package com.cyritro.mouserApplication.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_cyritro_mouserApplication_data_model_LifecycleRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * Model Object describing the Lifecycle of the part (if the part is new, NRND etc.) this information
 * is gathered from the API.
 */
public class Lifecycle extends RealmObject implements Serializable, Parcelable,
        com_cyritro_mouserApplication_data_model_LifecycleRealmProxyInterface {
    /**
     * Attributes about the part lifecycle
     */
    @SerializedName("Attributes")
    public RealmList<Lifecycle> attributes;
    /**
     * The key of the lifecycle entry
     */
    @SerializedName("Key")
    public String key;
    /**
     * The value of the lifecycle entry
     */
    @SerializedName("Value")
    public String value;

    public Lifecycle(){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Returns the list reference held by this object, so adding to it changes this entry's
     * attributes.
     */
    public RealmList<Lifecycle> getAttributes() {
        return realmGet$attributes();
    }

    public String getKey() {
        return realmGet$key();
    }

    public String getValue() {
        return realmGet$value();
    }

    public void setAttributes(RealmList<Lifecycle> attributes) {
        realmSet$attributes(attributes);
    }

    public void setKey(String key) {
        realmSet$key(key);
    }

    public void setValue(String value) {
        realmSet$value(value);
    }

    //Below is the generated code for Parcelable --------------------------------------------------------------------------------------------------------------------------------------------

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeList records the element count followed by each entry, so nested entries are
        // written recursively through their own writeToParcel; a null list is written as the count
        // -1.
        parcel.writeList(realmGet$attributes());
        parcel.writeString(realmGet$key());
        parcel.writeString(realmGet$value());
    }

    public static final Creator<Lifecycle> CREATOR = new Creator<Lifecycle>() {
        @Override
        public Lifecycle createFromParcel(Parcel in) {
            // Produces an unmanaged Lifecycle, since it calls new on this class directly.
            return new Lifecycle(in);
        }

        @Override
        public Lifecycle[] newArray(int size) {
            return new Lifecycle[size];
        }
    };

    public Lifecycle(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // readList adds into the list it is given, so a new empty RealmList is set first. A list
        // that was null when written comes back empty rather than null.
        realmSet$attributes(new RealmList<Lifecycle>());
        // readList uses the class loader taken from Attribute to load each element's class while
        // reading.
        in.readList(realmGet$attributes(), Attribute.class.getClassLoader());
        realmSet$key(in.readString());
        realmSet$value(in.readString());
    }

    //Below is the realm proxy generated code -----------------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public RealmList realmGet$attributes() {
        return attributes;
    }

    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public String realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$attributes(RealmList attributes) {
        this.attributes = attributes;
    }

    @Override
    public void realmSet$key(String key) {
        this.key = key;
    }

    @Override
    public void realmSet$value(String value) {
        this.value = value;
    }
}
