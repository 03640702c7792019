/*
 * Declares the view and presenter contract for the category list, covering loading, refresh, error
 * display, navigation to bookmarks and screen analytics between the presenter and the view.
 */
package com.cyritro.mouserApplication.ui.categories

import com.cyritro.mouserApplication.data.model.Category
import com.cyritro.mouserApplication.ui.base.MvpView

interface CategoryListContract {
  interface Presenter {
    fun bookmarksClicked()
    /**
     * isRefreshing decides whether the view shows its loading or its refresh indicator.
     */
    fun loadCategories(templateId: String, isRefreshing: Boolean)
    fun sendScreenAnalytics(screen: String, screenType: String, category: String)
  }

  interface View : MvpView {
    fun showCategories(categories: ArrayList<Category>)
    fun showSubCategories(categories: ArrayList<Category>)
    fun showError()
    fun hideLoading()
    fun showLoading()
    fun showRefresh()
    fun hideRefresh()
    fun navigateToBookmarks()
  }
}
