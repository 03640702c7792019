/*
 * Defines the bookmarks screen's two sides: the presenter takes load, click and unbookmark
 * requests, and calls back on the view.
 */
package com.cyritro.mouserApplication.ui.bookmarks

import com.cyritro.mouserApplication.data.model.Product
import com.cyritro.mouserApplication.ui.base.MvpView

interface BookmarksContract {

    interface View : MvpView {
        fun showBookmarkedMicrosites(bookmarkedMicrosites: List<Product>)

        fun navigateToBookmarkedMicrosite(product: Product)

        /**
         * The position is an index into the list last passed to showBookmarkedMicrosites.
         */
        fun removeBookmarkedMicrosite(position: Int)

        fun showNoBookmarkedMicrositesLayout()
    }

    interface Presenter {
        fun loadBookmarkedMicrosites()
        fun bookmarkedMicrositeClicked(product: Product)
        fun unBookmarkMicrosite(product: Product, position: Int)
    }
}
