/*
 * Holds one category from the API as Gson-mapped public fields and passes it between Android
 * components as a Parcel. A Parcel carries no field names, so writeToParcel and the Parcel
 * constructor must list the same six fields in the same order. Adding a field means adding it at
 * the same place in both. getImage derives the picture URL from templateID.
 */
package com.cyritro.mouserApplication.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.cyritro.mouserApplication.util.Constants;

/**
 * Model object for categories in the API.
 */
public class Category implements Parcelable {
    /**
     * the name of a category in English
     */
    @SerializedName("EnglishTemplateName")
    public String englishTemplateName;
    /**
     * indicates if this category has children
     */
    @SerializedName("HasChildren")
    public boolean hasChildren;
    /**
     * the category ID
     */
    @SerializedName("TemplateID")
    public int templateID;
    /**
     * the translated category name
     */
    @SerializedName("TemplateName")
    public String templateName;
    /**
     * the parent of this category.
     * i.e. Semiconductor's -> Power IC's is a parent of "Hot Swap ICS"
     */
    @SerializedName("TemplateParentID")
    public int templateParentID;

    /**
     * Has no JSON mapping; it is carried through the Parcel and set by setImage.
     */
    public String image;

    /**
     * Every field starts at its default (null, false or 0) until Gson or a setter fills it.
     */
    public Category(){}

    //Below is the generated code for Parcelable --------------------------------------------------------------------------------------------------------------------------------------------

    public Category(Parcel in) {
        this.englishTemplateName = in.readString();
        // A boolean travels as one byte: writeToParcel stores 1 or 0, and any nonzero byte reads
        // back as true.
        this.hasChildren = in.readByte() != 0;
        this.templateID = in.readInt();
        this.templateName = in.readString();
        this.templateParentID = in.readInt();
        this.image = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild Category objects from a Parcel;
     * newArray only allocates an array of nulls.
     */
    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(englishTemplateName);
        parcel.writeByte(hasChildren ? (byte) 1 : (byte) 0);
        parcel.writeInt(templateID);
        parcel.writeString(templateName);
        parcel.writeInt(templateParentID);
        parcel.writeString(image);
    }

    @Override
    public int describeContents() {
        // Zero means the Parcel holds no file descriptors.
        return 0;
    }

    /*
    Getters and Setters
     */

    public String getEnglishTemplateName() {
        return englishTemplateName;
    }

    public String getImage() {
        // Example: templateID 42 gives MOUSER_CATEGORY_IMAGE_URL followed by "42.png", while a new
        // object whose ID is still 0 gives "0.png".
        return Constants.MOUSER_CATEGORY_IMAGE_URL + templateID + ".png";
    }

    public int getTemplateID() {
        return templateID;
    }

    public String getTemplateName() {
        return templateName;
    }

    public int getTemplateParentID() {
        return templateParentID;
    }

    public boolean isHasChildren() {
        return hasChildren;
    }

    public void setEnglishTemplateName(String englishTemplateName) {
        this.englishTemplateName = englishTemplateName;
    }

    public void setHasChildren(boolean hasChildren) {
        this.hasChildren = hasChildren;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setTemplateID(int templateID) {
        this.templateID = templateID;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public void setTemplateParentID(int templateParentID) {
        this.templateParentID = templateParentID;
    }
}
