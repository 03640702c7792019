package com.cyritro.mouserApplication.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Model object for a manufacturer of a part.
 */
public class Manufacturer implements Parcelable {
    /**
     * The ID of the manufacturer
     */
    @SerializedName("ID")
    public int id;
    /**
     * The name of the manufacturer
     */
    @SerializedName("SupplierName")
    public String manufacturerName;
    /**
     * The virtual directory of the manufacturer
     */
    @SerializedName("VirtualDir")
    public String virtualDir;
    /**
     * Path of an image of the manufacturer
     */
    @SerializedName("Image")
    public String image;

    /**
     * A plain object that is not stored in Realm; Gson or the Parcel constructor fills its fields.
     */
    public Manufacturer(){}

    public int getId() {
        return id;
    }

    public String getImage() {
        // Prepends a fixed site root to the stored path on every call. The setter takes the bare
        // path, so feeding this result back in would repeat the root. A null image gives null.
        if (image == null) {
            return null;
        }
        return "https://www.parts-store.example" + image;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public String getVirtualDir() {
        return virtualDir;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public void setVirtualDir(String virtualDir) {
        this.virtualDir = virtualDir;
    }

    //Below is the generated code for Parcelable --------------------------------------------------------------------------------------------------------------------------------------------

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order id, manufacturerName, virtualDir, image must match Manufacturer(Parcel).
        parcel.writeInt(id);
        parcel.writeString(manufacturerName);
        parcel.writeString(virtualDir);
        parcel.writeString(image);
    }

    public Manufacturer(Parcel parcel) {
        id = parcel.readInt();
        manufacturerName = parcel.readString();
        virtualDir = parcel.readString();
        image = parcel.readString();
    }

    public static final Creator<Manufacturer> CREATOR = new Creator<Manufacturer>() {

        @Override
        public Manufacturer createFromParcel(Parcel source) {
            return new Manufacturer(source);
        }

        @Override
        public Manufacturer[] newArray(int size) {
            return new Manufacturer[size];
        }
    };
}
