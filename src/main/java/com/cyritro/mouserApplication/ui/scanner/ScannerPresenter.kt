/*
 * Looks up a product by its scanned barcode on an IO thread and handles the result on the main
 * thread. A non-empty result opens the first product, and an empty result or a failure shows an
 * error and records an analytics event. Callbacks touch the view only while it is attached.
 * Detaching clears every pending lookup.
 */
package com.cyritro.mouserApplication.ui.scanner

import com.cyritro.mouserApplication.data.repositories.DataManager
import com.cyritro.mouserApplication.system.ScreenRecorder
import com.cyritro.mouserApplication.ui.base.BasePresenter
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class ScannerPresenter @Inject constructor(
    val dataManager: DataManager,
    val screenRecorder: ScreenRecorder,
    val analyticsHelper: GoogleAnalyticsHelper,
) : BasePresenter<ScannerContract.View>(), ScannerContract.Presenter {

    /**
     * Collects each barcode lookup so detachView can cancel them together; clear leaves the
     * composite usable for later lookups.
     */
    var compositeDisposable = CompositeDisposable()

    init {
        // Sent once when the presenter is constructed, not each time a view attaches.
        analyticsHelper.sendCustomDimenstions(
            "Barcode Scanner",
            "Barcode Scanner"
        )
    }

    fun trackScanEvent(searchTerm: String, results: String) {
        analyticsHelper.sendEvent(
            "Barcode | Scan",
            results,
            searchTerm
        )
    }

    /**
     * Clearing after detach stops callbacks from lookups still in flight.
     */
    override fun detachView() {
        super.detachView()
        compositeDisposable.clear()
    }

    override fun loadPartInformation(barcode: String) {
        mvpView.showLoading()

        compositeDisposable.add(
            dataManager.getProductFromBarcode(barcode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ products ->
                    if (isViewAttached) {
                        if (products.isNotEmpty()) {
                            // When several products match, only the first one is opened.
                            mvpView.navigateToProductPage(products.first())
                            trackScanEvent(barcode, "Results")
                        } else {
                            // Passing false marks this as a non-connection error, both for an
                            // empty result here and for a failed request below.
                            mvpView.showError(false)
                            analyticsHelper.sendEvent(
                                "Error",
                                "Get IBN",
                                "No Products Found"
                            )
                        }
                    }
                }, { error ->
                    if (isViewAttached) {
                        mvpView.showError(false)
                        analyticsHelper.sendEvent(
                            "Error",
                            "Get IBN",
                            error.message
                        )
                    }
                })
        )
    }

    override fun loadScannerInfo() {
        analyticsHelper.sendCustomDimenstions(
            "Barcode Scanner Tutorial",
            "Barcode Scanner"
        )
        // The info popup is shown after the tutorial dimension is sent.
        mvpView.showInfoPopup()
    }

    override fun setUpPresenter() {
        screenRecorder.setScreenName("Barcode Scanner")
    }
}
