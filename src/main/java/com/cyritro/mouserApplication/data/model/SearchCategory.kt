/*
 * A search category read from JSON through Gson's serialized names, with subcategories nested
 * recursively as the same type. It implements Parcelable so it can be passed between Android
 * components, writing and reading its fields in one fixed order.
 */
package com.cyritro.mouserApplication.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

data class SearchCategory(@SerializedName("Order") val order: Int,
                          @SerializedName("StatCount") val statCount: Int,
                          @SerializedName("Subcategories") val subcategories: List<SearchCategory>,
                          @SerializedName("IsASplitCategory") val isASplitCategory: Boolean,
                          @SerializedName("HeaderImageUrl") val headerImageUrl: String,
                          @SerializedName("ImageUrl") val imageUrl: String,
                          @SerializedName("Id") val id: Int,
                          @SerializedName("Url") val url: String,
                          @SerializedName("Name") val name: String,
                          @SerializedName("OriginalName") val englishName: String) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other corrupts every later field. Null strings or a null list become empty values, and the
     * boolean arrives as an int where only 1 means true.
     */
    constructor(source: Parcel) : this(
            source.readInt(),
            source.readInt(),
            source.createTypedArrayList(SearchCategory.CREATOR) ?: listOf(),
            1 == source.readInt(),
            source.readString() ?: "",
            source.readString() ?: "",
            source.readInt(),
            source.readString() ?: "",
            source.readString() ?: "",
            source.readString() ?: ""
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(order)
        writeInt(statCount)
        // Each subcategory is written through its own writeToParcel, so nesting of any depth is
        // flattened into the parcel.
        writeTypedList(subcategories)
        // Parcel has no boolean writer used here, so the flag is stored as 1 or 0.
        writeInt((if (isASplitCategory) 1 else 0))
        writeString(headerImageUrl)
        writeString(imageUrl)
        writeInt(id)
        writeString(url)
        writeString(name)
        writeString(englishName)
    }


    companion object {
        /**
         * JvmField exposes CREATOR as a static field, where Android looks for it; the constructor
         * above also uses it for nested subcategories.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SearchCategory> = object : Parcelable.Creator<SearchCategory> {
            override fun createFromParcel(source: Parcel): SearchCategory = SearchCategory(source)
            override fun newArray(size: Int): Array<SearchCategory?> = arrayOfNulls(size)
        }
    }
}
