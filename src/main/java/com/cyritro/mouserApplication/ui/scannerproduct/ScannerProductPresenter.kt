/*
 * Drives the barcode-scan result screen: it reports the scanned product to analytics, shows it,
 * and handles buying a part by adding it to the stored cart, creating a cart first when none is
 * saved. Buying is a chain. buyPart checks the quantity and shows loading, then either calls
 * createCart and saves the new guid before addPartToCart, or goes straight to addPartToCart with
 * the stored guid. Network work runs on the io scheduler and results return on the main thread.
 * Each callback checks that the view is still attached before touching it or the cart, and all
 * subscriptions share one CompositeDisposable that detachView clears.
 */
package com.cyritro.mouserApplication.ui.scannerproduct

import com.cyritro.mouserApplication.data.local.cart.CartSource
import com.cyritro.mouserApplication.data.model.ScannerProduct
import com.cyritro.mouserApplication.data.repositories.DataManager
import com.cyritro.mouserApplication.system.ScreenRecorder
import com.cyritro.mouserApplication.ui.base.BasePresenter
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class ScannerProductPresenter @Inject constructor(
    val dataManager: DataManager,
    private val cartSource: CartSource,
    private val screenRecorder: ScreenRecorder,
    private val googleAnalyticsHelper: GoogleAnalyticsHelper
) : BasePresenter<ScannerProductContract.View>(),
    ScannerProductContract.Presenter {
    /**
     * Holds both the create-cart and add-item subscriptions so detachView can cancel whichever one
     * is still running.
     */
    private val disposables = CompositeDisposable()

    init {
        // The screen name is set once, when the presenter is built, not on each attach.
        screenRecorder.setScreenName("Barcode Scan Result")
    }

    override fun buyPart(partNumber: String, quantity: Int) {
        // A zero or negative quantity returns silently, with no analytics event, no loading
        // indicator and no request.
        if (quantity > 0) {
            googleAnalyticsHelper.sendEvent(
                "Part",
                "Buy Part",
                "$partNumber: $quantity"
            )
            mvpView.showLoading()
            // An absent stored guid becomes an empty string, so the single emptiness check below
            // chooses the create-cart path.
            val cartGuid = cartSource.getCart().guid.orEmpty()
            if (cartGuid.isNullOrEmpty()) {
                disposables.add(dataManager.createCart()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ guid ->
                        if (isViewAttached) {
                            // The new guid is saved before the item is added, so a later buy
                            // reuses this cart even if the add fails.
                            cartSource.saveCart(guid)
                            addPartToCart(guid, partNumber, quantity)
                        }
                    }, { error ->
                        if (isViewAttached) {
                            // The loading indicator is hidden here because the chain stops; on
                            // success it stays up until addPartToCart finishes.
                            mvpView.showBuyPartError()
                            mvpView.hideLoading()
                            googleAnalyticsHelper.sendEvent(
                                "Error",
                                "Create Cart",
                                error.localizedMessage
                            )
                        }
                    })
                )
            } else {
                addPartToCart(cartGuid, partNumber, quantity)
            }
        }
    }

    /**
     * This method hides the loading indicator on both success and error, ending the loading that
     * buyPart started.
     */
    fun addPartToCart(guid: String, partNumber: String, quantity: Int) {
        disposables.add(dataManager.addPartToCart(guid, partNumber, quantity)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (isViewAttached) {
                    // Only the first item of the response is stored locally.
                    cartSource.saveCartItem(response.items.first())
                    mvpView.hideLoading()
                    mvpView.navigateToCart()
                }
            }, { error ->
                if (isViewAttached) {
                    mvpView.hideLoading()
                    mvpView.showBuyPartError()
                    googleAnalyticsHelper.sendEvent(
                        "Error",
                        "Add Cart Item",
                        error.localizedMessage
                    )
                }
            })
        )
    }

    override fun loadPartInformation(partNumber: String) {
        // Nothing is fetched here; the part page is left to load the details.
        mvpView.navigateToPartPage(partNumber)
    }

    override fun setScannerProduct(scannerProduct: ScannerProduct) {
        // Keys are analytics custom dimension indices
        googleAnalyticsHelper.sendCustomDimenstions(
            "Scan | ${scannerProduct.mouserPartNumber}", hashMapOf(
                2 to scannerProduct.manufacturer,
                3 to "Barcode Scanner Result",
                4 to scannerProduct.ibnCode
            )
        )
        mvpView.showProductContent(scannerProduct)
    }

    override fun detachView() {
        super.detachView()
        // clear, unlike dispose, leaves the container usable, so subscriptions made after a later
        // attach are still tracked.
        disposables.clear()
    }
}
