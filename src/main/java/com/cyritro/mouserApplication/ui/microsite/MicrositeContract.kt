/*
 * Defines the MVP contract for the microsite screen. View lists what the presenter can ask the
 * screen to show or navigate to: title, content, parts, share, bookmark state, loading and errors.
 * Presenter lists the actions the screen passes on.
 */
package com.cyritro.mouserApplication.ui.microsite

import com.cyritro.mouserApplication.data.model.Part
import com.cyritro.mouserApplication.data.model.Product
import com.cyritro.mouserApplication.ui.base.MvpView

interface MicrositeContract {
    interface View : MvpView {
        fun setMicrositeTitle(micrositeTitle: String)
        fun showMicrositeContent(microsite: Product)
        fun showMicrosDescriptionExpandable()
        fun expandMicrositeContent()
        fun showParts(micrositeParts: List<Part>)
        fun showMoreParts(micrositeParts: List<Part>)
        fun showNoParts()
        fun showShareOptions(micrositeTitle: String, micrositeShareUrl: String)
        fun showMicrositeBookedMarked()
        fun showMicrositeUnBookmarked()
        fun showLoading()
        fun hideLoading()
        fun showError()
        /**
         * The part is given by its part number and category id, not as a Part object.
         */
        fun navigateToPartPage(partNumber: String, categoryId: String)
    }

    interface Presenter {
        /**
         * categoryId may be null, and the caller supplies the flags for the bookmarks origin and
         * the tablet layout.
         */
        fun setMicrositeContent(microsite: Product, categoryId: String?, fromBookmarks: Boolean, isTablet: Boolean)
        fun expandMicrositeContent()
        fun loadMicrositeParts(index: Int)
        fun shareMicrosite()
        /**
         * This receives the new bookmark state. The View has a separate method for each resulting
         * state.
         */
        fun bookmarkToggled(isBookMarked: Boolean)
        fun openPartPage(part: Part)
    }
}
