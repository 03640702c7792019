/*
 * Checks the cart store that the local module builds over a Realm instance, and the cart-count
 * events it posts on the default EventBus. Each test registers this instance before it runs and
 * unregisters it after. During that time counts records, in order, the cartCount of every
 * CartUpdatedEvent posted. The assertions on counts therefore pin down which store calls post an
 * event and what number each one carries. Items stay in the store only after a cart guid has been
 * saved, so all but the first test save one before anything else.
 */
package com.cyritro.mouserApplication.data.local.cart

import com.cyritro.mouserApplication.data.local.LocalSources
import com.cyritro.mouserApplication.data.model.CartItem
import com.cyritro.mouserApplication.data.model.CartUpdatedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CartSourceTest {

    private val local = LocalSources()
    private val cartSource = local.module.providesCartSource(local.realm)
    /**
     * JUnit builds a new test instance for each test method, so every test starts with an empty
     * list.
     */
    private val counts = mutableListOf<Int>()

    @Subscribe
    fun onCartUpdated(event: CartUpdatedEvent) {
        counts.add(event.cartCount)
    }

    @Before
    fun register() = EventBus.getDefault().register(this)

    @After
    fun unregister() = EventBus.getDefault().unregister(this)

    /**
     * Builds a detached CartItem rather than one read from the store, so the tests show that the
     * store matches items by part number.
     */
    private fun item(partNumber: String, quantity: Int) = CartItem().apply {
        mouserPartNumber = partNumber
        this.quantity = quantity
    }

    @Test
    fun savedGuidIsTheCartsAndItemsNeedASavedCart() {
        cartSource.saveCartItem(item("595-NE555P", 1))
        // With no cart saved, the item is dropped and the cart has no guid.
        assertNull(cartSource.getCart().guid)
        assertNull(cartSource.getCartItem("595-NE555P"))

        cartSource.saveCart("guid-1")
        assertEquals("guid-1", cartSource.getCart().guid)
        // Neither the dropped item nor saving the guid posts an event.
        assertEquals(emptyList<Int>(), counts)
    }

    @Test
    fun addingAnItemAgainSetsItsQuantity() {
        cartSource.saveCart("guid-1")
        cartSource.saveCartItem(item("595-NE555P", 1))
        cartSource.saveCartItem(item("595-NE555P", 7))

        assertEquals(1, cartSource.getCart().items.size)
        assertEquals(7, cartSource.getCartItem("595-NE555P")!!.quantity)
        // Each single-item save posts the number of distinct items, so both saves report 1
        // although the quantity changed to 7.
        assertEquals(listOf(1, 1), counts)
    }

    @Test
    fun savedItemsReplaceTheOldOnesWithTheirTotal() {
        cartSource.saveCart("guid-1")
        cartSource.saveCartItem(item("old", 1))
        // The list replaces every stored item and sets the total string as given.
        cartSource.saveCartItems(listOf(item("a", 2), item("b", 3)), "12.50")

        assertEquals("12.50", cartSource.getCart().total)
        assertEquals(listOf("a", "b"), cartSource.getCart().items.map { it.mouserPartNumber })
        assertNull(cartSource.getCartItem("old"))
        // The event carries 2, the size of the new list, and not 3 from the old item plus the two
        // new ones.
        assertEquals(listOf(1, 2), counts)
    }

    @Test
    fun removingADetachedCopyRemovesTheStoredItem() {
        cartSource.saveCart("guid-1")
        cartSource.saveCartItems(listOf(item("a", 2), item("b", 3)), "12.50")
        // A fresh copy with the same part number is enough to remove the stored item.
        cartSource.removeCartItem(item("a", 2))

        assertEquals(listOf("b"), cartSource.getCart().items.map { it.mouserPartNumber })
        assertNull(cartSource.getCartItem("a"))
        assertEquals(listOf(2, 1), counts)
    }

    @Test
    fun deletingTheCartDropsItsGuidAndItems() {
        cartSource.saveCart("guid-1")
        cartSource.saveCartItem(item("a", 2))
        cartSource.deleteCart()

        assertNull(cartSource.getCart().guid)
        assertEquals(0, cartSource.getCart().items.size)
        assertNull(cartSource.getCartItem("a"))
        // Deleting the cart posts a count of 0.
        assertEquals(listOf(1, 0), counts)
    }
}
