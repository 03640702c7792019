/*
 * Holds a named group of attribute filter values with Gson field names, and passes between Android
 * components as a Parcelable. The parcel constructor and writeToParcel must handle the same five
 * fields in the same order.
 */
package com.cyritro.mouserApplication.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.cyritro.mouserApplication.util.Exclude

class AttributeFilterGroup(
    @SerializedName("AttributeGroupName") var name: String,
    @SerializedName("AttributeList") var values: ArrayList<AttributeFilterValue>,
    @Exclude var visible: Boolean = true,
    @Exclude var attributeType: String,
    @Exclude var state: State = State.NEW
) : Parcelable {
    /**
     * Each group carries one of these states, which defaults to NEW.
     */
    enum class State {
        APPLIED, ADDED, NEW, DELETED
    }

    /**
     * Reads fields in the order writeToParcel writes them; a null string becomes empty and a null
     * list becomes an empty list.
     */
    constructor(source: Parcel) : this(
        source.readString().orEmpty(),
        source.createTypedArrayList(AttributeFilterValue.CREATOR) ?: ArrayList(),
        1 == source.readInt(),
        source.readString().orEmpty(),
        State.values()[source.readInt()]
    )

    /**
     * Equality and the hash use only name, so groups with the same name but different values or
     * state are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as AttributeFilterGroup
        return name == other.name
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeTypedList(values)
        writeInt((if (visible) 1 else 0))
        writeString(attributeType)
        // State is stored by ordinal, so reordering the State constants changes how parcels
        // decode.
        writeInt(state.ordinal)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AttributeFilterGroup> = object : Parcelable.Creator<AttributeFilterGroup> {
            override fun createFromParcel(source: Parcel): AttributeFilterGroup = AttributeFilterGroup(source)
            override fun newArray(size: Int): Array<AttributeFilterGroup?> = arrayOfNulls(size)
        }
    }
}
