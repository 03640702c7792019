package com.cyritro.mouserApplication.ui.main

import com.cyritro.mouserApplication.data.local.cart.CartSource
import com.cyritro.mouserApplication.data.local.settings.SettingsSource
import com.cyritro.mouserApplication.data.model.CartUpdatedEvent
import com.cyritro.mouserApplication.data.model.CheckoutCompletedEvent
import com.cyritro.mouserApplication.ui.base.BasePresenter
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * This is the Presenter for the Main Activity screen
 */
class MainPresenter @Inject constructor(
        private val analyticsHelper: GoogleAnalyticsHelper,
        private val settingsSource: SettingsSource,
        private val cartSource: CartSource
) : BasePresenter<MainContract.View>(), MainContract.Presenter {

    /** ------------------------------------------------------------------------------------------------------------------------------------ */
    /**                                                               EVENT BUS                                                              */
    /** ------------------------------------------------------------------------------------------------------------------------------------ */

    @Subscribe
    fun onEvent(event: CartUpdatedEvent) {
        // An event carrying 0 clears the badge instead of showing "0".
        updateCartCount(event.cartCount)
    }

    /**
     * Registers the presenter with the event bus
     */
    override fun onStart() {
        // Cart updates posted while the screen is stopped are not delivered here;
        // getCurrentCartCount re-reads the count from the cart source when a resync is needed.
        EventBus.getDefault().register(this)
        // This runs on every start, so a checkout that finished while this presenter was
        // unregistered is still seen, because its sticky event stays on the bus.
        handleCheckoutCompleted()
    }

    /**
     * Unregister the presenter from the event bus
     */
    override fun onStop() {
        // This pairs with register in onStart. EventBus rejects registering the same subscriber
        // twice, and it keeps a reference to every registered subscriber until it is unregistered.
        EventBus.getDefault().unregister(this)
    }

    /** ------------------------------------------------------------------------------------------------------------------------------------ */
    /**                                                          VIEW INTERFACE                                                              */
    /** ------------------------------------------------------------------------------------------------------------------------------------ */

    /**
     * MainPresenter#cartShortcutClicked:
     *
     * Tracks the View Cart shortcut
     */
    override fun cartShortcutClicked() {
        // This only records the analytics event; it triggers no navigation, unlike
        // projectsShortcutClicked.
        trackShortcut("View Cart")
    }

    /**
     * MainPresenter#cartTabClicked:
     *
     *  Triggers ViewCart
     */
    override fun cartTabClicked() {
        mvpView.navigateToCart()
    }

    /**
     * MainPresenter#scannerTabClicked:
     *
     *  Triggers MobileBarcodeScanner
     */
    override fun scannerTabClicked() {
        mvpView.navigateToScanner()
    }

    /**
     * MainPresenter#getCurrentCartCount:
     *
     * Gets the current number of unique items in cart
     */
    override fun getCurrentCartCount() {
        // Just to update the cart count(if needed)
        updateCartCount(cartSource.getCart().items?.size ?: 0)
    }

    /**
     * MainPresenter#localeUpdated:
     *
     * Display a popup to the user when the OS language changes
     */
    override fun localeUpdated() {
        // The language is read from settings when this is called, so the event reports the value
        // stored at that moment.
        analyticsHelper.sendEvent("Settings", "System Language Updated", settingsSource.language)
        mvpView.showLocaleUpdatedPopup()
    }

    /**
     * MainPresenter#latestProductsTabClicked:
     *
     *  Triggers LatestProducts
     */
    override fun latestProductsTabClicked(selectedProductPage: Int) {
        mvpView.navigateToLatestProducts(selectedProductPage)
    }

    /**
     * MainPresenter#projectsShortcutClicked:
     *
     *  Triggers ProjectS
     */
    override fun projectsShortcutClicked() {
        // The event is tracked before navigating, so it is sent whatever the navigation does.
        trackShortcut("View Projects")
        mvpView.navigateToProjectS()
    }

    /**
     * MainPresenter#searchShortcutClicked:
     *
     *  Tracks the Search Products shortcut
     */
    override fun searchShortcutClicked() {
        trackShortcut("Search Products")
    }

    /**
     * MainPresenter#scanShortcutClicked:
     *
     *  Tracks the Scan Barcode shortcut
     */
    override fun scanShortcutClicked() {
        trackShortcut("Scan Barcode")
    }

    /**
     * MainPresenter#searchTabClicked:
     *
     *  Triggers SearchPage
     */
    override fun searchTabClicked() {
        mvpView.navigateToSearch()
    }

    /**
     * MainPresenter#mouserLogoClicked:
     *
     *  Selects the search tab.
     */
    override fun mouserLogoClicked() {
        mvpView.setSearchAsSelectedTab()
        // This uses the "Second Level" action rather than the "Shortcut Opened" action that
        // trackShortcut sends.
        analyticsHelper.sendEvent("Shortcut", "Second Level", "Logo Tapped")
    }

    /**
     * MainPresenter#settingsTabClicked:
     *
     *  Triggers SettingsPage
     */
    override fun settingsTabClicked() {
        mvpView.navigateToSettings()
    }

    /**
     * MainPresenter#toolsTabClicked:
     *
     *  Triggers ToolsPage
     */
    override fun toolsTabClicked() {
        mvpView.navigateToTools()
    }

    /**
     * MainPresenter#restartApp:
     *
     *  Triggers Splash Activity
     */
    override fun restartApp() {
        mvpView.navigateToSplash()
    }

    /** ------------------------------------------------------------------------------------------------------------------------------------ */
    /**                                                          PRIVATE API                                                                 */
    /** ------------------------------------------------------------------------------------------------------------------------------------ */

    /**
     * MainPresenter#handleCheckoutCompleted:
     *
     * Updates the UI after checkout is completed
     */
    private fun handleCheckoutCompleted() {
        // A sticky event stays on the bus after it is posted until it is removed, so it can be
        // read even though this presenter was not registered when it was posted.
        val stickyEvent = EventBus.getDefault().getStickyEvent(CheckoutCompletedEvent::class.java)
        if (stickyEvent != null) {
            // The event is removed first, so a later onStart does not reset the badge and the tab
            // again for the same checkout.
            EventBus.getDefault().removeStickyEvent(stickyEvent)
            // After checkout the cart is treated as empty; 0 clears the badge.
            updateCartCount(0)
            mvpView.setLatestAsSelectedTab()
        }
    }

    /**
     * MainPresenter#trackShortcut:
     *
     * Tracks GA Event for shortcut action
     */
    private fun trackShortcut(eventValue: String) {
        analyticsHelper.sendEvent("Shortcut", "Shortcut Opened", eventValue)
    }

    /**
     * MainPresenter#updateCartCount:
     *
     * Updates the cart count in toolbar
     */
    private fun updateCartCount(cartCountBadge: Int) {
        // 0 becomes an empty string so the badge shows nothing, e.g. 3 shows "3" and 0 shows "".
        if (cartCountBadge != 0) {
            mvpView.setCartCount(cartCountBadge.toString())
        } else {
            mvpView.setCartCount("")
        }
    }
}
