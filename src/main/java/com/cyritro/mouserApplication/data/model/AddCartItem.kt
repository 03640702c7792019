/*
 * Gson-serialized payload pairing a quantity with a part number; the boolean defaults to false.
 */
package com.cyritro.mouserApplication.data.model

import com.google.gson.annotations.SerializedName

data class AddCartItem(
    val quantity: Int,
    @SerializedName("MouserPartNumber") val mouserPartNumber: String,
    @SerializedName("MouseReelRequest") val mouseReelReuqest: Boolean = false
)
