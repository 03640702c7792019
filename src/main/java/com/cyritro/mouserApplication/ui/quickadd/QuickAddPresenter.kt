/*
 * Presenter that adds a part to the cart for the quick add dialog. buyPart validates the input,
 * shows loading and either uses the saved cart guid or first creates a cart and saves it, then
 * calls addPartToCart. Network calls run on the io scheduler and report on the main thread; each
 * result touches the view only while it is attached. A response with no items is treated as an
 * error, otherwise the first item is saved and the view navigates to the cart. All subscriptions
 * are held together and cleared on detach.
 */
package com.cyritro.mouserApplication.ui.quickadd

import com.cyritro.mouserApplication.data.local.cart.CartSource
import com.cyritro.mouserApplication.data.repositories.DataManager
import com.cyritro.mouserApplication.system.ScreenRecorder
import com.cyritro.mouserApplication.ui.base.BasePresenter
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

/**
 * @file QuickAddPresenter.kt
 * Presenter for [QuickAddDialogFragment]
 */
class QuickAddPresenter @Inject constructor(
        val dataManager: DataManager,
        private val cartSource: CartSource,
        screenRecorder: ScreenRecorder,
        private val analyticsHelper: GoogleAnalyticsHelper
) : BasePresenter<QuickAddContract.View>(), QuickAddContract.Presenter {

    /**
     * Holds every in-flight request so detachView can drop them together.
     */
    private val disposables = CompositeDisposable()

    init {
        // Runs once per presenter instance, when it is constructed.
        screenRecorder.setScreenName("Cart - Quick Add")

        analyticsHelper.sendCustomDimenstions(
                "Quick Add",
                "Cart"
        )
    }

    /**
     * Adds a part part number to given cart guid.
     *
     * @param cartGuid The cart guid.
     * @param partNumber The part number to add.
     * @param quantity The quantity to add with the part.
     */
    fun addPartToCart(cartGuid: String, partNumber: String, quantity: Int) {
        // The part number is upper-cased before sending, e.g. "abc-12" goes out as "ABC-12".
        disposables.add(dataManager.addPartToCart(cartGuid, partNumber.toUpperCase(), quantity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (isViewAttached()) {
                        // An empty item list means the part was not found: loading ends and the
                        // same error dialog as a failure is shown.
                        if (response.items.isEmpty()) {
                            mvpView.hideLoading()
                            mvpView.showBuyPartError()
                            analyticsHelper.sendEvent(
                                    "Error", "Add Cart Item", "Part not found"
                            )
                        } else {
                            // Only the first returned item is stored locally before moving to the
                            // cart.
                            cartSource.saveCartItem(response.items.first())
                            mvpView.hideLoading()
                            mvpView.navigateToCart()
                        }
                    }

                }, { error ->
                    if (isViewAttached()) {
                        // Any request failure ends loading and shows the error dialog; the error's
                        // message is sent to analytics.
                        mvpView.hideLoading()
                        mvpView.showBuyPartError()
                        analyticsHelper.sendEvent("Error", "Add Cart Item", error.localizedMessage)
                    }
                })
        )
    }

    override fun buyPart(partNumber: String, quantity: Int) {
        // Returns silently, without loading, for a quantity of 0 or less or a part number that is
        // empty or only whitespace, e.g. "  ".
        if (quantity <= 0 || partNumber.isBlank()) return
        analyticsHelper.sendEvent("Quick Add", "Buy Part", "$partNumber: $quantity")
        mvpView.showLoading()

        // If we have a cart saved use that guid, otherwise create a new one
        with(cartSource.getCart().guid) {
            // A new cart is created only when no saved cart has a non-empty guid.
            if (!isNullOrEmpty()) {
                addPartToCart(this, partNumber, quantity)
            } else {
                disposables.add(dataManager.createCart()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            if (isViewAttached()) {
                                // The new cart is saved first, so later buys take the saved-guid
                                // branch instead of creating another cart.
                                cartSource.saveCart(it)
                                addPartToCart(it, partNumber, quantity)
                            }
                        }, { error ->
                            if (isViewAttached()) {
                                // The part is never added here, because no cart exists to add it
                                // to.
                                mvpView.showBuyPartError()
                                mvpView.hideLoading()
                                analyticsHelper.sendEvent(
                                        "Error", "Create Cart", error.localizedMessage
                                )
                            }
                        })
                )
            }
        }
    }

    override fun detachView() {
        super.detachView()
        // clear, unlike dispose, leaves the container usable, so the presenter can be attached
        // again and start new requests.
        disposables.clear()
    }

    override fun scanBarcode() {
        analyticsHelper.sendEvent("Quick Add", "Scan Barcode", "")
        // Only logs the action; the view handles navigation and dismissal.
        mvpView.navigateToScanBarcode()
    }
}
