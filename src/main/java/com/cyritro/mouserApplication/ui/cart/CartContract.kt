/*
 * Defines the MVP contract for the cart screen. The presenter loads the cart and reacts to item
 * clicks, quantity edits, deletions and navigation requests. It drives the View through these
 * callbacks for toolbar titles, loading and updating states, cached or live item lists, errors and
 * dialogs.
 */
package com.cyritro.mouserApplication.ui.cart

import com.cyritro.mouserApplication.data.model.CartItem
import com.cyritro.mouserApplication.ui.base.MvpView

interface CartContract {

    interface View : MvpView {
        fun setSingleItemCartToolbarTitle()


        fun setMultipleItemCartToolbarTitle(cartCount: Int)

        fun setEmptyCartToolbarTitle()


        fun showLoading()

        fun hideLoading()


        fun showUpdating()

        fun hideUpdating()


        fun showEmptyCartLayout()

        fun showCartItems(cartList: List<CartItem>)

        fun showCachedCartItems(cartList: List<CartItem>)


        fun disableCartItemDeleting()

        fun enableCartItemDeleting()


        /**
         * Takes the item and its adapter position, the same position CartAdapter passes with
         * quantity changes.
         */
        fun showCartItemUpdating(cartItem: CartItem, position: Int)

        fun hideCartItemUpdating()


        fun updateCartCost(price: String)


        fun showCartItemDeletionDialog(cartItem: CartItem, position: Int)

        fun showCartDeletionDialog()


        fun navigateToCheckout()

        fun navigateToProjectList()

        fun navigateToQuickAdd()

        fun navigateToPartPage(partNumber: String)


        fun showCartUnavailable()

        fun showUpdateCartError()

        fun showDeleteCartError()


        fun showCachedBanner()

        fun hideCachedBanner()
    }

    interface Presenter {
        fun setUpPresenter()


        fun loadCart()


        fun cartItemClicked(cartItem: CartItem)

        /**
         * Receives the values from CartAdapter's quantity callback: the item, the parsed new
         * quantity and the adapter position.
         */
        fun updateCartItemQuantity(
            cartItem: CartItem,
            updatedQuantity: Int,
            position: Int
        )

        fun cartItemFocusChanged(hasFocus: Boolean)


        fun confirmCartItemDeletion(cartItem: CartItem, position: Int)

        fun deleteCartItem(cartItem: CartItem, position: Int)

        fun cancelCartItemDeletion(cartItem: CartItem)


        /**
         * Cart deletion has separate tablet and mobile entry points, each with its own confirm and
         * cancel.
         */
        fun cancelCartDeletionTablet()

        fun confirmCartDeletionTablet()


        fun confirmCartDeletionMobile()

        fun cancelCartDeletionMobile()


        fun checkout()

        fun openProjects()

        fun quickAdd()


        fun deleteCartTablet()

        fun deleteCartPhone()
    }
}
