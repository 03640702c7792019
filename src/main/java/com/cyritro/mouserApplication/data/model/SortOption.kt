/*
 * Holds a sort choice (title, selected flag, value) that can be passed through a Parcel; CREATOR
 * rebuilds it via the Parcel constructor.
 */
package com.cyritro.mouserApplication.data.model

import android.os.Parcel
import android.os.Parcelable

data class SortOption(val title: String, var isSelected: Boolean, val value: String) : Parcelable {

    /**
     * Reads fields in the order writeToParcel wrote them; a null string becomes empty.
     */
    constructor(parcel: Parcel) : this(
            title = parcel.readString() ?: "",
            isSelected = (1 == parcel.readInt()),
            value = parcel.readString() ?: "")


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // Booleans go as 1 or 0; only 1 reads back as true.
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SortOption> {
            override fun createFromParcel(parcel: Parcel): SortOption {
                return SortOption(parcel)
            }

            override fun newArray(size: Int): Array<SortOption?> {
                return arrayOfNulls(size)
            }
        }
    }
}
