/*
 * Keeps the cart in a single in-memory Cart field instead of Realm, and the injected realm is
 * never used. Lookups compare mouserPartNumber, deleteCart swaps in a new empty Cart and posts a
 * zero count, and each change to the item list goes straight to that field with no transaction.
 */
package com.cyritro.mouserApplication.data.local.cart

import com.cyritro.mouserApplication.data.model.Cart
import com.cyritro.mouserApplication.data.model.CartItem
import com.cyritro.mouserApplication.data.model.CartUpdatedEvent
import io.realm.Realm
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class MockCartRealmSourceImpl @Inject constructor(realm: Realm) : CartSource {

    private var cart = Cart()

    override fun deleteCart() {
        cart = Cart()
        EventBus.getDefault().post(CartUpdatedEvent(0))
    }

    override fun getCart(): Cart {
        return cart
    }

    override fun getCartItem(partNumber: String): CartItem? {
        cart.items.forEach {
            if (it.mouserPartNumber == partNumber) {
                return it
            }
        }

        return null
    }

    override fun removeCartItem(cartItem: CartItem) {
        // Removal relies on CartItem equality, and the event is posted even when nothing was
        // removed.
        cart.items.remove(cartItem)
        EventBus.getDefault().post(CartUpdatedEvent(cart.items.size))
    }

    override fun saveCartItem(cartItem: CartItem) {
        // The part numbers are collected first so the update-or-add choice is made once. A match
        // gets its quantity replaced and no event is posted, since the count stays the same.
        val list = cart.items.map { it.mouserPartNumber }
        if (list.contains(cartItem.mouserPartNumber)) {
            cart.items.forEach {
                if (cartItem.mouserPartNumber == it.mouserPartNumber) {
                    it.quantity = cartItem.quantity
                }
            }
        } else {
            cart.items.add(cartItem)
            EventBus.getDefault().post(CartUpdatedEvent(cart.items.size))
        }
    }

    override fun saveCartItems(cartItems: List<CartItem>, cartTotal: String) {
        cart.items.clear()
        cart.items.addAll(cartItems)
    }

    override fun saveCart(cartGuid: String) {
        //not implemented
    }
}
