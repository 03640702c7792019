/*
 * Runs the cart screen. It makes sure a cart id exists, creating one on the server when none is
 * stored. It then loads the items from the server and caches them through CartSource, showing the
 * cached copy while the request runs. Quantity changes and deletions go through DataManager, and
 * each result triggers a reload so the view shows the server's totals. Two flags decide whether a
 * zero quantity asks for confirmation and whether deletes may run. Every request subscription
 * lives in one CompositeDisposable that detachView clears, and each callback checks isViewAttached
 * before touching the view.
 */
package com.cyritro.mouserApplication.ui.cart

import com.cyritro.mouserApplication.data.local.cart.CartSource
import com.cyritro.mouserApplication.data.model.CartItem
import com.cyritro.mouserApplication.data.repositories.DataManager
import com.cyritro.mouserApplication.ui.base.BasePresenter
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

class CartPresenter @Inject
constructor(private val dataManager: DataManager, private val cartSource: CartSource, private val screenRecorder: com.cyritro.mouserApplication.system.ScreenRecorder, private val analyticsHelper: GoogleAnalyticsHelper) : BasePresenter<CartContract.View>(), CartContract.Presenter {

    // Holds every request subscription so that detachView can drop pending results before they
    // reach a view that is gone.
    private val disposables = CompositeDisposable()

    /**
     * Checks if cart item delete confirmation dialogue appears
     */
    private var deletionDialogEnabled = true

    /**
     * Prevents cart items from being deleted while a cart item view has focus or a quantity update is running
     */
    private var allowDeleting = true

    init {
        // Sent once per presenter instance at construction, before any view is attached.
        analyticsHelper.sendCustomDimenstions("Cart", "Cart Listing")
    }

    override fun detachView() {
        super.detachView()
        // clear() rather than dispose() keeps the container usable, so requests started after the
        // view attaches again can still be added.
        disposables.clear()
    }

    override fun setUpPresenter() {
        screenRecorder.setScreenName("Cart")
    }

    override fun loadCart() {
        mvpView.showLoading()
        // Turns the zero-quantity confirmation back on after openProjects or cartItemClicked
        // switched it off.
        deletionDialogEnabled = true

        val cartGuid = cartSource.getCart().guid
        // A null or empty guid means no cart is stored yet, so one is created on the server before
        // any items can be fetched.
        if (cartGuid == null || cartGuid.isEmpty()) {
            disposables.add(dataManager.createCart().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ newCartGuid ->
                        if (isViewAttached) {
                            // The new guid is saved before the items load, so later calls find it
                            // through cartSource.getCart() instead of creating another cart.
                            cartSource.saveCart(newCartGuid)
                            loadCartItems(newCartGuid)
                        }
                    }) { throwable ->
                        if (isViewAttached) {
                            mvpView.hideLoading()
                            // When creating the cart fails, the screen falls back to the
                            // empty-cart layout and nothing is retried.
                            mvpView.showEmptyCartLayout()
                            analyticsHelper.sendEvent("Error", "Create Cart", throwable.localizedMessage)
                        }
                    })
        } else {
            loadCartItems(cartGuid)
        }
    }

    fun loadCartItems(cartGuid: String) {
        mvpView.showLoading()
        mvpView.hideCachedBanner()
        disposables.add(dataManager.loadCart(cartGuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { disposable -> displayCart(false) }
                .subscribe({ cartResponse ->
                    if (isViewAttached) {
                        mvpView.hideLoading()
                        if (cartResponse.items.isEmpty()) {
                            mvpView.setEmptyCartToolbarTitle()
                            mvpView.showEmptyCartLayout()
                        } else {
                            mvpView.updateCartCost(cartResponse.total)
                            updateCartToolbarTitle(cartResponse.items.size)
                            mvpView.showCartItems(cartResponse.items)
                        }
                        // The reply is cached in both branches, so an empty server cart is stored
                        // as well and later displayCart calls match it.
                        cartSource.saveCartItems(cartResponse.items, cartResponse.total)
                    }
                }) { throwable ->
                    if (isViewAttached) {
                        Timber.d("Error loading cart Items  " + throwable.localizedMessage)
                        mvpView.hideLoading()
                        // On failure the read-only cached list drawn in doOnSubscribe stays on
                        // screen, and the banner marks it as cached.
                        mvpView.showCachedBanner()
                        analyticsHelper.sendEvent("Error", "Get Cart Items", throwable.localizedMessage)
                    }
                })
    }

    /**
     * Displays cached cart items from database
     *
     * @param editable determines if cart contents can be interacted with
     */
    private fun displayCart(editable: Boolean) {
        // Reads only the local cache. editable chooses between the interactive list and the
        // read-only cached list.
        val cart = cartSource.getCart()
        if (!cart.items.isEmpty()) {
            updateCartToolbarTitle(cart.items.size)
            mvpView.hideUpdating()//In case we are coming to this screen when updating
            if (editable) {
                mvpView.showCartItems(cart.items)
            } else {
                mvpView.showCachedCartItems(cart.items)
            }
        } else {
            mvpView.setEmptyCartToolbarTitle()
            mvpView.showEmptyCartLayout()
        }
    }

    override fun checkout() {
        screenRecorder.sendScreenEvent("Checkout")
        // The item count comes from the cache and is sent as the event label, for example "3".
        analyticsHelper.sendEvent("Cart", "Checkout", cartSource.getCart().items.size.toString())
        mvpView.navigateToCheckout()
    }

    override fun updateCartItemQuantity(cartItem: CartItem, quantity: Int, position: Int) {
        if (!isViewAttached) return

        val cart = cartSource.getCart()
        mvpView.showCartItemUpdating(cartItem, position)
        // The label joins the part number, the old quantity and the new quantity; moving part P1
        // from 2 to 5 gives "P1 : 2 - 5".
        analyticsHelper.sendEvent("Cart", "Update Cart Item", cartItem.mouserPartNumber + " : " + cartItem.quantity + " - " + quantity)
        // A zero quantity is never sent to the server. It only opens the deletion dialog when
        // deletionDialogEnabled is true, and confirmConfirmation then deletes through
        // deleteCartItem.
        if (quantity == 0) {
            if (deletionDialogEnabled) {
                mvpView.showCartItemDeletionDialog(cartItem, position)
            }
            mvpView.hideCartItemUpdating()
        } else {
            if (isViewAttached) {
                // Blocks swipe deletes while the update runs. A 204 reply or an error sets it back
                // to true.
                allowDeleting = false
                // Without a stored cart guid no request is made.
                if (cart.guid != null && !cart.guid.isBlank()) {
                    disposables.add(dataManager.updateCartItem(cart.guid, cartItem.mouserPartNumber, quantity)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ response ->
                                if (isViewAttached) {
                                    mvpView.hideUpdating()
                                    // Only 204 counts as success. The cached quantity changes
                                    // only then (through an unmanaged copy, as the item may be a
                                    // managed row), and the reload fetches the server's totals.
                                    if (response.code() == 204) {
                                        allowDeleting = true
                                        cartSource.saveCartItem(CartItem().apply { mouserPartNumber = cartItem.mouserPartNumber; this.quantity = quantity })
                                        loadCartItems(cart.guid)
                                        mvpView.hideCartItemUpdating()
                                    }
                                }
                            }) { throwable ->
                                if (isViewAttached) {
                                    mvpView.hideUpdating()
                                    mvpView.showUpdateCartError()
                                    mvpView.hideCartItemUpdating()
                                    // After an error the cached, editable list is redrawn, which
                                    // replaces the quantity the user typed with the cached one.
                                    displayCart(true)
                                    analyticsHelper.sendEvent("Error", "Update Cart Item", throwable.localizedMessage)
                                    allowDeleting = true
                                }
                            })
                }
            }
        }
    }

    override fun deleteCartItem(cartItem: CartItem, position: Int) {
        analyticsHelper.sendEvent("Cart", "Swipe Delete Item", cartItem.mouserPartNumber)
        // The event is logged before this check, so swipes blocked by a focused row or a running
        // update are still counted.
        if (!allowDeleting) return

        val cart = cartSource.getCart()

        // The item is removed from the cache and the list is redrawn when the request subscribes,
        // before the server answers. Every outcome then reloads from the server, which restores
        // the item if the delete did not go through.
        disposables.add(dataManager.deleteCartItem(cart.guid, cartItem.mouserPartNumber).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { disposable ->
                    cartSource.removeCartItem(cartItem)
                    displayCart(true)
                }
                .subscribe({ response ->
                    if (isViewAttached) {
                        // A reply other than 204 shows the error but still runs the re-enable and
                        // reload below.
                        if (response.code() != 204) {
                            mvpView.hideUpdating()
                            mvpView.hideLoading()
                            mvpView.showDeleteCartError()
                        }

                        Timber.d("Success Delete Cart Item")
                        mvpView.enableCartItemDeleting()
                        loadCartItems(cart.guid)
                    }
                }) { throwable ->
                    if (isViewAttached) {
                        mvpView.hideUpdating()
                        mvpView.hideLoading()
                        mvpView.showDeleteCartError()
                        analyticsHelper.sendEvent("Error", "Delete Cart Item", throwable.localizedMessage)
                        // Once deleting is disabled in the view, only the success branch above
                        // calls enableCartItemDeleting again.
                        mvpView.disableCartItemDeleting()
                        loadCartItems(cart.guid)
                    }
                })
    }

    // The tablet and phone paths both just open the dialog. The confirm and cancel handlers below
    // differ only in their analytics labels.
    override fun deleteCartTablet() {
        mvpView.showCartDeletionDialog()
    }

    override fun deleteCartPhone() {
        mvpView.showCartDeletionDialog()
    }

    override fun confirmCartDeletionTablet() {
        // The count is read before clearCart empties the cache, so the label gives the number of
        // items removed, for example "Delete : 4".
        analyticsHelper.sendEvent("Cart", "Tablet Delete Cart All", "Delete : " + cartSource.getCart().items.size)
        clearCart()
    }

    override fun confirmCartDeletionMobile() {
        analyticsHelper.sendEvent("Cart", "Mobile Delete Cart All", "Delete : " + cartSource.getCart().items.size)
        clearCart()
    }

    override fun cancelCartDeletionTablet() {
        analyticsHelper.sendEvent("Cart", "Tablet Delete Cart All", "Cancel : " + cartSource.getCart().items.size)
    }

    override fun cancelCartDeletionMobile() {
        analyticsHelper.sendEvent("Cart", "Mobile Delete Cart All", "Cancel : " + cartSource.getCart().items.size)
    }

    /**
     * Clears the cart.
     */
    private fun clearCart() {
        // Only the local cart is cleared here; no DataManager request is made.
        cartSource.deleteCart()
        mvpView.setEmptyCartToolbarTitle()
        mvpView.showEmptyCartLayout()
    }

    /**
     * Updates the toolbar according to number of cart items present.
     *
     * @param cartItemCount of [CartItem] in the cart
     */
    private fun updateCartToolbarTitle(cartItemCount: Int) {
        // A count of 1 gets the singular title and any other count gets the plural title with the
        // number. Callers pass this only for non-empty carts.
        if (cartItemCount == 1) {
            mvpView.setSingleItemCartToolbarTitle()
        } else {
            mvpView.setMultipleItemCartToolbarTitle(cartItemCount)
        }
    }

    override fun openProjects() {
        // Leaving for another screen turns off the zero-quantity confirmation. loadCart sets it
        // back to true.
        deletionDialogEnabled = false
        // Navigating away does not cancel pending requests; they are dropped only when detachView
        // clears them.
        mvpView.navigateToProjectList()
    }

    override fun cartItemClicked(cartItem: CartItem) {
        // Same as openProjects: the confirmation dialog stays off until the cart loads again.
        deletionDialogEnabled = false
        analyticsHelper.sendEvent("Cart", "Select Product", cartItem.mouserPartNumber)
        mvpView.navigateToPartPage(cartItem.mouserPartNumber)
    }

    override fun quickAdd() {
        mvpView.navigateToQuickAdd()
    }

    override fun confirmCartItemDeletion(cartItem: CartItem, position: Int) {
        analyticsHelper.sendEvent("Cart", "Delete Cart Item", "Delete : " + cartItem.mouserPartNumber)
        // This passes through the same allowDeleting check as a swipe, so a confirmed delete does
        // nothing while a row has focus or an update is running.
        deleteCartItem(cartItem, position)
    }

    override fun cancelCartItemDeletion(cartItem: CartItem) {
        analyticsHelper.sendEvent("Cart", "Tablet Delete Cart Item", "Cancel : " + cartItem.mouserPartNumber)
        // Redraws from the cache so that the row the user swiped or set to zero shows its stored
        // quantity again.
        displayCart(true)
    }

    override fun cartItemFocusChanged(hasFocus: Boolean) {
        if (isViewAttached) {
            // Focus on a row blocks deletes. Losing focus allows them again, even if a quantity
            // update is still running.
            allowDeleting = !hasFocus
        }
    }

}
