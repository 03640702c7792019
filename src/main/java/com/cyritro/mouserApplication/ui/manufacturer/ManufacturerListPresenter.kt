/*
 * Loads and shows the manufacturers for one selected character, and passes taps on to navigation.
 * setSelectedManufacturer must run first: it sets the lateinit manufacturerCharacter, which both
 * loadManufacturersWithCharacter and setToolbarTitle read. Before that call they throw. Each load
 * subscribes on the io scheduler and delivers on the main thread. Results reach the view only
 * while it is attached. Pending loads are held in one CompositeDisposable, which detachView
 * clears.
 */
package com.cyritro.mouserApplication.ui.manufacturer

import com.cyritro.mouserApplication.data.model.Manufacturer
import com.cyritro.mouserApplication.data.repositories.DataManager
import com.cyritro.mouserApplication.ui.base.BasePresenter
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class ManufacturerListPresenter @Inject constructor(val dataManager: DataManager,
                                                    val analyticsHelper: GoogleAnalyticsHelper) : BasePresenter<ManufacturerListContract.View>(),
        ManufacturerListContract.Presenter {

    /**
     * clear() disposes the pending loads but leaves the container open, so a later attach can
     * still add new loads.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Reading this before setSelectedManufacturer has set it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var manufacturerCharacter: String

    override fun detachView() {
        super.detachView()
        compositeDisposable.clear()
    }


    override fun bookmarksClicked() {
        mvpView.navigateToBookmarksPage()
    }

    override fun loadManufacturersWithCharacter(isRefreshing: Boolean) {
        // Only one indicator is shown, but both callbacks hide both of them, so either one is
        // cleared whichever was shown.
        if (isRefreshing) mvpView.showRefresh() else mvpView.showLoading()

        compositeDisposable.add(dataManager.getManufacturersByCharacter(manufacturerCharacter, isRefreshing)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (isViewAttached()) {
                        // The attached check above drops a response that arrives after the view
                        // has left, because mvpView would no longer be valid then.
                        mvpView.showManufacturers(response)
                        mvpView.hideLoading()
                        mvpView.hideRefresh()
                    }
                }, { throwable ->
                    if (isViewAttached()) {
                        // throwable.message is a nullable String and is passed to the event as it
                        // is.
                        analyticsHelper.sendEvent("Error", "Manufacturers Letter", throwable.message)
                        mvpView.hideLoading()
                        mvpView.showError()
                        mvpView.hideRefresh()
                    }
                }))
    }

    override fun manufacturerSelected(manufacturer: Manufacturer) {
        mvpView.navigateToManufacturersProductsPage(manufacturer)
    }

    override fun setSelectedManufacturer(character: String) {
        manufacturerCharacter = character
        // The title is refreshed here because the character it is built from has just changed.
        setToolbarTitle()
        // With character "a" the dimension becomes "Newest Products | By Manufacturer | a".
        analyticsHelper.sendCustomDimenstions("Newest Products | By Manufacturer | " + character,
                "Newest Products Manufacturer Nav")
    }

    override fun setToolbarTitle() {
        // The title is just the character in upper case, so "a" is shown as "A".
        val toolbarTitle = manufacturerCharacter.toUpperCase()
        mvpView.showToolbarTitle(toolbarTitle)
    }
}
