/*
 * Gson-mapped response holding an identifier string, a total kept as text, and an item list.
 */
package com.cyritro.mouserApplication.data.model

import com.google.gson.annotations.SerializedName

data class CartItemResponse(
    @SerializedName("Guid") val guid: String,
    @SerializedName("CartTotal") val total: String,
    @SerializedName("Items") val items: List<CartItem>
)
