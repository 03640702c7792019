/*
 * Drives the newest-products screen. It persists drop-down tutorial completion in preferences,
 * forwards bookmark taps to the view, and reports a different screen name to screenRecorder while
 * the browse dialog is open or closed.
 */
package com.cyritro.mouserApplication.ui.newestproducts

import com.cyritro.mouserApplication.data.local.PreferencesHelper
import com.cyritro.mouserApplication.system.ScreenRecorder
import com.cyritro.mouserApplication.ui.base.BasePresenter
import javax.inject.Inject

class NewestProductsPresenter @Inject constructor(
    private val preferencesHelper: PreferencesHelper,
    private val screenRecorder: ScreenRecorder
) : BasePresenter<NewestProductsContract.View>(),
    NewestProductsContract.Presenter {

    /**
     * The drop-down tutorial is shown only while its completion flag in preferences is unset.
     */
    override fun attachView(mvpView: NewestProductsContract.View) {
        // The view is registered first, so later calls such as completeDropDownTutorial can reach
        // mvpView.
        super.attachView(mvpView)
        if (!preferencesHelper.isDropdownTutorialComplete()) mvpView.showTutorial()
    }

    override fun bookmarksClicked() {
        mvpView.navigateToBookmarksListing()
    }

    override fun completeDropDownTutorial() {
        // The flag is stored before the tutorial is hidden, so any later attachView skips the
        // tutorial.
        preferencesHelper.setDropdownTutorialCompleted()
        mvpView.hideTutorial()
    }

    override fun hideBrowseDialog() {
        // Closing the dialog restores the base screen name that showBrowseDialog replaced.
        screenRecorder.setScreenName("Newest Products")
    }

    override fun showBrowseDialog() {
        screenRecorder.setScreenName("Newest Products - Browse")
    }

}
