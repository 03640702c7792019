/*
 * Loads categories for a template through DataManager on an IO thread, delivers them to the
 * attached view on the main thread, and reports screens to analytics. loadCategories shows either
 * the loading or the refresh indicator based on isRefreshing. The templateId then decides between
 * top-level and sub-category display. Success and error both hide both indicators. Subscriptions
 * sit in a CompositeDisposable that detachView clears, so callbacks stop once the view is
 * detached.
 */
package com.cyritro.mouserApplication.ui.categories

import com.cyritro.mouserApplication.data.model.Category
import com.cyritro.mouserApplication.data.repositories.DataManager
import com.cyritro.mouserApplication.system.ScreenRecorder
import com.cyritro.mouserApplication.ui.base.BasePresenter
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class CategoryListPresenter @Inject constructor(val dataManager: DataManager, val screenRecorder: ScreenRecorder, val analyticsHelper: GoogleAnalyticsHelper) : BasePresenter<CategoryListContract.View>(), CategoryListContract.Presenter {

  /**
   * Holds each category load; cleared in detachView.
   */
  val disposables = CompositeDisposable()

  override fun bookmarksClicked() {
    mvpView.navigateToBookmarks()
  }

  override fun detachView() {
    super.detachView()
    // Disposing pending loads stops their callbacks from touching a view that is gone.
    disposables.clear()
  }

  override fun loadCategories(templateId: String, isRefreshing: Boolean) {
    if (!isRefreshing) {
      mvpView.showLoading()
    } else {
      mvpView.showRefresh()
    }
    // Work runs on the IO scheduler and results come back on the main thread, because the view
    // methods are UI calls.
    disposables.add(dataManager.getCategories(templateId, isRefreshing)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            { categories: ArrayList<Category> ->
              if (isViewAttached) {
                // Template "0" is the top level; anything else lists sub-categories
                if (templateId == "0") {
                  mvpView.showCategories(categories)
                } else {
                  mvpView.showSubCategories(categories)
                }

                // Both indicators are hidden because this callback doesn't know which one
                // loadCategories showed.
                mvpView.hideLoading()
                mvpView.hideRefresh()
              }
            },
            { err: Throwable ->
              if (isViewAttached) {
                // The failure is logged as an analytics event before the view is told.
                analyticsHelper.sendEvent("Error", "Get Categories", err.message)
                mvpView.showError()
                mvpView.hideLoading()
                mvpView.hideRefresh()
              }
            }))
  }

  override fun sendScreenAnalytics(screen: String, screenType: String, category: String) {
    if (category.isNotEmpty()) {
      // A non-empty category sends a map keyed 3 and 8, with the category under 8; an empty one
      // sends only screenType. Either way the recorder gets the same fixed screen name.
      analyticsHelper.sendCustomDimenstions(screen, hashMapOf(Pair(3, "Newest Products Category Nav"), Pair(8, category)))
    } else {
      analyticsHelper.sendCustomDimenstions(screen, screenType)
    }
    screenRecorder.setScreenName("Newest Products - By Category")
  }
}
