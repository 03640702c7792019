/*
 * Holds a single attribute filter value with Gson field names, parcelled as id, name and selected
 * flag in that fixed order.
 */
package com.cyritro.mouserApplication.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.cyritro.mouserApplication.util.Exclude

class AttributeFilterValue(
    @SerializedName("AttributeValueId") var id: Long,
    @SerializedName("AttributeValue") var name: String,
    @Exclude var selected: Boolean = false
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes; a null name becomes an empty string.
     */
    constructor(source: Parcel) : this(
        source.readLong(),
        source.readString().orEmpty(),
        1 == source.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        writeString(name)
        // The flag travels as an int: 1 for true and 0 for false, and the constructor treats only
        // 1 as true.
        writeInt((if (selected) 1 else 0))
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AttributeFilterValue> = object : Parcelable.Creator<AttributeFilterValue> {
            override fun createFromParcel(source: Parcel): AttributeFilterValue = AttributeFilterValue(source)
            override fun newArray(size: Int): Array<AttributeFilterValue?> = arrayOfNulls(size)
        }
    }
}
