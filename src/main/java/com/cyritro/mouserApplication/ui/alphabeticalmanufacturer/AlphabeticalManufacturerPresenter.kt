/*
 * Handles taps on the manufacturer index by passing the chosen letter unchanged to the attached
 * view for navigation.
 */
package com.cyritro.mouserApplication.ui.alphabeticalmanufacturer

import com.cyritro.mouserApplication.system.ScreenRecorder
import com.cyritro.mouserApplication.ui.base.BasePresenter
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper

import javax.inject.Inject

class AlphabeticalManufacturerPresenter  @Inject constructor(
    val analyticsHelper: GoogleAnalyticsHelper,
    val screenRecorder: ScreenRecorder
) : BasePresenter<AlphabeticalManufacturerContract.View>(), AlphabeticalManufacturerContract.Presenter {

    override fun manufacturerCharacterClicked(character: String) {
        mvpView.navigateToManufacturerListPage(character)
    }

    /**
     * Runs once at construction, which happens when the presenter is injected, so the analytics
     * dimensions and screen name are sent before any view is attached.
     */
    init{
        analyticsHelper.sendCustomDimenstions("Newest Products | By Manufacturer", "Newest Products Main Nav", "A-Z")
        screenRecorder.setScreenName("Newest Products - By Manufacturer")
    }
}
