/*
 * Defines the contract between the main screen and its presenter. MainActivity implements View and
 * calls Presenter methods from tab taps, shortcuts, the toolbar logo and lifecycle events. The
 * View methods are the navigation, badge and popup actions the presenter side can trigger in
 * return.
 */
package com.cyritro.mouserApplication.ui.main

import com.cyritro.mouserApplication.ui.base.MvpView

interface MainContract {

  interface View : MvpView {
    fun setCartCount(cartCount: String)
    fun showLocaleUpdatedPopup()
    fun navigateToLatestProducts(selectedProductPage: Int)
    fun setLatestAsSelectedTab()
    fun navigateToSearch()
    fun setSearchAsSelectedTab()
    fun navigateToScanner()
    fun navigateToTools()
    fun navigateToProjectS()
    fun navigateToCart()
    fun navigateToSettings()
    fun navigateToSplash()
  }

  interface Presenter {
    fun cartTabClicked()
    fun settingsTabClicked()
    fun scannerTabClicked()
    fun searchTabClicked()
    fun latestProductsTabClicked(selectedProductPage: Int)
    fun mouserLogoClicked()
    fun toolsTabClicked()
    fun localeUpdated()
    fun restartApp()
    fun onStart()
    fun onStop()
    fun getCurrentCartCount()
    fun scanShortcutClicked()
    fun searchShortcutClicked()
    fun projectsShortcutClicked()
    fun cartShortcutClicked()
  }
}
