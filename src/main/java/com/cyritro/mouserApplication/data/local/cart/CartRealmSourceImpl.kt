/*
 * Stores the shopping cart in Realm and keeps the cart's item list in step with the stored
 * CartItem objects. Each write opens a transaction, finds the cart with findFirst, changes the
 * cart or its items, and commits. Most writes then post a CartUpdatedEvent on the default EventBus
 * with the resulting item count so listeners can refresh. CartItems are matched by
 * mouserPartNumber. saveCart must run before saveCartItem or saveCartItems, because those two
 * change nothing and post no event while no Cart exists.
 */
package com.cyritro.mouserApplication.data.local.cart

import com.cyritro.mouserApplication.data.model.Cart
import com.cyritro.mouserApplication.data.model.CartItem
import com.cyritro.mouserApplication.data.model.CartUpdatedEvent
import io.realm.Realm
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class CartRealmSourceImpl @Inject constructor(val realm: Realm) : CartSource {

    override fun deleteCart() {
        realm.beginTransaction()
        // Removes the cart and every CartItem in one transaction, so no item outlives the cart;
        // listeners are then told the count is zero.
        realm.where(Cart::class.java).findFirst()?.deleteFromRealm()
        realm.where(CartItem::class.java).findAll().deleteAllFromRealm()
        realm.commitTransaction()
        EventBus.getDefault().post(CartUpdatedEvent(0))
    }

    /**
     * Returns the stored cart, or a new Cart that is not saved in Realm when none exists, so
     * callers never receive null.
     */
    override fun getCart(): Cart {
        if (realm.where(Cart::class.java).findAll().size == 0) {
            return Cart()
        }
        return realm.where(Cart::class.java).findFirst() ?: Cart()
    }

    override fun getCartItem(partNumber: String): CartItem? {
        // Returns the stored object itself, or null when no item has this part number.
        return realm.where(CartItem::class.java).equalTo("mouserPartNumber", partNumber)?.findFirst()
    }

    override fun removeCartItem(cartItem: CartItem) {
        realm.beginTransaction()
        val item: CartItem? = realm.where(CartItem::class.java).equalTo("mouserPartNumber", cartItem.mouserPartNumber).findFirst()
        item?.deleteFromRealm()
        realm.commitTransaction()

        // The count is read after the commit, so it reflects the removal.
        val cart = realm.where(Cart::class.java).findFirst()
        cart?.let {
            EventBus.getDefault().post(CartUpdatedEvent(it.items.size))
        }
    }

    /**
     * Each call stores a new Cart that holds only the guid, with no items or total.
     */
    override fun saveCart(cartGuid: String) {
        realm.beginTransaction()
        val cart = Cart()
        cart.guid = cartGuid
        realm.copyToRealm(cart)
        realm.commitTransaction()
    }

    override fun saveCartItem(cartItem: CartItem) {
        realm.beginTransaction()
        // The lookup runs across all stored CartItems, not just the cart's list.
        val item: CartItem? = realm.where(CartItem::class.java).equalTo("mouserPartNumber", cartItem.mouserPartNumber).findFirst()

        val cart = realm.where(Cart::class.java).findFirst()
        if (cart != null) {
            // If the cart has 2 items, a new part number makes the event report 3. A known part
            // number has its quantity replaced, not added to, and the event reports 2.
            if (item == null) {
                //no item matching this part number, let's add it
                cart.items.add(cartItem)
            } else {
                //if we found an item, let's update its quantity
                item.quantity = cartItem.quantity
            }
            realm.commitTransaction()
            EventBus.getDefault().post(CartUpdatedEvent(cart.items.size))
        } else {
            // The transaction was opened before the lookup, so it is committed on this branch too.
            realm.commitTransaction()
        }
    }

    override fun saveCartItems(cartItems: List<CartItem>, cartTotal: String) {
        realm.beginTransaction()
        val cart = realm.where(Cart::class.java).findFirst()
        if (cart != null) {
            cart.total = cartTotal
            // Clearing the list only unlinks the items; the following delete removes the old
            // objects themselves, so the list ends up holding exactly cartItems.
            cart.items.clear()
            realm.where(CartItem::class.java).findAll().deleteAllFromRealm()
            cart.items.addAll(cartItems)
            realm.commitTransaction()
            EventBus.getDefault().post(CartUpdatedEvent(cart.items.size))
        } else {
            realm.commitTransaction()
        }
    }
}
