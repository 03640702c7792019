package com.cyritro.mouserApplication.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.ArrayList;

/**
 * One section of type-ahead suggestions, filled by Gson from the API: a titled group of
 * GroupResults. A sectionType of "P" marks a section of parts.
 */
public class AttributeGroup extends RealmObject implements Section, Parcelable {

    @SerializedName("Name")
    public String name;
    @SerializedName("EnglishName")
    public String englishName;
    @SerializedName("SectionType")
    public String sectionType;
    @SerializedName("Results")
    public RealmList<GroupResult> results;

    /**
     * Realm needs a public no-argument constructor, and Gson uses it when building instances.
     */
    public AttributeGroup() {
    }

    public AttributeGroup(String name, String englishName, String sectionType, RealmList<GroupResult> results) {
        this.name = name;
        this.englishName = englishName;
        this.sectionType = sectionType;
        this.results = results;
    }

    /**
     * The results as section items; a missing list gives no items.
     */
    @Override
    public ArrayList<Item> getItems() {
        ArrayList<Item> items = new ArrayList<>();
        if (results != null) {
            items.addAll(results);
        }
        return items;
    }

    @Override
    public String getTitle() {
        return name;
    }

    @Override
    public int getType() {
        return 0;
    }

    /**
     * Only a part section with more than 30 results has a "load more" footer.
     */
    @Override
    public boolean hasFooter() {
        return "P".equals(sectionType) && getItems().size() > 30;
    }

    @Override
    public int getFooterType() {
        return 0;
    }

    /**
     * Reads in the order writeToParcel writes: name, englishName, sectionType, then the results.
     */
    public AttributeGroup(Parcel in) {
        name = in.readString();
        englishName = in.readString();
        sectionType = in.readString();
        results = new RealmList<GroupResult>();
        in.readList(results, GroupResult.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(englishName);
        dest.writeString(sectionType);
        dest.writeList(results);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AttributeGroup> CREATOR = new Creator<AttributeGroup>() {
        @Override
        public AttributeGroup createFromParcel(Parcel in) {
            return new AttributeGroup(in);
        }

        @Override
        public AttributeGroup[] newArray(int size) {
            return new AttributeGroup[size];
        }
    };
}
