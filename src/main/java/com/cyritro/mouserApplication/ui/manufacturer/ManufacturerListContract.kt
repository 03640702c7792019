package com.cyritro.mouserApplication.ui.manufacturer

import com.cyritro.mouserApplication.data.model.Manufacturer
import com.cyritro.mouserApplication.ui.base.MvpView

/**
 * MVP communication contract for Manufacturer Listing View and Presenter
 */
interface ManufacturerListContract {

    /**
     * Interface for the View class
     */
    interface View : MvpView {

        /** showLoading/hideLoading:
         *
         * Displays/hides the loading icon in the center of the page
         */
        fun showLoading(): kotlin.Unit

        /**
         * This pairs with showLoading. Every load that shows the spinner must end with this call,
         * including a failed load, or the spinner stays visible over the list or the error layout.
         */
        fun hideLoading(): kotlin.Unit

        /** showRefresh/hideRefresh:
         *
         * Shows/hides the refreshing state of the list
         */
        fun showRefresh(): kotlin.Unit

        /**
         * This pairs with showRefresh. Implementations must also end any pull-to-refresh
         * indicator, because the swipe gesture turns that indicator on by itself without going
         * through showRefresh.
         */
        fun hideRefresh(): kotlin.Unit

        /** showManufacturers:
         *
         * Displays the manufacturers on the view
         */
        fun showManufacturers(manufacturers: ArrayList<Manufacturer>): kotlin.Unit

        /** showError:
         *
         * Shows the no connection layout instead of the list
         */
        fun showError(): kotlin.Unit

        /** navigateToBookmarksPage:
         *
         * Navigate to the Bookmarks page
         */
        fun navigateToBookmarksPage(): kotlin.Unit

        /** navigateToManufacturersProductsPage:
         *
         * Navigate to a specified manufacturer's products page
         */
        fun navigateToManufacturersProductsPage(manufacturer: Manufacturer): kotlin.Unit

        /** showToolbarTitle:
         *
         * Add a translated manufacturer title into the fragment toolbar
         */
        fun showToolbarTitle(title: String): kotlin.Unit
    }

    /**
     * Interface for the Presenter class
     */
    interface Presenter {

        /** loadManufacturersWithCharacter:
         *
         * Loads the list of manufacturers that start with the selected character
         */
        fun loadManufacturersWithCharacter(isRefreshing: Boolean): kotlin.Unit

        /** setSelectedManufacturer:
         *
         * Set the character used to filter the manufacturers
         */
        fun setSelectedManufacturer(character: String): kotlin.Unit


        /** setToolbarTitle:
         *
         * Add the translated title to the toolbar; include the selected manufacturer character in the text
         */
        fun setToolbarTitle(): kotlin.Unit

        /** manufacturerSelected:
         *
         * Triggers the Manufacturers Product page
         */
        fun manufacturerSelected(manufacturer: Manufacturer): kotlin.Unit

        /** bookmarksClicked:
         *
         * Triggers BookmarksPage
         */
        fun bookmarksClicked(): kotlin.Unit

    }
}
