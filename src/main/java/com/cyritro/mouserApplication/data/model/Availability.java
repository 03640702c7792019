package com.cyritro.mouserApplication.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * One availability entry of a Part, filled by Gson from the API.
 */
public class Availability extends RealmObject implements Parcelable {
    /**
     * Where the quantity is: 100 is stock on hand, 400 is on order from the factory.
     */
    @SerializedName("Source")
    public int source;
    @SerializedName("Quantity")
    public int quantity;
    /**
     * Lead time in days.
     */
    @SerializedName("LeadTime")
    public int leadTime;

    /**
     * Realm needs a public no-argument constructor, and Gson uses it when building instances.
     */
    public Availability() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them: source, quantity, leadTime.
     */
    public Availability(Parcel in) {
        source = in.readInt();
        quantity = in.readInt();
        leadTime = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(source);
        dest.writeInt(quantity);
        dest.writeInt(leadTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Availability> CREATOR = new Creator<Availability>() {
        @Override
        public Availability createFromParcel(Parcel in) {
            return new Availability(in);
        }

        @Override
        public Availability[] newArray(int size) {
            return new Availability[size];
        }
    };
}
