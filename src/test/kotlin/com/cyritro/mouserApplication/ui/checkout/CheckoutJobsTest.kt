/*
 * Follows checkout from a launched app: a cart line is added on the local API server, and the Cart
 * tab's checkout button produces the intent that starts CheckoutActivity. The web view's last
 * loaded URL shows what the activity asked for. The tests call the web view client's
 * shouldOverrideUrlLoading for a page reached and onReceivedError for a failed load, standing in
 * for the site. They then answer the dialogs the activity shows. The cart read through cart()
 * shows whether reaching the order confirmation cleared the cart stored on the device.
 */
package com.cyritro.mouserApplication.ui.checkout

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.cyritro.mouserApplication.AppRun
import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.data.local.LocalSources
import com.cyritro.mouserApplication.ui.cart.CartFragment
import com.cyritro.mouserApplication.ui.newestproducts.NewestProductsFragment
import com.cyritro.mouserApplication.ui.web.MouserWebView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.net.HttpURLConnection
import java.net.URL

/**
 * Checkout: the cart page of the shop's site in a web view. The site is not here, so the web
 * view is the host: the URL the app gives it is the result, and the web view client's callbacks
 * bring the site's answers (a page reached, a load error).
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutJobsTest {

    private val run = AppRun()

    @Before fun start() { run.startServer() }
    @After fun stop() { run.stopServer(); System.clearProperty(AppRun.API_URL) }

    /**
     * Reads the stored cart directly; its guid is what the landing URL carries, and it becomes
     * null once an order is confirmed.
     */
    private fun cart() = LocalSources().let { it.module.providesCartSource(it.realm) }.getCart()

    private fun dialog(title: String) =
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).also { assertTrue(it.isShowing); assertEquals(title, shadowOf(it).title) }

    private fun click(dialog: AlertDialog, which: Int, label: String) {
        // Checking the label as well means a swapped positive and negative button fails the test.
        assertEquals(label, dialog.getButton(which).text)
        dialog.getButton(which).performClick()
        AppRun.idle()
    }

    @Test
    fun checkoutOpensTheCartPageAndTheOrderConfirmationClearsTheCartAndReturnsToLatest() {
        val main = run.launch()
        val bottomBar = main.get().findViewById<AHBottomNavigation>(R.id.bottomBar)
        bottomBar.currentItem = 2
        // Opening the Cart tab creates the cart; the wait ends once a GUID is stored.
        AppRun.waitFor { cart().guid }
        val add = URL("http://127.0.0.1:${run.server.port}/api/cart/AddCartItem?cartGuid=${cart().guid}&mouserPartNumber=511-AM32F030C8T6&quantity=5")
        assertEquals(200, (add.openConnection() as HttpURLConnection).run { requestMethod = "POST"; responseCode })
        // Leaving the tab and coming back reloads the cart, so the new line shows and the badge
        // reads 1.
        bottomBar.currentItem = 1
        bottomBar.currentItem = 2
        val cartScreen = AppRun.waitFor { (main.get().supportFragmentManager.findFragmentById(R.id.fragment_container) as? CartFragment)?.view?.takeIf { AppRun.rows(it).size == 1 } }
        val badge = bottomBar.getViewAtPosition(2).findViewById<TextView>(R.id.bottom_navigation_notification)
        assertEquals("1", badge.text.toString())

        cartScreen.findViewById<Button>(R.id.cartCheckoutButton).performClick()
        // The intent the main activity started is reused to build CheckoutActivity, with main
        // paused and stopped first as a real switch of screens would do.
        val intent = shadowOf(main.get()).nextStartedActivity
        main.pause().stop()
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java, intent).setup()
        val web = checkout.get().findViewById<MouserWebView>(R.id.checkoutWebView)
        // The landing URL carries the stored cart GUID.
        assertEquals("https://www.shop.example/cart/CartLandingPage.aspx?GUID=${cart().guid}", shadowOf(web).lastLoadedUrl)

        // Leaving before the order is complete asks first.
        checkout.get().onBackPressed()
        click(dialog("Leave checkout?"), DialogInterface.BUTTON_NEGATIVE, "Stay")
        assertFalse(checkout.get().isFinishing)

        // The shop's order confirmation page is reached.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "https://www.shop.example/Checkout/OrderConfirmation.aspx?qs=1")
        // Reaching the confirmation page clears the stored cart at once, before any button is
        // pressed.
        assertEquals(null, cart().guid)
        checkout.get().findViewById<Button>(R.id.checkoutReturnButton).apply { assertTrue(isShown) }.performClick()
        assertTrue(checkout.get().isFinishing)

        // Back on main after the order, the Latest tab is selected and the cart badge is empty.
        main.restart().resume()
        AppRun.waitFor { main.get().supportFragmentManager.findFragmentById(R.id.fragment_container) as? NewestProductsFragment }
        assertEquals(1, bottomBar.currentItem)
        assertEquals("", badge.text.toString())
    }

    @Test
    fun aLoadErrorOffersRetryWhichReloadsThePageAndCloseWhichStays() {
        run.launch()
        // Built with no intent; landing keeps whatever URL it loaded first, for comparing against
        // later reloads.
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java).setup().get()
        val web = checkout.findViewById<MouserWebView>(R.id.checkoutWebView)
        val landing = shadowOf(web).lastLoadedUrl
        // Idles first so the options menu shows the current load state.
        fun progressShown(): Boolean { AppRun.idle(); return shadowOf(checkout).optionsMenu.findItem(R.id.menu_checkout_progress).isVisible }
        // Reports a load error for the landing URL through the web view client, as a failed page
        // load would.
        fun fail() = shadowOf(web).webViewClient.onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", landing)

        fail()
        assertFalse(progressShown())
        click(dialog("Page not loaded"), DialogInterface.BUTTON_NEGATIVE, "Close")
        assertFalse(checkout.isFinishing)
        // Close keeps the activity open but hides the web view.
        assertEquals(View.GONE, web.visibility)

        // Before any navigation away, Retry reloads the landing page.
        fail()
        click(dialog("Page not loaded"), DialogInterface.BUTTON_POSITIVE, "Retry")
        assertTrue(progressShown())
        assertEquals(landing, shadowOf(web).lastLoadedUrl)
        // After navigating to another page, Retry reloads that page rather than the landing one.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "https://www.shop.example/Checkout/Shipping.aspx")
        fail()
        click(dialog("Page not loaded"), DialogInterface.BUTTON_POSITIVE, "Retry")
        assertEquals("https://www.shop.example/Checkout/Shipping.aspx", shadowOf(web).lastLoadedUrl)

        checkout.onBackPressed()
        click(dialog("Leave checkout?"), DialogInterface.BUTTON_POSITIVE, "Leave")
        assertTrue(checkout.isFinishing)
    }
}
