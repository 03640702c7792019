/*
 * Drives the app's Latest tab end to end under Robolectric. Each test launches MainActivity
 * against a PartsApiServer that AppRun starts before the test and stops after it. Tests act only
 * through views, menus and the bottom bar, then check the toolbar, the list rows and the fragment
 * that results. The private helpers turn RecyclerView rows into strings of their visible texts
 * joined by " | ", so assertions compare text such as "Name | Maker | ...". AppRun.waitFor takes a
 * block that returns null until the screen is ready and hands back its non-null value, so most
 * steps wait on a condition rather than a fixed delay.
 */
package com.cyritro.mouserApplication.ui.newestproducts

import android.content.Intent
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.Transformation
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.cyritro.mouserApplication.AppRun
import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.ui.bookmarks.BookmarksFragment
import com.cyritro.mouserApplication.ui.common.ExpandableTextView
import com.cyritro.mouserApplication.ui.common.SwipeRevealLayout
import com.cyritro.mouserApplication.ui.main.MainActivity
import com.cyritro.mouserApplication.ui.microsite.MicrositeFragment
import com.cyritro.mouserApplication.ui.parttab.PartTabFragment
import com.cyritro.mouserApplication.ui.productlisting.ProductListFragment
import com.cyritro.mouserApplication.ui.producttab.ProductTabFragment
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import partsapi.PartsApiServer

/** The Latest tab's browse jobs, each from the app's start against the API replacement. */
@RunWith(RobolectricTestRunner::class)
class BrowseJobsTest {
    /**
     * JUnit builds a new instance for each test method, so every test gets its own AppRun and
     * nothing is shared between tests through this field.
     */
    private val run = AppRun()
    /**
     * Set by openLatest or by a direct launch; every helper that reads views goes through it, so
     * it must be assigned before any of them runs.
     */
    private lateinit var activity: MainActivity

    @Before fun start() { run.startServer() }
    /**
     * Clears the API URL property after stopping the server so that one test's address does not
     * carry into the next.
     */
    @After fun stop() { run.stopServer(); System.clearProperty(AppRun.API_URL) }

    @Test
    fun dropDownSwitchesBrowseModeAndItsTutorialGoesOnceTapped() {
        openLatest()
        assertEquals("By date", toolbar().subtitle)
        val tutorial = activity.findViewById<View>(R.id.layout_tutorial_newestpart)
        assertTrue(tutorial.isShown)
        tutorial.performClick()
        assertFalse(tutorial.isShown)
        // Completed, it stays hidden on the next visit and after a new start of the app.
        val bottomBar = activity.findViewById<AHBottomNavigation>(R.id.bottomBar)
        // Moving to bottom item 3 and back to item 1 rebuilds the Latest screen, and the tutorial
        // must stay hidden when it returns.
        bottomBar.currentItem = 3
        AppRun.idle()
        bottomBar.currentItem = 1
        AppRun.waitFor { fragment<NewestProductsFragment>()?.takeIf { rows().isNotEmpty() } }
        assertFalse(activity.findViewById<View>(R.id.layout_tutorial_newestpart).isShown)
        // openLatest launches a fresh activity, so this checks that the finished tutorial stays
        // gone after a restart of the app.
        openLatest()
        assertFalse(activity.findViewById<View>(R.id.layout_tutorial_newestpart).isShown)

        browseBy("By category")
        waitForRow("Semiconductors")
        assertEquals("By category", toolbar().subtitle)
        browseBy("By manufacturer")
        // Manufacturer mode shows tabs rather than list rows, so the wait is on the TabLayout
        // being shown.
        AppRun.waitFor { activity.findViewById<TabLayout>(R.id.tablayout)?.takeIf { it.isShown } }
        assertEquals("By manufacturer", toolbar().subtitle)
        browseBy("By date")
        waitForRow("7H3406 Synchronous Buck Regulators")
        // The check that follows reads the cosine of the resting angle: 1 means 0 degrees or a
        // full turn, while a half turn would read -1.
        assertEquals("By date", toolbar().subtitle)
        // Opened and closed again, the drop-down's image turns back to how it first stood.
        assertEquals(1f, arrowTurnedTo(), 0.001f)
    }

    @Test
    fun newestProductsByDatePageOnScrollAndRefreshOnPull() {
        openLatest()
        assertEquals("Latest products", toolbar().title)
        val list = activity.findViewById<RecyclerView>(R.id.productlist_rv)
        // A product row joins its texts with " | ", so it starts with the product name and then
        // its manufacturer.
        assertTrue(rows(list)[0].startsWith("7H3406 Synchronous Buck Regulators | 7Hills Power | "))
        // The first page of newest products holds 30 rows.
        assertEquals(30, list.adapter!!.itemCount)

        // Scrolling far past the end reaches the last row, which makes the list fetch its next
        // page, so 30 rows grow to 40.
        list.scrollBy(0, 100_000)
        AppRun.waitFor { list.adapter!!.itemCount.takeIf { it == 40 } }
        // The second scroll brings the rows just added into view, so the last laid-out row is the
        // 40th product.
        list.scrollBy(0, 100_000)
        AppRun.idle()
        assertTrue(rows(list).last().startsWith("KM Wireless Microcontrollers | "))

        // A refresh reloads from the first page, so the count drops back to 30, and paging works
        // again from there.
        pullToRefresh(activity.findViewById(R.id.productlist_srl))
        AppRun.waitFor { list.adapter!!.itemCount.takeIf { it == 30 } }
        list.scrollBy(0, 100_000)
        AppRun.waitFor { list.adapter!!.itemCount.takeIf { it == 40 } }
    }

    @Test
    fun categoriesDownToALeafThenItsProducts() {
        openLatest()
        browseBy("By category")
        // Waiting for "Connectors" makes sure the list is filled before all of its rows are read.
        // The four top categories must appear in this order.
        assertEquals(listOf("Semiconductors", "Passive Components", "Connectors", "Optoelectronics"), waitForRow("Connectors").let { rows() })
        tapRow("Semiconductors")
        waitForRow("Microcontrollers")
        assertEquals("Semiconductors", toolbar().title)
        // Microcontrollers has no subcategories here, so tapping it opens a ProductListFragment
        // rather than another category level.
        tapRow("Microcontrollers")
        AppRun.waitFor { fragment<ProductListFragment>()?.takeIf { rows().isNotEmpty() } }
        assertEquals("Microcontrollers", toolbar().title)
        assertEquals(7, activity.findViewById<RecyclerView>(R.id.productlist_rv).adapter!!.itemCount)
        assertTrue(rows()[0].startsWith("AM32F0 Entry-level Microcontrollers | Acme Semiconductor"))
    }

    @Test
    fun popularManufacturersAndLettersThenOneManufacturersProducts() {
        openLatest()
        browseBy("By manufacturer")
        // Waits until the popular-manufacturer grid has laid out at least one tile. Its adapter
        // holds 4 manufacturers, and tile 0 is the one the later title check names.
        val grid = AppRun.waitFor { activity.findViewById<RecyclerView>(R.id.popularManufacturerRecyclerView)?.takeIf { it.childCount > 0 } }
        assertEquals(4, grid.adapter!!.itemCount)
        grid.getChildAt(0).performClick()
        AppRun.waitFor { fragment<ProductListFragment>()?.takeIf { rows().isNotEmpty() } }
        assertEquals("Acme Semiconductor", toolbar().title)
        // Every product row carries its manufacturer between " | " separators, so all rows must
        // belong to the maker that was tapped.
        assertTrue(rows().all { "| Acme Semiconductor |" in it })

        activity.onBackPressed()
        val pager = AppRun.waitFor { activity.findViewById<ViewPager>(R.id.viewpager) }
        // Page 1 of the manufacturer pager is the alphabetical index, and its first two rows are
        // "#" and "A".
        pager.currentItem = 1
        waitForRow("#")
        assertEquals(listOf("#", "A"), rows().take(2))
        // Tapping a letter lists the manufacturers under it, and the toolbar title shows that
        // letter.
        tapRow("K")
        waitForRow("Kestrel Microsystems")
        assertEquals("Manufacturers: K", toolbar().title)
        tapRow("Kestrel Microsystems")
        AppRun.waitFor { fragment<ProductListFragment>()?.takeIf { rows().isNotEmpty() } }
        assertEquals("Kestrel Microsystems", toolbar().title)
        assertTrue(rows()[0].startsWith("KM8 8-bit Microcontroller Family | Kestrel Microsystems"))
    }

    @Test
    fun productPagerSwipesLoadsMoreNearTheEndAndTheListShowsThemOnReturn() {
        openLatest()
        // Tapping a product row opens the product pager at that product, with a tutorial overlay
        // shown first.
        tapRow("BFU USB Type-C Receptacles")
        AppRun.waitFor { fragment<ProductTabFragment>() }
        assertEquals("BFU USB Type-C Receptacles", toolbar().title)
        val tutorial = activity.findViewById<View>(R.id.productTabTutorialLayout)
        assertTrue(tutorial.isShown)
        tutorial.performClick()
        assertFalse(tutorial.isShown)

        val pager = activity.findViewById<ViewPager>(R.id.productTabViewPager)
        // Page index 2 is the third product of the list, and the toolbar title follows the page
        // shown.
        pager.currentItem = 2
        AppRun.idle()
        assertEquals("NPR Thick Film Chip Resistors", toolbar().title)
        assertEquals(30, pager.adapter!!.count)
        // Page 28 of 30 is near the end, which makes the pager load the next 10 products, for 40
        // pages in all.
        pager.currentItem = 28
        AppRun.waitFor { pager.adapter!!.count.takeIf { it == 40 } }
        pager.currentItem = 39
        AppRun.idle()
        assertEquals("KM Wireless Microcontrollers", toolbar().title)

        activity.onBackPressed()
        // After going back, the list also holds 40 rows, so it shows the products the pager
        // loaded.
        val list = AppRun.waitFor { activity.findViewById<RecyclerView>(R.id.productlist_rv)?.takeIf { it.adapter?.itemCount == 40 } }
        AppRun.idle()
        assertTrue(rows(list).any { it.startsWith("KM Wireless Microcontrollers | ") })
    }

    @Test
    fun productPageShowsItsPartsBookmarksSharesAndOpensAPart() {
        openLatest()
        tapRow("NPR Thick Film Chip Resistors")
        // currentMicrosite waits for the product pager's resumed MicrositeFragment, the page the
        // user sees.
        val view = currentMicrosite().requireView()
        assertTrue(AppRun.texts(view).containsAll(listOf("NPR Thick Film Chip Resistors", "Northwind Passives")))
        assertTrue(view.findViewById<ExpandableTextView>(R.id.expand_text_view).text.toString()
            .startsWith("General purpose chip resistors from 0402 to 1206.\n\nSamples and evaluation boards are available."))
        // Both the product image and the manufacturer image must have a drawable set.
        listOf(R.id.micrositeImageImageView, R.id.micrositeManufacturerImageImageView).forEach { assertNotNull(view.findViewById<ImageView>(it).drawable) }
        // Waits until the product's part list has exactly 4 rows.
        val parts = AppRun.waitFor { rows(view.findViewById(R.id.micrositePartRecyclerView)).takeIf { it.size == 4 } }
        assertTrue(parts[0].startsWith("603-NPR"))

        // Each bookmark press toggles the state, and bookmarkIcon reports which drawable resource
        // the menu icon was made from.
        shadowOf(activity).clickMenuItem(R.id.menu_bookmark)
        assertEquals(R.drawable.ic_bookmark_active, bookmarkIcon())
        shadowOf(activity).clickMenuItem(R.id.menu_bookmark)
        assertEquals(R.drawable.ic_bookmark, bookmarkIcon())
        shadowOf(activity).clickMenuItem(R.id.menu_share)
        // Share starts a chooser, and the send intent it wraps in EXTRA_INTENT carries the product
        // name and its page link.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("NPR Thick Film Chip Resistors https://www.shop.example/new/northwind-passives/npr-thick-film-chip-resistors/",
            share.getStringExtra(Intent.EXTRA_TEXT))

        val partList = view.findViewById<RecyclerView>(R.id.micrositePartRecyclerView)
        // A part row starts with its part number, which becomes the part page's toolbar title.
        val partNumber = parts[0].substringBefore(" | ")
        partList.getChildAt(0).performClick()
        AppRun.waitFor { fragment<PartTabFragment>()?.takeIf { toolbar().title == partNumber } }
    }

    @Test
    fun productPageLoadsItsNextPartsAtTheBottomOfTheScroll() {
        openLatest()
        tapRow("NPR Anti-sulfur Resistors")
        val view = currentMicrosite().requireView()
        val parts = view.findViewById<RecyclerView>(R.id.micrositePartRecyclerView)
        // The product's first batch of parts holds 30 rows, starting with this part number.
        assertEquals("603-NAS0603-22R", AppRun.waitFor { rows(parts).takeIf { it.size == 30 } }.first().substringBefore(" | "))
        val scroll = view.findViewById<NestedScrollView>(R.id.micrositeNedstedScrollview)
        // Scrolling the NestedScrollView to its child's full height reaches the bottom, which asks
        // for the next parts.
        scroll.scrollTo(0, scroll.getChildAt(0).height)
        val all = AppRun.waitFor { rows(parts).takeIf { it.size >= 32 } }.map { it.substringBefore(" | ") }
        // Checks three things at once: the list reaches 32 rows, all 32 part numbers are distinct
        // so no row repeats, and the list ends on the expected last part.
        assertEquals(listOf(32, 32, "603-NAS0805-47K"), listOf(all.size, all.toSet().size, all.last()))
    }

    @Test
    fun bookmarksListOpenAndRemove() {
        openLatest()
        // On a Latest row, swipeAction bookmarks the product. In Bookmarks the same gesture
        // removes it.
        swipeAction("7H3406 Synchronous Buck Regulators")
        swipeAction("NPR Thick Film Chip Resistors")
        shadowOf(activity).clickMenuItem(R.id.action_bookmarks)
        AppRun.waitFor { fragment<BookmarksFragment>()?.takeIf { rows().size == 2 } }
        assertEquals("Bookmarks", toolbar().title)

        tapRow("NPR Thick Film Chip Resistors")
        AppRun.waitFor { fragment<MicrositeFragment>()?.takeIf { toolbar().title == "NPR Thick Film Chip Resistors" } }
        activity.onBackPressed()
        // After going back from the product page, Bookmarks must still list both products.
        AppRun.waitFor { fragment<BookmarksFragment>()?.takeIf { rows().size == 2 } }

        swipeAction("7H3406 Synchronous Buck Regulators")
        AppRun.waitFor { rows().takeIf { it.size == 1 } }
        swipeAction("NPR Thick Film Chip Resistors")
        // Removing the last bookmark replaces the list with the "No bookmarks" text.
        AppRun.waitFor { AppRun.texts(content()).takeIf { "No bookmarks" in it } }
    }

    @Test
    fun productPageOffersARetryRowWhenItsPartsFailToLoad() {
        retryPartsOnceTheServerIsBack("NPR Thick Film Chip Resistors") { parts, retry ->
            retry.performClick()
            // With the server back, one tap on the retry row loads the product's 4 parts.
            assertEquals(4, AppRun.waitFor { rows(parts).size.takeIf { it == 4 } })
        }
    }

    @Test
    fun aProductWithNoPartsSaysSoOnceARetryFindsNone() {
        retryPartsOnceTheServerIsBack("AM32 Motor Control Kit") { parts, retry ->
            val rowEvents = mutableListOf<String>()
            parts.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeChanged(positionStart: Int, itemCount: Int) { rowEvents += "changed $positionStart" }
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { rowEvents += "inserted $positionStart" }
                override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { rowEvents += "removed $positionStart" }
            })
            retry.performClick()
            // This product has no parts, so the retry ends on a single message row.
            AppRun.waitFor { rows(parts).takeIf { it == listOf("No parts were found for this product.") } }
            // The loading row takes the error row's place and goes; the empty row then comes in.
            assertEquals(listOf("changed 0", "removed 0", "inserted 0"), rowEvents)
        }
    }

    @Test
    fun browsePagesShowNoConnectionWhenTheServerIsDown() {
        // The server is stopped before launch, so every first load of the browse pages fails.
        run.stopServer()
        activity = run.launch().get()
        // Bottom item 1 is the Latest tab.
        activity.findViewById<AHBottomNavigation>(R.id.bottomBar).currentItem = 1
        AppRun.waitFor { AppRun.texts(content()).takeIf { "No connection" in it } }
        assertTrue("Check your internet connection and pull down to try again." in AppRun.texts(content()))
        browseBy("By category")
        // Each browse mode shows its own no-connection layout, so each one is waited for
        // separately.
        AppRun.waitFor { activity.findViewById<View>(R.id.categorieslist_noconnection_layout)?.takeIf { it.isShown } }
        browseBy("By manufacturer")
        AppRun.waitFor { activity.findViewById<View>(R.id.popularManufacturerNoConnectionLayout)?.takeIf { it.isShown } }
    }

    // ---- what a user does

    private fun openLatest(): NewestProductsFragment {
        // Launches a fresh MainActivity and selects bottom item 1. It returns once a
        // NewestProductsFragment fills the container and shows at least one row.
        activity = run.launch().get()
        activity.findViewById<AHBottomNavigation>(R.id.bottomBar).currentItem = 1
        return AppRun.waitFor { fragment<NewestProductsFragment>()?.takeIf { rows().isNotEmpty() } }
    }

    /** Opens the toolbar's drop-down and taps one browse mode. */
    private fun browseBy(mode: String) {
        // The drop-down is the action view of a toolbar menu item, so the test waits until that
        // item has its action view before clicking it.
        AppRun.waitFor { toolbar().menu.findItem(R.id.action_dropdown)?.actionView }.performClick()
        val menu = activity.findViewById<RecyclerView>(R.id.dropdown_menu)
        // Picks the first menu row whose texts contain the mode, matching on the whole text rather
        // than a prefix.
        AppRun.waitFor { rowViews(menu).firstOrNull { mode in AppRun.texts(it) } }.performClick()
        AppRun.idle()
    }

    /** The cosine of the angle the drop-down image rests at once its last turn has run. */
    private fun arrowTurnedTo(): Float {
        // The animation that the last turn left on the drop-down's action view.
        val turn = toolbar().menu.findItem(R.id.action_dropdown).actionView!!.animation
        val end = Transformation()
        // The first call at the current time starts the animation there. The second call, a minute
        // later, reads where the turn ends.
        turn.getTransformation(AnimationUtils.currentAnimationTimeMillis(), end)
        turn.getTransformation(AnimationUtils.currentAnimationTimeMillis() + 60_000, end)
        // Matrix value 0 is the x scale, which equals the cosine of the angle for a pure rotation.
        return FloatArray(9).also { end.matrix.getValues(it) }[0]
    }

    /** Swipes a product row open and taps the action behind it (bookmark, or remove in Bookmarks). */
    private fun swipeAction(title: String) {
        val row = waitForRow(title)
        // Opens the row's SwipeRevealLayout, then clicks productSwipeLayout, the action view
        // behind it.
        row.findViewById<SwipeRevealLayout>(R.id.productSwipeRevealLayout).open(true)
        row.findViewById<View>(R.id.productSwipeLayout).performClick()
        AppRun.idle()
    }

    /** Opens a product page with the server down, waits for its retry row, then brings the server back for [whenBack]. */
    private fun retryPartsOnceTheServerIsBack(title: String, whenBack: (parts: RecyclerView, retry: View) -> Unit) {
        openLatest()
        // The port is kept so that a new server can take the same address the app was already
        // given.
        val port = run.server.port
        run.stopServer()
        // The product is opened while the server is down, so the product page's request for its
        // parts fails.
        tapRow(title)
        val parts = currentMicrosite().requireView().findViewById<RecyclerView>(R.id.micrositePartRecyclerView)
        // The list must hold a single row, and that row must be the error row.
        val retry = AppRun.waitFor { rowViews(parts).singleOrNull()?.takeIf { rowTexts(it) == listOf("The parts could not be loaded. Tap to try again.") } }
        // This server is not run.server, so it is stopped here in finally, even when whenBack
        // throws.
        val server = PartsApiServer(port).apply { start() }
        try {
            whenBack(parts, retry)
        } finally {
            server.stop()
        }
    }

    private fun pullToRefresh(layout: SwipeRefreshLayout) {
        // Reads SwipeRefreshLayout's private mListener field by reflection, so that onRefresh can
        // be called directly after isRefreshing is set, as a finished pull would.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        layout.isRefreshing = true
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    private fun tapRow(text: String) {
        val row = waitForRow(text)
        (row.findViewById<View>(R.id.productItemInformationLayout) ?: row).performClick()
        AppRun.idle()
    }

    /** Waits for a row that starts with this text, scrolling the screen's lists down to it as a user would. */
    private fun waitForRow(text: String): View = AppRun.waitFor {
        // Searches every RecyclerView under the fragment container, nested ones included. The
        // match is on a row's first visible text, exactly and not as a prefix.
        val lists = AppRun.views<RecyclerView>(content())
        // When nothing matches, each list that can still scroll down moves by half its height and
        // the block returns null for another pass; for example, a 1,200 px list moves 600 px on
        // each miss.
        lists.flatMap { rowViews(it) }.firstOrNull { rowTexts(it).firstOrNull() == text }
            ?: null.also { lists.forEach { if (it.canScrollVertically(1)) it.scrollBy(0, it.height / 2) } }
    }

    /**
     * Only children that are laid out are read, so rows scrolled off screen are not included.
     */
    private fun rowViews(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }

    /** A row's visible texts, less those of the action a product row hides behind it until swiped. */
    private fun rowTexts(row: View) = AppRun.texts(row).drop(row.findViewById<View>(R.id.productSwipeLayout)?.let { AppRun.texts(it).size } ?: 0)

    /**
     * Defaults to the fragment container. Rows with no visible text are filtered out, so they
     * never count toward sizes.
     */
    private fun rows(list: View = content()) =
        AppRun.views<RecyclerView>(list).flatMap { rowViews(it) }.map { rowTexts(it).joinToString(" | ") }.filter { it.isNotBlank() }

    private fun currentMicrosite(): MicrositeFragment = AppRun.waitFor {
        // Takes the first resumed MicrositeFragment among the product pager's child fragments.
        fragment<ProductTabFragment>()?.childFragmentManager?.fragments?.filterIsInstance<MicrositeFragment>()?.firstOrNull { it.isResumed }
    }

    private fun bookmarkIcon(): Int {
        // Lets pending work run first, so the menu icon reflects the last click.
        AppRun.idle()
        // createdFromResId comes from Robolectric's shadow of the drawable and gives the resource
        // the icon was loaded from.
        return shadowOf(toolbar().menu.findItem(R.id.menu_bookmark).icon).createdFromResId
    }

    private fun toolbar() = activity.findViewById<Toolbar>(R.id.toolbar)

    private fun content() = activity.findViewById<View>(R.id.fragment_container)

    /**
     * The safe cast gives null when another fragment type fills the container, which waitFor
     * treats as not ready.
     */
    private inline fun <reified T : Fragment> fragment() =
        activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as? T
}
