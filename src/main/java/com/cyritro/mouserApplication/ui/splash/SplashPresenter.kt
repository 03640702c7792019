/*
 * Loads the user's country code, then the search categories, and on success or failure tells the
 * view to open the main screen. getUsersCurrentCountryCode starts the chain, and its callback
 * calls loadSearchCategories. That load subscribes on the io scheduler and delivers results on the
 * main thread. Its subscription sits in a CompositeDisposable that detachView clears.
 */
package com.cyritro.mouserApplication.ui.splash

import com.cyritro.mouserApplication.data.local.settings.SettingsSource
import com.cyritro.mouserApplication.data.repositories.DataManager
import com.cyritro.mouserApplication.ui.base.BasePresenter
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class SplashPresenter @Inject constructor(
        val dataManager: DataManager,
        val analyticsHelper: GoogleAnalyticsHelper,
        val settingsSource: SettingsSource
) : BasePresenter<SplashContract.View>(), SplashContract.Presenter {

    private val disposables : CompositeDisposable = CompositeDisposable()

    fun loadSearchCategories() {
        disposables.addAll(
            dataManager.getSearchCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Navigates only while a view is attached; a result that arrives after detach
                    // is ignored.
                    if (isViewAttached) {
                        proceedToMain()
                    }
                },
                {
                    if (isViewAttached) {
                        // A failure is sent as an analytics event and still leads to the main
                        // screen, so the splash never stalls on categories.
                        analyticsHelper.sendEvent("Error", "Search Categories", "Could load load Search Categories")
                        proceedToMain()
                    }
                })
        )
    }

    fun proceedToMain() {
        mvpView.navigateToMain()
    }

    override fun detachView() {
        super.detachView()
        // clear() disposes pending work but leaves the container reusable, unlike dispose(), so a
        // later attach can load again.
        disposables.clear()
    }

    override fun getUsersCurrentCountryCode() {
        dataManager.getCurrentCountryCode(object : CountryCallback {
            override fun onResult() {
                loadSearchCategories()
            }
        })
    }
}
