/*
 * Covers the part page under Robolectric. Every test reaches it from the Latest tab by tapping a
 * product and then one of its parts, against a PartsApiServer that AppRun runs for each test.
 * Checks go through the part tabs' child fragments, found by type through page, and through the
 * activity's quantity field, buy button, menu and dialogs. The row helpers work as in the Latest
 * tab tests: a row reads as its visible texts joined by " | ", and waitForRow scrolls the lists
 * until a row's first text matches. Robolectric shadows capture the started intents, toasts and
 * dialogs so their content can be checked.
 */
package com.cyritro.mouserApplication.ui.parttab

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.cyritro.mouserApplication.AppRun
import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.ui.cart.CartFragment
import com.cyritro.mouserApplication.ui.detailimage.DetailImageFragment
import com.cyritro.mouserApplication.ui.documents.DocumentsFragment
import com.cyritro.mouserApplication.ui.main.MainActivity
import com.cyritro.mouserApplication.ui.projectaddpart.ProjectAddPartFragment
import com.cyritro.mouserApplication.ui.specification.SpecificationFragment
import com.cyritro.mouserApplication.ui.summary.SummaryFragment
import com.google.android.material.tabs.TabLayout
import com.jsibbold.zoomage.ZoomageView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import partsapi.PartsApiServer

/** The part page's jobs, reached from the Latest tab through a product page. */
@RunWith(RobolectricTestRunner::class)
class PartPageJobsTest {
    private val run = AppRun()
    private lateinit var activity: MainActivity

    @Before fun start() { run.startServer() }
    /**
     * Clears the API URL property after stopping the server so that one test's address does not
     * carry into the next.
     */
    @After fun stop() { run.stopServer(); System.clearProperty(AppRun.API_URL) }

    @Test
    fun partPageFromALatestProductLoadsThePartInThreeTabs() {
        openPart("NPR Thick Film Chip Resistors", "603-NPR0603-10K-1")
        // On a phone the part page has three tabs, in this order.
        assertEquals(listOf("Summary", "Specification", "Documents"), tabTitles())
        assertTrue(AppRun.texts(page<SummaryFragment>().requireView()).containsAll(listOf("603-NPR0603-10K-1", "NPR0603-10K-1",
            "Northwind Passives", "Thick Film Resistor, 10 kOhms, 1 %, 0.1 W, 0603")))
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun partPageOnATabletJoinsSummaryAndSpecification() {
        // The sw600dp qualifier runs the test in a tablet-width configuration, where the Summary
        // tab also holds the specification list.
        openPart("NPR Thick Film Chip Resistors", "603-NPR0603-10K-1")
        assertEquals(listOf("Summary & specification", "Documents"), tabTitles())
        // Specification rows read as "name | value".
        assertTrue("Resistance | 10 kOhms" in rows(page<SummaryFragment>().requireView().findViewById(R.id.specificationRecyclerView)))
    }

    @Test
    fun partPageOffersRetryWhenThePartFailsToLoad() {
        openLatest()
        tapRow("NPR Thick Film Chip Resistors")
        // The part list loads while the server is still up, so only the part request that follows
        // meets the stopped server.
        waitForRow("603-NPR0603-10K-1")
        val port = run.server.port
        run.stopServer()
        tapRow("603-NPR0603-10K-1")
        val retry = AppRun.waitFor { activity.findViewById<View>(R.id.partTabRetryButton)?.takeIf { it.isShown } }
        assertTrue("The part information could not be loaded." in AppRun.texts(content()))
        // A new server takes the same port so the app's address reaches it again. It is stopped in
        // finally.
        val server = PartsApiServer(port).apply { start() }
        try {
            retry.performClick()
            // The retry succeeds once all three tabs are built.
            AppRun.waitFor { tabTitles().takeIf { it.size == 3 } }
            // After a successful load the outdated notice stays hidden.
            assertFalse(activity.findViewById<View>(R.id.partTabOutdatedLayout).isShown)
        } finally {
            server.stop()
        }
    }

    @Test
    fun summaryShowsAvailabilityPricesAndDataSheetAndPricesAQuantity() {
        openPart("AM32F0 Entry-level Microcontrollers", "511-AM32F030C8T6")
        val summary = page<SummaryFragment>().requireView()
        assertTrue(AppRun.texts(summary).containsAll(listOf("2,310 in stock", "5,000", "12 weeks",
            "Active: In production and recommended for new designs.", "511-AM32F030C8T6 Datasheet")))
        val prices = summary.findViewById<RecyclerView>(R.id.partSummaryPricingRecyclerView)
        // Collapsed, the pricing list shows only the first price break and an expander row. Each
        // price row reads "quantity | unit price | extended price".
        assertEquals(listOf("1 | $1.84 | $1.84", "Show all price breaks"), rows(prices))
        rowViews(prices)[1].performClick()
        AppRun.idle()
        // Tapping the expander lists all four price breaks in place of the expander row.
        assertEquals(listOf("1 | $1.84 | $1.84", "10 | $1.58 | $15.80", "100 | $1.29 | $129.00", "1000 | $1.07 | $1,070.00"), rows(prices))

        summary.findViewById<View>(R.id.partSummaryDataSheetTextView).performClick()
        // Tapping the data sheet starts a view intent for its PDF link.
        val dataSheet = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, dataSheet.action)
        assertEquals(Uri.parse("https://www.parts-shop.example/datasheet/acme-semiconductor/am32f030c8t6.pdf"), dataSheet.data)

        val quantity = activity.findViewById<EditText>(R.id.partTabQuantityEditText)
        quantity.requestFocus()
        // A quantity of 25 falls in the 10-unit break, so the unit price is $1.58 and the extended
        // price is 25 × $1.58 = $39.50.
        quantity.setText("25")
        assertTrue(AppRun.texts(content()).containsAll(listOf("Unit price: $1.58", "Extended price: $39.50")))
        assertTrue(activity.findViewById<View>(R.id.partTabBuyButton).isEnabled)
        quantity.setText("0")
        // A quantity of 0 is below the minimum of 1, so the field shows an error and the buy
        // button is disabled.
        assertEquals("The minimum quantity is 1", quantity.error)
        assertFalse(activity.findViewById<View>(R.id.partTabBuyButton).isEnabled)
    }

    @Test
    fun quantityUnderTheMinimumOrOffTheMultipleIsRefused() {
        openPart("NPR Thick Film Chip Resistors", "603-NPR0402-1K-1")
        val quantity = activity.findViewById<EditText>(R.id.partTabQuantityEditText)
        val buy = activity.findViewById<View>(R.id.partTabBuyButton)
        // This part starts at a quantity of 10.
        assertEquals("10", quantity.text.toString())
        quantity.requestFocus()
        // Focusing the field shows the part's minimum and multiple.
        assertTrue(AppRun.texts(content()).containsAll(listOf("Minimum: 10", "Multiples of: 10")))
        quantity.setText("5")
        // The error text and the buy button state are compared as one pair. A quantity of 5 is
        // below the minimum of 10.
        assertEquals("The minimum quantity is 10" to false, quantity.error to buy.isEnabled)
        quantity.setText("15")
        // A quantity of 15 passes the minimum but is not a multiple of 10.
        assertEquals("The quantity must be a multiple of 10" to false, quantity.error to buy.isEnabled)
        quantity.setText("100")
        assertEquals(null to true, quantity.error to buy.isEnabled)
        assertTrue(AppRun.texts(content()).containsAll(listOf("Unit price: $0.01", "Extended price: $1.20")))
        quantity.setText("")
        // An empty field also disables the buy button.
        assertFalse(buy.isEnabled)
    }

    @Test
    fun specificationTabListsTheSpecifications() {
        openPart("NPR Thick Film Chip Resistors", "603-NPR0603-10K-1")
        // Page index 1 is the Specification tab.
        activity.findViewById<ViewPager>(R.id.partTabViewPager).currentItem = 1
        AppRun.idle()
        val specifications = page<SpecificationFragment>().requireView().findViewById<RecyclerView>(R.id.specificationRecyclerView)
        assertEquals(listOf("Resistance | 10 kOhms", "Tolerance | 1 %"), rows(specifications).take(2))
        // Scrolls far enough to reach the end of the specification list, so its last two rows are
        // laid out.
        specifications.scrollBy(0, 10_000)
        AppRun.idle()
        assertEquals(listOf("Mounting Style | SMD/SMT", "RoHS | RoHS Compliant"), rows(specifications).takeLast(2))
    }

    @Test
    fun documentsOpenThroughAnIntentOrShowAnErrorWhenNothingOpensThem() {
        openPart("NPR Thick Film Chip Resistors", "603-NPR0603-10K-1")
        activity.findViewById<ViewPager>(R.id.partTabViewPager).currentItem = 2
        AppRun.idle()
        val documents = page<DocumentsFragment>().requireView()
        // The section headers count as rows, so index 3 is "RoHS Declaration".
        assertEquals(listOf("Data Sheet", "603-NPR0603-10K-1 Datasheet", "Environmental", "RoHS Declaration"), rows(documents))
        val roHS = rowViews(documents.findViewById(R.id.documentsRecyclerView))[3]
        roHS.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        // The document opens with ACTION_VIEW and the type text/html.
        assertEquals(Intent.ACTION_VIEW to "text/html", opened.action to opened.type)
        assertEquals("https://www.parts-shop.example/environmental/northwind-passives/npr0603-10k-1.pdf", opened.dataString)

        // With checkActivities(true), Robolectric throws ActivityNotFoundException for an intent
        // that no activity resolves, and the app answers with a dialog.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        roHS.performClick()
        assertEquals("Document unavailable", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
    }

    @Test
    fun partImageZoomsInAFullScreenDialog() {
        openPart("NPR Thick Film Chip Resistors", "603-NPR0603-10K-1")
        // Tapping the part image opens a full-screen dialog.
        page<SummaryFragment>().requireView().findViewById<View>(R.id.partSummaryImageView).performClick()
        AppRun.idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(AppRun.views<ZoomageView>(dialog.window!!.decorView).single().drawable != null)
        dialog.findViewById<View>(R.id.detailImageCloseImageView).performClick()
        AppRun.idle()
        assertFalse(dialog.isShowing)
        // Closing the dialog also removes its DetailImageFragment from the fragment manager.
        assertNull(page<SummaryFragment>().parentFragmentManager.fragments.firstOrNull { it is DetailImageFragment })
    }

    @Test
    fun buyAddsThePartToANewCartOnTheServerAndShowsTheCount() {
        openPart("NPR Thick Film Chip Resistors", "603-NPR0603-10K-1")
        // 100 meets this part's quantity rules, so the buy button can add it.
        activity.findViewById<EditText>(R.id.partTabQuantityEditText).setText("100")
        activity.findViewById<View>(R.id.partTabBuyButton).performClick()
        AppRun.waitFor { activity.findViewById<View>(R.id.partTabInCartTextView).takeIf { it.isShown } }
        assertTrue("In your cart: 100" in AppRun.texts(content()))
        val bottomBar = activity.findViewById<AHBottomNavigation>(R.id.bottomBar)
        // Bottom item 2 (the cart) shows a count of 1.
        assertTrue("1" in AppRun.texts(bottomBar.getViewAtPosition(2)))

        bottomBar.currentItem = 2
        // The cart screen lists a row with the part's number.
        AppRun.waitFor { (fragment() as? CartFragment)?.let { rows(content()) }?.firstOrNull { "603-NPR0603-10K-1" in it } }
    }

    @Test
    fun addToProjectByNewNameThenToThatProjectWithAConfirmation() {
        openPart("NPR Thick Film Chip Resistors", "603-NPR0603-10K-1")
        shadowOf(activity).clickMenuItem(R.id.menu_part_add_to_project)
        // projectDialog returns null until the fragment and its dialog exist.
        var dialog = AppRun.waitFor { projectDialog() }
        dialog.findViewById<EditText>(R.id.projectAddPartNameEditText).setText("Robot arm")
        dialog.findViewById<View>(R.id.projectAddPartCreateButton).performClick()
        AppRun.idle()
        // A new project made from the part page gets one unit of the part.
        assertEquals("1 added to Robot arm", ShadowToast.getTextOfLatestToast())

        shadowOf(activity).clickMenuItem(R.id.menu_part_add_to_project)
        // On the second open, the dialog lists the project made before.
        dialog = AppRun.waitFor { projectDialog()?.takeIf { rows(it).isNotEmpty() } }
        dialog.findViewById<EditText>(R.id.stepperQuantityEditText).setText("250")
        assertEquals(listOf("Robot arm"), rows(dialog))
        // Tapping the project row adds the part with the quantity typed in the stepper, 250.
        rowViews(dialog.findViewById(R.id.projectAddPartRecyclerView))[0].performClick()
        AppRun.idle()
        assertEquals("250 added to Robot arm", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun shareSendsThePartsLink() {
        openPart("NPR Thick Film Chip Resistors", "603-NPR0603-10K-1")
        shadowOf(activity).clickMenuItem(R.id.menu_part_share)
        // Share starts a chooser whose wrapped EXTRA_INTENT is a send intent.
        val sent = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        // The text is the part number followed by a link whose query carries the part number and
        // the manufacturer name.
        assertEquals("603-NPR0603-10K-1 https://www.shop.example/access/?pn=603-NPR0603-10K-1&sn=603-NPR0603-10K-1" +
            "&utm_source=sampleandroidapp&utm_medium=app&utm_campaign=603-NPR0603-10K-1&utm_content=Northwind+Passives",
            sent.getStringExtra(Intent.EXTRA_TEXT))
    }

    // ---- what a user does

    private fun openLatest() {
        activity = run.launch().get()
        activity.findViewById<AHBottomNavigation>(R.id.bottomBar).currentItem = 1
        waitForRow("7H3406 Synchronous Buck Regulators")
    }

    /** From the Latest tab: taps a product, then one of its parts, and waits for the part page. */
    private fun openPart(product: String, partNumber: String): PartTabFragment {
        // openPart relies on the part number being a row in the product page's part list.
        openLatest()
        tapRow(product)
        tapRow(partNumber)
        // Waits until the tabs exist and the toolbar title equals the part number, so the part has
        // loaded.
        return AppRun.waitFor { (fragment() as? PartTabFragment)?.takeIf { tabTitles().isNotEmpty() && toolbar().title == partNumber } }
    }

    private fun tabTitles(): List<String> {
        // Returns an empty list while no tab layout is present, for example during the retry
        // state.
        val tabs = activity.findViewById<TabLayout>(R.id.partTabTabLayout) ?: return emptyList()
        return (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
    }

    /**
     * Returns the first child fragment of type T whose view exists. The value stays null until the
     * pager has created that page.
     */
    private inline fun <reified T : Fragment> page(): T = AppRun.waitFor {
        (fragment() as? PartTabFragment)?.childFragmentManager?.fragments?.filterIsInstance<T>()?.firstOrNull { it.view != null }
    }

    /**
     * Returns null until a ProjectAddPartFragment is added under its TAG and its dialog has a
     * window.
     */
    private fun projectDialog() = activity.supportFragmentManager.findFragmentByTag(ProjectAddPartFragment.TAG)
        ?.let { (it as ProjectAddPartFragment).dialog?.window?.decorView }

    private fun tapRow(text: String) {
        val row = waitForRow(text)
        (row.findViewById<View>(R.id.productItemInformationLayout) ?: row).performClick()
        AppRun.idle()
    }

    /** Waits for a row that starts with this text, scrolling the screen's lists down to it as a user would. */
    private fun waitForRow(text: String): View = AppRun.waitFor {
        val lists = AppRun.views<RecyclerView>(content())
        lists.flatMap { rowViews(it) }.firstOrNull { rowTexts(it).firstOrNull() == text }
            ?: null.also { lists.forEach { if (it.canScrollVertically(1)) it.scrollBy(0, it.height / 2) } }
    }

    private fun rowViews(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }

    /** A row's visible texts, less those of the action a product row hides behind it until swiped. */
    private fun rowTexts(row: View) = AppRun.texts(row).drop(row.findViewById<View>(R.id.productSwipeLayout)?.let { AppRun.texts(it).size } ?: 0)

    private fun rows(root: View) =
        AppRun.views<RecyclerView>(root).flatMap { rowViews(it) }.map { rowTexts(it).joinToString(" | ") }.filter { it.isNotBlank() }

    private fun toolbar() = activity.findViewById<Toolbar>(R.id.toolbar)

    private fun content() = activity.findViewById<View>(R.id.fragment_container)

    /**
     * Untyped, so callers cast the result with as?.
     */
    private fun fragment() = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)
}
