/*
 * Drives the popular-manufacturers screen. Construction sends analytics dimensions and sets a
 * screen name. loadPopularManufacturers then fetches the list on the IO scheduler and hands the
 * result or error to the view on the main thread. Every subscription goes into one
 * CompositeDisposable that detachView clears, and both callbacks also check isViewAttached before
 * touching the view. Clicks go straight to the view for navigation.
 */
package com.cyritro.mouserApplication.ui.popularmanufacturer

import com.cyritro.mouserApplication.data.model.Manufacturer
import com.cyritro.mouserApplication.data.repositories.DataManager
import com.cyritro.mouserApplication.system.ScreenRecorder
import com.cyritro.mouserApplication.ui.base.BasePresenter
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class PopularManufacturerPresenter @Inject constructor(
        val dataManager: DataManager,
        val screenRecorder: ScreenRecorder,
        val analyticsHelper: GoogleAnalyticsHelper
) : BasePresenter<PopularManufacturerContract.View>(), PopularManufacturerContract.Presenter{

    /**
     * Holds each load subscription. It is cleared rather than disposed, so it still accepts new
     * loads after the view attaches again.
     */
    private val disposables = CompositeDisposable()

    init {
        analyticsHelper.sendCustomDimenstions("Newest Products | By Manufacturer", "Newest Products Main Nav",
                "Popular")
        screenRecorder.setScreenName("Newest Products - By Manufacturer")
    }

    override fun detachView() {
        super.detachView()
        disposables.clear()
    }

    override fun loadPopularManufacturers(isRefreshing: Boolean) {
        // The flag only picks which indicator appears. Both outcomes hide loading and refreshing
        // alike, so either indicator is dismissed.
        when (isRefreshing) {
            true -> mvpView.showRefreshing()
            false -> mvpView.showLoading()
        }
        disposables.add(dataManager.getPopularManufacturers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( {
                    if (isViewAttached) {
                        mvpView.showManufacturers(it)
                        mvpView.hideLoading()
                        mvpView.hideRefreshing()
                    }
                }, {
                   if (isViewAttached) {
                       analyticsHelper.sendEvent("Error", "Featured Manufacturers", it.message)
                       mvpView.showError()
                       mvpView.hideLoading()
                       mvpView.hideRefreshing()
                   }
                }))
    }

    /**
     * Calls mvpView with no isViewAttached check, unlike the load callbacks.
     */
    override fun manufacturerClicked(manufacturer: Manufacturer) {
        mvpView.navigateToManufacturerPage(manufacturer)
    }

}
