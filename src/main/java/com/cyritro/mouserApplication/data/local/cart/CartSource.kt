/*
 * Declares cart storage: read the cart or one item by part number, add, update, replace or remove
 * items, and clear everything.
 */
package com.cyritro.mouserApplication.data.local.cart

import com.cyritro.mouserApplication.data.model.Cart
import com.cyritro.mouserApplication.data.model.CartItem

interface CartSource {
    fun deleteCart()
    fun getCart(): Cart
    fun getCartItem(partNumber: String): CartItem?
    fun removeCartItem(cartItem: CartItem)
    fun saveCart(cartGuid: String)
    fun saveCartItem(cartItem: CartItem)
    fun saveCartItems(cartItems: List<CartItem>, cartTotal: String)
}
