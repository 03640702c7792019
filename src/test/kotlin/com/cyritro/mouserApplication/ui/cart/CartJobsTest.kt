/*
 * Drives the Cart tab and the quick add dialog through a full app start, with the cart held on a
 * local API server that the tests also call directly over HTTP. Each test launches through AppRun,
 * which starts the server before each test and stops it after. A test then either changes the
 * server's cart with api or add and reopens the tab, or acts on the cart's views and waits for the
 * screen to settle. The cart GUID stored on the device joins the two sides: add and api read it
 * through guid. So the Cart tab must be opened once, creating the cart, before any line is added
 * on the server.
 */
package com.cyritro.mouserApplication.ui.cart

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.cyritro.mouserApplication.AppRun
import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.data.local.LocalSources
import com.cyritro.mouserApplication.ui.main.MainActivity
import com.cyritro.mouserApplication.ui.quickadd.QuickAddDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import partsapi.PartsApiServer
import java.net.HttpURLConnection
import java.net.URL

/** The Cart tab and quick add, run from the app's start against the API replacement. */
@RunWith(RobolectricTestRunner::class)
class CartJobsTest {

    /**
     * A new instance per test under JUnit, so each test has its own server and launched activity.
     */
    private val run = AppRun()
    /**
     * Part numbers the API server answers for; each row prints one as its second field, after the
     * Delete label.
     */
    private val mcu = "511-AM32F030C8T6"
    private val regulator = "737-7H1117-3.3"

    @Before fun start() { run.startServer() }
    /**
     * Clears the system property named by AppRun.API_URL so no value from this test carries into
     * the next.
     */
    @After fun stop() { run.stopServer(); System.clearProperty(AppRun.API_URL) }

    private fun tab(activity: MainActivity, position: Int) {
        activity.findViewById<AHBottomNavigation>(R.id.bottomBar).currentItem = position
    }

    /** Taps the Cart tab (from another tab) and waits until the loading item leaves the toolbar. */
    private fun openCart(activity: MainActivity): CartFragment {
        // From the Cart tab it steps to position 1 first, so every call reselects the tab and the
        // cart loads again instead of staying on the current screen.
        if (activity.findViewById<AHBottomNavigation>(R.id.bottomBar).currentItem == 2) tab(activity, 1)
        tab(activity, 2)
        // Ready means the fragment has a view and the toolbar's loading item exists and is hidden;
        // a missing item yields null rather than false, so the wait goes on.
        return AppRun.waitFor {
            (activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as? CartFragment)
                ?.takeIf { it.view != null && activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_cart_loading)?.isVisible == false }
        }
    }

    private fun rows(cart: CartFragment) = AppRun.rows(cart.requireView().findViewById(R.id.cartRecyclerView))
    private fun banner(cart: CartFragment) = cart.requireView().findViewById<TextView>(R.id.cartCacheBannerTextView)
    private fun total(cart: CartFragment) = cart.requireView().findViewById<TextView>(R.id.cartMerchandiseCostTextView).text.toString()
    private fun title(activity: MainActivity) = activity.findViewById<Toolbar>(R.id.toolbar).title.toString()
    /**
     * Reads the cart straight from the local store, not through the app; after the cart is deleted
     * its guid is null, as the delete test checks.
     */
    private fun guid() = LocalSources().let { it.module.providesCartSource(it.realm) }.getCart().guid

    /** The row showing [partNumber]. */
    private fun row(cart: CartFragment, partNumber: String): View {
        val list = cart.requireView().findViewById<RecyclerView>(R.id.cartRecyclerView)
        // Takes the first attached child whose texts contain the number; first throws if no bound
        // row has it, so callers wait for the list before using this.
        return (0 until list.childCount).map { list.getChildAt(it) }.first { partNumber in AppRun.texts(it) }
    }

    private fun quantityField(cart: CartFragment, partNumber: String) = row(cart, partNumber).findViewById<EditText>(R.id.cartItemQuantityEditText)
    private fun deleteButton(cart: CartFragment, partNumber: String) = row(cart, partNumber).findViewById<Button>(R.id.cartItemDeleteButton)

    /** A cart request to the API replacement, as another client (the shop's site) sends it. */
    private fun api(server: PartsApiServer, request: String): Int =
        (URL("http://127.0.0.1:${server.port}/api/cart/$request").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            // Reading responseCode sends the POST and returns the status; it throws if nothing
            // listens on the port, and the connection is closed after.
            responseCode.also { disconnect() }
        }

    private fun add(server: PartsApiServer, partNumber: String, quantity: Int) =
        assertEquals(200, api(server, "AddCartItem?cartGuid=${guid()}&mouserPartNumber=$partNumber&quantity=$quantity"))

    /** The app's start, the Cart tab creating the cart, and the given lines put in it on the server. */
    private fun cartWith(vararg lines: Pair<String, Int>): Pair<MainActivity, CartFragment> {
        // The first openCart creates the cart so guid has a value for the adds; the second reloads
        // the tab so the added lines show.
        val activity = run.launch().get()
        openCart(activity)
        lines.forEach { add(run.server, it.first, it.second) }
        return activity to openCart(activity)
    }

    private fun click(dialog: AlertDialog, which: Int) {
        dialog.getButton(which).performClick()
        // Idling lets the work posted by the click run before the test checks its effect.
        AppRun.idle()
    }

    @Test
    fun cartTabCreatesACartAndShowsTheServersItemsAndTotal() {
        val activity = run.launch().get()
        val empty = openCart(activity)
        assertEquals(listOf("Your cart is empty", "Parts you add to the cart show here."), AppRun.texts(empty.requireView()))
        assertTrue(guid().isNotEmpty())

        // Worked totals: 25 × $1.58 = $39.50 and 100 × $0.294 = $29.40, summing to $68.90; the
        // regulator row is listed first even though it was added later.
        add(run.server, mcu, 25)
        add(run.server, regulator, 100)
        val cart = openCart(activity)
        assertEquals(listOf(
            "Delete | $regulator | 7H1117-3.3 | 7Hills Power | LDO Voltage Regulator, 3.3 V, 800 mA, SOT-223 | $0.294 | $29.40 | 100",
            "Delete | $mcu | AM32F030C8T6 | Acme Semiconductor | 32-bit ARM Cortex-M0 Microcontroller, 48 MHz, 64 kB Flash, LQFP-48 | $1.58 | $39.50 | 25"),
            rows(cart))
        assertEquals("$68.90", total(cart))
        assertEquals("Cart (2 items)", title(activity))
    }

    @Test
    fun theStoredCopyShowsWhileLoadingAndWithABannerThatRetriesWhenLoadingFails() {
        val (activity, _) = cartWith(mcu to 25)
        // The server's quantity changes elsewhere; the stored copy still holds 25 until the reload answers.
        assertEquals(204, api(run.server, "UpdateCartItem?cartGuid=${guid()}&mouserPartNumber=$mcu&quantity=30"))
        // Switching away and back, then running pending transactions, attaches a new CartFragment
        // before the reload answers, so its list still shows the stored 25.
        tab(activity, 1)
        tab(activity, 2)
        activity.supportFragmentManager.executePendingTransactions()
        val loading = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as CartFragment
        val list = loading.requireView().findViewById<RecyclerView>(R.id.cartRecyclerView)
        assertEquals(25, (list.adapter as CartAdapter).getItemAtPosition(0).quantity)
        assertEquals("Cart (1 item)", title(activity))
        // The wait ends only once the reload has replaced the stored quantity with the server's
        // 30.
        assertEquals("30", AppRun.waitFor { quantityField(loading, mcu).text.toString().takeIf { it == "30" } })

        // Loading fails: the stored copy stays, read-only, under the banner.
        val port = run.server.port
        // With the server stopped the reload fails, but openCart still returns because the loading
        // item hides once loading ends.
        run.stopServer()
        val failed = openCart(activity)
        assertTrue(banner(failed).isShown)
        assertEquals("30", quantityField(failed, mcu).text.toString())
        assertFalse(quantityField(failed, mcu).isEnabled)

        // The banner retries, and this time a server answers (a new one, holding another line for this cart).
        val again = PartsApiServer(port).apply { start() }
        try {
            add(again, regulator, 10)
            banner(failed).performClick()
            AppRun.waitFor { rows(failed).singleOrNull()?.takeIf { regulator in it && !banner(failed).isShown } }
            assertTrue(quantityField(failed, regulator).isEnabled)
        } finally {
            again.stop()
        }
    }

    @Test
    fun aChangedQuantityIsSentAndShownZeroAsksToDeleteAndTheCartIsDeletedAfterConfirming() {
        val (activity, cart) = cartWith(mcu to 25, regulator to 100)

        // Moving focus off the field sends the new quantity; at 100 the server prices the part at
        // $1.29, so the row reads $129.00 and the total is $129.00 + $29.40 = $158.40.
        quantityField(cart, mcu).apply { requestFocus(); setText("100"); clearFocus() }
        // Shown at the server's price for 100.
        AppRun.waitFor { rows(cart).firstOrNull { mcu in it }?.takeIf { it.endsWith("| $1.29 | $129.00 | 100") } }
        assertEquals("$158.40", total(cart))

        // A quantity of zero opens the Delete item dialog; the line is removed only after
        // confirming, which leaves $129.00.
        quantityField(cart, regulator).apply { requestFocus(); setText("0"); clearFocus() }
        AppRun.idle()
        val deleteItem = ShadowAlertDialog.getLatestDialog() as AlertDialog
        assertEquals("Delete item", shadowOf(deleteItem).title)
        click(deleteItem, DialogInterface.BUTTON_POSITIVE)
        AppRun.waitFor { rows(cart).takeIf { it.size == 1 && total(cart) == "$129.00" } }
        assertEquals("Cart (1 item)", title(activity))

        // Deleting the cart clears the stored GUID as well as the screen, so guid returns null and
        // the title drops its count.
        shadowOf(activity).clickMenuItem(R.id.menu_delete_cart)
        val deleteCart = ShadowAlertDialog.getLatestDialog() as AlertDialog
        assertEquals("Delete cart", shadowOf(deleteCart).title)
        click(deleteCart, DialogInterface.BUTTON_POSITIVE)
        assertEquals(listOf("Your cart is empty", "Parts you add to the cart show here."), AppRun.texts(cart.requireView()))
        assertEquals("Cart", title(activity))
        assertEquals(null, guid())
    }

    @Test
    fun quickAddPutsAPartByNumberAndQuantityInTheCartAndAnUnknownPartShowsTheError() {
        val activity = run.launch().get()
        val cart = openCart(activity)
        // Opens quick add from the menu, fills in part number and quantity, taps add, and returns
        // the dialog fragment so the caller can check whether it stayed open.
        fun quickAdd(partNumber: String, quantity: String): QuickAddDialogFragment {
            shadowOf(activity).clickMenuItem(R.id.menu_quick_add)
            val dialog = AppRun.waitFor { activity.supportFragmentManager.fragments.filterIsInstance<QuickAddDialogFragment>().firstOrNull()?.dialog }
            dialog.findViewById<EditText>(R.id.quickAddDialogPartNumberEditText).setText(partNumber)
            dialog.findViewById<EditText>(R.id.stepperQuantityEditText).setText(quantity)
            dialog.findViewById<Button>(R.id.quickAddCartButton).performClick()
            return activity.supportFragmentManager.fragments.filterIsInstance<QuickAddDialogFragment>().first()
        }

        // The lowercase number still finds the part; at quantity 20 the server's price is $0.361,
        // so 20 × $0.361 = $7.22, and the dialog closes after a success.
        quickAdd("737-7h1117-3.3", "20")
        AppRun.waitFor { rows(cart).takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Delete | $regulator | 7H1117-3.3 | 7Hills Power | LDO Voltage Regulator, 3.3 V, 800 mA, SOT-223 | $0.361 | $7.22 | 20"), rows(cart))
        assertTrue(activity.supportFragmentManager.fragments.none { it is QuickAddDialogFragment })

        // An unknown part brings up the buy error dialog over quick add, which stays open, and the
        // cart keeps its single row.
        val unknown = quickAdd("NO-SUCH-PART", "1")
        val error = AppRun.waitFor { (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.takeIf { it.isShowing } }
        assertEquals(listOf(R.string.part_buy_error_title, R.string.part_buy_error_description).map { activity.getString(it) },
            listOf(R.id.alertTitle, android.R.id.message).map { error.findViewById<TextView>(it)!!.text.toString() })
        assertTrue(unknown.dialog!!.isShowing)
        assertEquals(1, rows(cart).size)
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun onATabletARowsDeleteButtonRemovesItAndAFailedDeleteLocksTheRest() {
        val capacitor = "603-NPC0603X7R104K"
        // Runs under the sw600dp qualifier; three lines are added so that one row is left to check
        // after two deletes.
        val (_, cart) = cartWith(capacitor to 500, mcu to 25, regulator to 100)
        val total = total(cart)
        deleteButton(cart, regulator).performClick()
        // A delete has landed when two rows remain, neither is the regulator, and the total
        // differs from the one read before.
        AppRun.waitFor { rows(cart).takeIf { it.size == 2 && regulator !in it.joinToString() && total(cart) != total } }

        // With the server gone the next delete fails: the banner appears, a Delete failed dialog
        // shows, and the remaining row's delete button is disabled.
        run.stopServer()
        deleteButton(cart, mcu).performClick()
        AppRun.waitFor { banner(cart).takeIf { it.isShown } }
        assertEquals("Delete failed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        assertFalse(deleteButton(cart, capacitor).isEnabled)
    }
}
