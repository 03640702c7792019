/*
 * Defines the two sides of the popular-manufacturers screen: the presenter loads data and handles
 * clicks, and the view shows the loading, refreshing, content and error states the presenter
 * drives.
 */
package com.cyritro.mouserApplication.ui.popularmanufacturer

import com.cyritro.mouserApplication.data.model.Manufacturer
import com.cyritro.mouserApplication.ui.base.MvpView

interface PopularManufacturerContract {

    interface View : MvpView {

        fun showLoading()

        fun hideLoading()

        fun showRefreshing()

        fun hideRefreshing()

        fun showManufacturers(manufacturers: ArrayList<Manufacturer>)

        fun showError()

        fun navigateToManufacturerPage(manufacturer: Manufacturer)
    }

    interface Presenter {

        /**
         * isRefreshing tells a swipe-to-refresh reload apart from the first load.
         */
        fun loadPopularManufacturers(isRefreshing: Boolean)

        fun manufacturerClicked(manufacturer: Manufacturer)
    }
}
