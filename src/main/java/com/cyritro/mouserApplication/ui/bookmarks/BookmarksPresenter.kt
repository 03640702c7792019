/*
 * Keeps an in-memory copy of the bookmarked products loaded from BookmarkSource and tells the
 * attached view what to render. The copy must stay index-aligned with the view's list, because
 * unbookmarking removes by position in both.
 */
package com.cyritro.mouserApplication.ui.bookmarks

import com.cyritro.mouserApplication.data.local.bookmarks.BookmarkSource
import com.cyritro.mouserApplication.data.model.Product
import com.cyritro.mouserApplication.system.ScreenRecorder
import com.cyritro.mouserApplication.ui.base.BasePresenter
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper
import javax.inject.Inject

class BookmarksPresenter @Inject constructor
    (private val bookmarkSource: BookmarkSource,
     private val screenRecorder: ScreenRecorder,
     private val analyticsHelper: GoogleAnalyticsHelper)
    : BasePresenter<BookmarksContract.View>(), BookmarksContract.Presenter {

    private val bookmarkedMicrosites = mutableListOf<Product>()

    // The screen name and analytics dimensions are sent once, when the presenter is constructed.
    init {
        screenRecorder.setScreenName("Bookmarks")
        analyticsHelper.sendCustomDimenstions("Bookmarks", "Bookmarks")
    }

    override fun bookmarkedMicrositeClicked(product: Product) {
        mvpView.navigateToBookmarkedMicrosite(product)
    }

    override fun loadBookmarkedMicrosites() {
        bookmarkedMicrosites.addAll(bookmarkSource.loadAllBookmarkedMicrosites())
        if (bookmarkedMicrosites.isEmpty())
            mvpView.showNoBookmarkedMicrositesLayout()
        else
            mvpView.showBookmarkedMicrosites(bookmarkedMicrosites)
    }

    // Example: with three bookmarks, unbookmarking position 1 removes that item from this list,
    // from BookmarkSource and from the view's row 1. Removing the last one then shows the empty
    // layout.
    override fun unBookmarkMicrosite(product: Product, position: Int) {
        analyticsHelper.sendEvent("Bookmarks", "Unbookmarked", product.title)
        bookmarkedMicrosites.removeAt(position)
        bookmarkSource.unBookmarkMicrosite(product)
        mvpView.removeBookmarkedMicrosite(position)
        if (bookmarkedMicrosites.isEmpty())
            mvpView.showNoBookmarkedMicrositesLayout()
    }
}
