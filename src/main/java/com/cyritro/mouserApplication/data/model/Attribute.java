package com.cyritro.mouserApplication.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;

/**
 * One attribute applied to a search, with the group and result it was picked from. The type is
 * "Q" for a free-text query, "T" for a category, "A" for an attribute value and "P" for a product.
 */
public class Attribute extends RealmObject implements Parcelable {

    public String id;
    public String name;
    public String type;
    /**
     * Whether the attribute is shown among the applied filters.
     */
    public boolean visible;
    public AttributeGroup fromAttributeGroup;
    public GroupResult fromGroupResult;

    /**
     * Realm needs a public no-argument constructor.
     */
    public Attribute() {
    }

    public Attribute(String id, String name, String type, boolean visible, AttributeGroup fromAttributeGroup, GroupResult fromGroupResult) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.visible = visible;
        this.fromAttributeGroup = fromAttributeGroup;
        this.fromGroupResult = fromGroupResult;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Reads in the order writeToParcel writes: id, name, type, the visible byte, then the group
     * and the result.
     */
    public Attribute(Parcel in) {
        id = in.readString();
        name = in.readString();
        type = in.readString();
        visible = in.readByte() != 0;
        fromAttributeGroup = in.readParcelable(AttributeGroup.class.getClassLoader());
        fromGroupResult = in.readParcelable(GroupResult.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeByte((byte) (visible ? 1 : 0));
        dest.writeParcelable(fromAttributeGroup, flags);
        dest.writeParcelable(fromGroupResult, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Attribute> CREATOR = new Creator<Attribute>() {
        @Override
        public Attribute createFromParcel(Parcel in) {
            return new Attribute(in);
        }

        @Override
        public Attribute[] newArray(int size) {
            return new Attribute[size];
        }
    };
}
