/*
 * Drives the microsite detail screen around one Product, which setMicrositeContent stores and
 * every later call reads for bookmarking, sharing, analytics and the parts query.
 * setMicrositeContent should therefore run first; before that, calls see a default Product() and
 * an empty category id. loadMicrositeParts fetches parts one page at a time through dataManager,
 * runs the request on the io scheduler and delivers results on the main thread. Each request is
 * kept in a CompositeDisposable that detachView clears. Most user actions also send an analytics
 * event that carries the microsite title.
 */
package com.cyritro.mouserApplication.ui.microsite

import com.cyritro.mouserApplication.data.local.bookmarks.BookmarkSource
import com.cyritro.mouserApplication.data.local.settings.SettingsSource
import com.cyritro.mouserApplication.data.model.Part
import com.cyritro.mouserApplication.data.model.Product
import com.cyritro.mouserApplication.data.repositories.DataManager
import com.cyritro.mouserApplication.system.ScreenRecorder
import com.cyritro.mouserApplication.ui.base.BasePresenter
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

class MicrositePresenter @Inject constructor(
    val dataManager: DataManager,
    val analyticsHelper: GoogleAnalyticsHelper,
    val screenRecorder: ScreenRecorder,
    private val bookmarkSource: BookmarkSource,
    private val settingsSource: SettingsSource
) : BasePresenter<MicrositeContract.View>(), MicrositeContract.Presenter {
    /**
     * Holds every in-flight page request so that detachView can dispose them all at once.
     */
    private val disposables = CompositeDisposable()
    /**
     * Filled only when setMicrositeContent receives a non-null parentCategoryId; openPartPage
     * passes it on unchanged.
     */
    private var categoryId = ""
    /**
     * Replaced by setMicrositeContent and read by every other method in this class.
     */
    private var microsite: Product =
        Product()

    init {
        screenRecorder.setScreenName("Microsite")
    }

    //region <PUBLIC METHODS>

    fun bookmarkMicrosite() {
        bookmarkSource.bookmarkMicrosite(microsite)

        mvpView.showMicrositeBookedMarked()
    }

    fun unBookmarkMicrosite() {
        bookmarkSource.unBookmarkMicrosite(microsite)

        mvpView.showMicrositeUnBookmarked()
    }

    /**
     * bookmarked is the state before the tap. True means the microsite is currently saved, so it
     * gets removed and the event label names that resulting action ("Unbookmarked").
     */
    override fun bookmarkToggled(bookmarked: Boolean) {
        analyticsHelper.sendEvent(
            "Microsite",
            if (bookmarked) "Unbookmarked" else "Bookmarked",
            microsite.title
        )

        if (bookmarked) {
            unBookmarkMicrosite()
        } else {
            bookmarkMicrosite()
        }
    }

    override fun detachView() {
        super.detachView()

        disposables.clear()
    }

    override fun expandMicrositeContent() {
        analyticsHelper.sendEvent(
            "Microsite",
            "Expand Description",
            microsite.title
        )
        mvpView.expandMicrositeContent()
    }

    override fun loadMicrositeParts(pageOffset: Int) {
        // With no attached view nothing is requested and no event is sent.
        if (isViewAttached) {
            // The first page (offset 0) sends no scroll event. For later pages the label is offset
            // / 30 + 1, so an offset of 60 reports "3".
            if (pageOffset > 0) {
                analyticsHelper.sendEvent(
                    "Microsite",
                    "Scroll",
                    ((pageOffset / 30) + 1).toString()
                )
            }

            mvpView.showLoading()

            disposables.add(
                dataManager.getProductsForMicrosite(microsite.markertingID, pageOffset)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Re-checked because the view can detach between subscribing and the
                        // result arriving.
                        if (isViewAttached) {
                            mvpView.hideLoading()

                            val products = it.products

                            // Offset 0 replaces the list and later offsets append to it. An empty
                            // later page changes nothing beyond hiding the loader, while an empty
                            // first page shows the no-parts state.
                            if (products.isNotEmpty()) {
                                if (pageOffset == 0)
                                    mvpView.showParts(it.products)
                                else
                                    mvpView.showMoreParts(it.products)
                            } else {
                                if (pageOffset == 0)
                                    mvpView.showNoParts()
                            }
                        }
                    }, {
                        // Failures are logged, shown to the user and reported as an analytics
                        // error event with the exception message.
                        if (isViewAttached) {
                            Timber.e("Error loading Products ${it.message}")

                            mvpView.showError()

                            analyticsHelper.sendEvent(
                                "Error",
                                "Parts in Product",
                                it.message
                            )
                        }
                    })
            )
        }
    }

    override fun openPartPage(part: Part) {
        analyticsHelper.sendEvent(
            "Microsite",
            "Select Product",
            part.partNumber
        )

        mvpView.navigateToPartPage(
            part.partNumber,
            categoryId
        )
    }

    override fun setMicrositeContent(
        microsite: Product,
        parentCategoryId: String?,
        fromBookmarks: Boolean,
        isTablet: Boolean
    ) {
        // Must happen before the calls below, and before any other method, because they all read
        // this field.
        this.microsite = microsite

        // The title is pushed to the view only when the screen was opened from bookmarks.
        if (fromBookmarks) {
            mvpView.setMicrositeTitle(this.microsite.title)
        }

        val customDimensions = HashMap<Int, String>()

        // Custom dimension slots: 2 = supplier, 3 = tab, 8 = category id
        customDimensions[2] =
            microsite.supplierName
        customDimensions[3] =
            "Microsite Detail"
        // A null parentCategoryId leaves out dimension 8 and keeps the previous categoryId.
        parentCategoryId?.let {
            customDimensions[8] = it

            categoryId = it
        }

        analyticsHelper.sendCustomDimenstions(
            microsite.title,
            customDimensions
        )

        // The saved bookmark state, looked up by markertingID, sets the initial bookmark
        // indicator.
        val bookmarked = bookmarkSource.isMicrositeBookmarked(microsite.markertingID)

        if (bookmarked) {
            mvpView.showMicrositeBookedMarked()
        } else {
            mvpView.showMicrositeUnBookmarked()
        }

        mvpView.showMicrositeContent(
            microsite
        )
    }

    override fun shareMicrosite() {
        analyticsHelper.sendEvent(
            "Share",
            "Microsite",
            microsite.title
        )

        // The share link joins settingsSource.hostUrl and microsite.getNavigateUrl() with a slash,
        // behind an https scheme.
        mvpView.showShareOptions(
            microsite.title,
            String.format(
                "https://%s/%s",
                settingsSource.hostUrl, microsite.getNavigateUrl()
            )
        )
    }
    //endregion
}
