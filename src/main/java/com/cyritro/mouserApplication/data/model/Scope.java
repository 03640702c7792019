/*
 * Holds one search scope as an id, a display name and a recent-search flag, which Gson fills from
 * JSON, Realm stores and Android passes between components as a Parcel. writeToParcel and the
 * Parcel constructor must keep the same field order, or values land in the wrong fields.
 */
package com.cyritro.mouserApplication.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class Scope extends RealmObject implements Parcelable {

    /**
     * Rebuilds scopes through the Parcel constructor; newArray only allocates an empty array of
     * the given size.
     */
    public static final Parcelable.Creator<Scope> CREATOR = new Parcelable.Creator<Scope>() {
        @Override
        public Scope createFromParcel(Parcel source) {
            return new Scope(source);
        }

        @Override
        public Scope[] newArray(int size) {
            return new Scope[size];
        }
    };
    @SerializedName("EngineId")
    public String id;
    @SerializedName("TranslatedCategory")
    public String name;
    /**
     * Has no SerializedName, so Gson reads and writes it under the JSON key isRecentSearch.
     */
    public boolean isRecentSearch;

    public Scope() {
    }

    public Scope(String id, String name, boolean isRecentSearch) {
        this.id = id;
        this.name = name;
        this.isRecentSearch = isRecentSearch;
    }

    public Scope(Parcel parcel) {
        id = parcel.readString();
        name = parcel.readString();
        // The flag travels as one byte, written as 1 or 0; any nonzero byte reads back as true.
        isRecentSearch = parcel.readByte() != 0;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isRecentSearch() {
        return isRecentSearch;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRecentSearch(boolean recentSearch) {
        isRecentSearch = recentSearch;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeByte(isRecentSearch ? (byte) 1 : 0);
    }
}
