/*
 * Holds one named specification entry as four strings (code, description, name and value), mapped
 * by Gson from PascalCase JSON keys, stored by Realm and carried as Java-serialized or parceled
 * data. The parcel form writes the strings in the order code, description, name, value, and the
 * Parcel constructor reads them back in that same order.
 */
package com.cyritro.mouserApplication.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

public class Specification extends RealmObject implements Serializable, Parcelable {

    public static final Parcelable.Creator<Specification> CREATOR = new Parcelable.Creator<Specification>() {
        @Override
        public Specification createFromParcel(Parcel source) {
            return new Specification(source);
        }

        @Override
        public Specification[] newArray(int size) {
            return new Specification[size];
        }
    };
    @SerializedName("Code")
    public String code;
    @SerializedName("Description")
    public String description;
    @SerializedName("Name")
    public String name;
    @SerializedName("Value")
    public String value;

    /**
     * Empty constructor for Realm and Gson; it leaves all four fields null.
     */
    public Specification() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(description);
        dest.writeString(name);
        dest.writeString(value);
    }

    /**
     * Reads exactly the four strings writeToParcel wrote; adding a field means changing both
     * methods in step.
     */
    public Specification(Parcel source) {
        code = source.readString();
        description = source.readString();
        name = source.readString();
        value = source.readString();
    }
}
