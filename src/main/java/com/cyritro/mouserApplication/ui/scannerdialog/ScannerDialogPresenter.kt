/*
 * Turns a typed barcode into a product lookup through DataManager and drives the scanner dialog
 * view from the result. The constructor records the analytics dimensions and the screen name once
 * per presenter. loadPartInformation runs the lookup on the IO scheduler, delivers the result on
 * the main thread, and then either opens a product or shows an error. Subscriptions collect in one
 * CompositeDisposable that detachView clears, and each callback also checks isViewAttached before
 * it touches the view.
 */
package com.cyritro.mouserApplication.ui.scannerdialog

import com.cyritro.mouserApplication.data.repositories.DataManager
import com.cyritro.mouserApplication.system.ScreenRecorder
import com.cyritro.mouserApplication.ui.base.BasePresenter
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class ScannerDialogPresenter @Inject constructor(val dataManager: DataManager, val screenRecorder: ScreenRecorder, val analyticsHelper: GoogleAnalyticsHelper) : BasePresenter<ScannerDialogContract.View>(), ScannerDialogContract.Presenter {
    var disposables: CompositeDisposable = CompositeDisposable()

    init {
        analyticsHelper.sendCustomDimenstions("Manual IBN Entry", "Barcode Scanner")
        screenRecorder.setScreenName("Barcode Input")
    }

    override fun closeScannerDialog() {
        mvpView.closeDialog()
    }

    override fun detachView() {
        super.detachView()
        disposables.clear()
    }

    override fun dismissError() {
        mvpView.closeDialog()
    }

    override fun loadPartInformation(barcode: String) {
        // A blank barcode (empty or whitespace only) never reaches the data layer; the view shows
        // the invalid-entry error instead.
        if (barcode.isBlank()) {
            mvpView.showInvalidIbmError()
        } else {
            mvpView.showLoading()
            disposables.add(dataManager.getProductFromBarcode(barcode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ scannedProducts ->
                        if (isViewAttached) {
                            // Only the first product of a non-empty list is opened, so a lookup
                            // returning three matches navigates to element 0. An empty list hides
                            // the spinner and shows the generic error.
                            if (scannedProducts.isNotEmpty()) {
                                analyticsHelper.sendEvent("Barcode | Manual", "Results", barcode)
                                mvpView.closeDialog()
                                mvpView.navigateToProductPage(scannedProducts.first())
                            } else {
                                mvpView.hideLoading()
                                mvpView.showError()
                            }
                        }
                    }, { error ->
                        if (isViewAttached) {
                            mvpView.hideLoading()
                            mvpView.showError()
                            analyticsHelper.sendEvent("Error", "Get IBN", error.message)
                        }
                    }))
        }
    }
}
