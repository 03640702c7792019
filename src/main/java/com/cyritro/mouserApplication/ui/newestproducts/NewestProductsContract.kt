/*
 * Pairs the newest-products view, which performs navigation and tutorial display, with a presenter
 * that handles bookmarks, tutorial completion and browse-dialog state.
 */
package com.cyritro.mouserApplication.ui.newestproducts

import com.cyritro.mouserApplication.ui.base.MvpView

interface NewestProductsContract {
    interface View : MvpView {
        fun navigateToBookmarksListing()
        fun showTutorial()
        fun hideTutorial()
    }

    interface Presenter {
        fun bookmarksClicked()
        fun completeDropDownTutorial()

        fun showBrowseDialog()
        fun hideBrowseDialog()
    }
}
