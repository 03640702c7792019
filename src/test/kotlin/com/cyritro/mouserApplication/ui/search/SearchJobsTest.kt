/*
 * Runs the search flows of the Products tab against a local PartsApiServer started through AppRun,
 * relaunching MainActivity for each test so no state carries over. Helpers look up views in the
 * fragment container, then wait through AppRun.waitFor until a list, a count or a dialog reaches
 * the wanted state. Input arrives in two ways: performClick on the innermost clickable view around
 * a text, or synthesized MotionEvents for swipes, pulls and the range bar. Results are read as a
 * pair of chip texts and part numbers taken from the row texts. Server failure is made by stopping
 * the server, and a new PartsApiServer on the same port brings it back; that server is always
 * stopped in finally.
 */
package com.cyritro.mouserApplication.ui.search

import android.content.DialogInterface
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.cyritro.mouserApplication.AppRun
import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.ui.categorysearch.SearchResultsFragment
import com.cyritro.mouserApplication.ui.common.SwipeRevealLayout
import com.cyritro.mouserApplication.ui.filters.FiltersFragment
import com.cyritro.mouserApplication.ui.filtervalues.FilterValueFragment
import com.cyritro.mouserApplication.ui.main.MainActivity
import com.cyritro.mouserApplication.ui.parttab.PartTabFragment
import com.cyritro.mouserApplication.ui.refinesearch.RefineSearchFragment
import com.cyritro.mouserApplication.ui.searchcategorydetail.SearchCategoryDetailFragment
import com.jaygoo.widget.RangeSeekBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import partsapi.PartsApiServer

/** The search jobs, each run from the app's start on the Products tab against the API replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class SearchJobsTest {

    /**
     * A new AppRun per test instance, so each test has its own server.
     */
    private val run = AppRun()
    /**
     * Set in start before every test, so the helpers below can use it without passing it around.
     */
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        run.startServer()
        // The activity launched here begins on the Products tab, which every test starts from.
        activity = run.launch().get()
    }

    @After
    fun stop() {
        run.stopServer()
        // The AppRun.API_URL system property is cleared so that no later test sees this test's
        // value.
        System.clearProperty(AppRun.API_URL)
    }

    /**
     * The as? cast yields null until a fragment of type T fills the container, so this waits out a
     * screen change.
     */
    private inline fun <reified T : Fragment> screen(): T =
        AppRun.waitFor { activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as? T }

    private fun content(): View = activity.findViewById(R.id.fragment_container)

    /**
     * The root defaults to the fragment container; dialog lists pass the dialog's decor view
     * instead, since the dialog window lies outside the activity's views.
     */
    private fun list(id: Int, root: View = content()): RecyclerView = root.findViewById(id)

    /** The list's rows once it shows any. */
    private fun rows(id: Int, root: View = content()) = AppRun.waitFor { AppRun.rows(list(id, root)).takeIf { it.isNotEmpty() } }

    /** Taps [text] in the list where a finger would: on the innermost view around it that takes clicks. */
    private fun tap(id: Int, text: String, root: View = content()) {
        // This waits because the list may not hold the text yet; it takes the first TextView whose
        // whole text matches.
        var view: View = AppRun.waitFor { AppRun.views<TextView>(list(id, root)).firstOrNull { it.text.toString() == text } }
        // A row's title usually has no listener of its own, so the walk goes up the parents until
        // it finds the view that handles the click.
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        // Idling lets the work the click posts, such as a fragment change, run before the next
        // step looks.
        AppRun.idle()
    }

    private fun tab(position: Int) {
        // Setting currentItem switches tabs as a tap on the bar would; tests use tab(1) then
        // tab(0) to leave the Products tab and come back to a rebuilt search screen.
        activity.findViewById<AHBottomNavigation>(R.id.bottomBar).currentItem = position
        AppRun.idle()
    }

    private fun field(): EditText = content().findViewById(R.id.searchQueryEditText)

    private fun type(text: String) {
        field().setText(text)
        AppRun.idle()
    }

    /** Types [text] and presses the keyboard's search action. */
    private fun search(text: String) {
        type(text)
        // onEditorAction calls the field's editor listener with the search action, as the
        // keyboard's search key would.
        field().onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        AppRun.idle()
    }

    /**
     * Suggestions live in the overlay's own list, so the overlay view is the root searched.
     */
    private fun suggestions() = rows(R.id.recyclerSearchOverlay, content().findViewById(R.id.searchOverlayView))

    /** Recent search rows as seen: a row's delete view lies under it until the row is swiped. */
    private fun recent(overlay: Int) = rows(R.id.recyclerSearchOverlay, content().findViewById(overlay)).map { it.removePrefix("Delete | ") }

    /** Taps the reset button of the chips and answers the confirmation with Yes; gives its message. */
    private fun resetAll(): String {
        content().findViewById<View>(R.id.buttonResetAttributes).performClick()
        AppRun.idle()
        // The reset confirmation is an AppCompat AlertDialog; its message is read before Yes is
        // pressed, because the press closes it.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val message = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        // BUTTON_POSITIVE is the Yes answer that carries out the reset.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppRun.idle()
        return message
    }

    /** The results screen once it shows [count] (any count if null): the chips and the part numbers of the rows shown. */
    private fun results(count: String? = null): Pair<List<String>, List<String>> {
        // The results fragment must be in place first, or the count view looked up below would not
        // exist.
        screen<SearchResultsFragment>()
        return AppRun.waitFor {
            // The count must be visible and match; with count null any visible count is accepted.
            val shown = content().findViewById<TextView>(R.id.searchResultsPartsCountTextView).takeIf { it.isShown && (count == null || it.text == count) }
            // Each row's part number is its text before the first " | ".
            val parts = AppRun.rows(list(R.id.searchResultsRecyclerView)).map { it.substringBefore(" | ") }
            (AppRun.texts(content().findViewById(R.id.recyclerAttributes)) to parts).takeIf { shown != null && (count == "0 results" || parts.isNotEmpty()) }
        }
    }

    /** What the refresh gesture ends in: the layout tells its listener (it has no other way in). */
    private fun pullToRefresh() {
        // The listener is held in SwipeRefreshLayout's private mListener field, so reflection
        // reads it and calls onRefresh directly, which is the call a finished pull makes; the
        // spinner state is left as it is.
        val layout = content().findViewById<SwipeRefreshLayout>(R.id.searchResultsRefreshLayout)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(layout)
            as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /** A finger's pull down from the middle of [view], given to the window as the screen gives it, then the refresh it starts. */
    private fun pullDown(view: View) {
        // Window coordinates are used because the events go to the decor view, which spreads them
        // down by position.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val window = activity.window.decorView
        val time = SystemClock.uptimeMillis()
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        // Ten moves 10 ms apart, each 40 px further down, pull the finger 400 px in all; the up
        // event comes at 110 ms at that same depth.
        for (step in 1..10) window.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, x, y + step * 40, 0))
        window.dispatchTouchEvent(MotionEvent.obtain(time, time + 110, MotionEvent.ACTION_UP, x, y + 400, 0))
        AppRun.idle()
        // The pull set the spinner going; Robolectric draws no frames, so its end is handed on as above.
        assertTrue(content().findViewById<SwipeRefreshLayout>(R.id.searchResultsRefreshLayout).isRefreshing)
        // Only after the spinner is seen running is onRefresh handed on by hand, since the
        // animation that would end the gesture never runs.
        pullToRefresh()
    }

    /**
     * The refine screen is a dialog fragment found by its tag "refinesearch", not in the fragment
     * container.
     */
    private fun refine(): RefineSearchFragment =
        AppRun.waitFor { activity.supportFragmentManager.findFragmentByTag("refinesearch") as? RefineSearchFragment }

    private fun dialogRoot(): View = refine().dialog!!.window!!.decorView

    private fun filterGroups() = rows(R.id.filtersRecyclerView, dialogRoot())

    private fun showProducts(): TextView = AppRun.waitFor {
        // Both conditions together mean the dialog shows the filter groups page, not a page of
        // values, and that its button is visible.
        dialogRoot().findViewById<TextView>(R.id.filtersShowProductsButton).takeIf { it.isShown && refine().childFragmentManager.findFragmentById(R.id.refineSearchFragmentContainer) is FiltersFragment }
    }

    private fun toolbarMenu(id: Int) {
        // performIdentifierAction runs the toolbar item's action as a tap on it would.
        dialogRoot().findViewById<Toolbar>(R.id.refineSearchToolbar).menu.performIdentifierAction(id, 0)
        AppRun.idle()
    }

    @Test
    fun categoriesGridFromTheServerAndRetryAfterItFails() {
        // The server returns four top categories, shown in this order.
        assertEquals(listOf("Semiconductors", "Passive Components", "Connectors", "Optoelectronics"), rows(R.id.recyclerSearchCategories))

        val port = run.server.port
        // With the server stopped, leaving the tab and coming back makes the categories load again
        // and fail, which shows the placeholder.
        run.stopServer()
        tab(1)
        tab(0)
        val placeholder = AppRun.waitFor { content().findViewById<View>(R.id.layoutPlaceholderSearchCategories).takeIf { it.isShown } }
        assertEquals(listOf("Categories unavailable", "The search categories could not be loaded. Check your connection and try again.", "Retry"),
            AppRun.texts(placeholder))

        // The new server takes the old port, so the address the app already holds reaches it
        // again.
        val again = PartsApiServer(port).apply { start() }
        try {
            content().findViewById<View>(R.id.buttonSearchCategories).performClick()
            // Retry loads the four categories again and hides the placeholder.
            assertEquals(4, rows(R.id.recyclerSearchCategories).size)
            assertFalse(placeholder.isShown)
        } finally {
            again.stop()
        }
    }

    @Test
    fun subcategoryOpensResultsScopedToIt() {
        tap(R.id.recyclerSearchCategories, "Semiconductors")
        screen<SearchCategoryDetailFragment>()
        assertEquals(listOf("Semiconductors types", "Microcontrollers", "Voltage Regulators", "Operational Amplifiers"),
            rows(R.id.recyclerSearchCategoryDetail))

        tap(R.id.recyclerSearchCategoryDetail, "Operational Amplifiers")
        // The subcategory becomes the single chip, and only its three parts are listed.
        assertEquals(listOf("Operational Amplifiers") to listOf("511-AM358DR", "579-KM6001-SOT", "511-AM072CP"), results("3 results"))
    }

    @Test
    fun typingSuggestsAndASuggestionOrTheSearchKeyOpensResults() {
        type("usb")
        // Suggestions come in groups under the "Categories" and "Type" headers.
        assertEquals(listOf("Categories", "USB Connectors", "Type", "USB Type C", "Micro USB B", "USB Type A"), suggestions())
        tap(R.id.recyclerSearchOverlay, "USB Type C", content().findViewById(R.id.searchOverlayView))
        assertEquals(listOf("USB Type C") to listOf("517-BFU-C16-SMT"), results("1 result"))

        // Back leaves the results and returns to the search field for the next search.
        activity.onBackPressed()
        AppRun.idle()
        search("bfh")
        // Text typed and searched with the key becomes a quoted chip.
        assertEquals(listOf("'bfh'"), results("4 results").first)
    }

    @Test
    fun recentSearchesRecordedShownReusedAndRemoved() {
        // Each search opens the part page of its first result, then leaves and returns to the tab
        // so the search screen shows again.
        for (text in listOf("bfh", "usb")) {
            search(text)
            tap(R.id.searchResultsRecyclerView, results().second.first())
            screen<PartTabFragment>()
            tab(1)
            tab(0)
            rows(R.id.recyclerSearchCategories)
        }
        field().requestFocus()
        AppRun.idle()
        // Focusing the field shows the recent list, newest first: 'usb' above 'bfh'.
        assertEquals(listOf("Recent searches", "'usb'", "'bfh'"), recent(R.id.searchOverlayView))

        tap(R.id.recyclerSearchOverlay, "'bfh'", content().findViewById(R.id.searchOverlayView))
        results("4 results")
        // Resetting the chips leaves the results screen showing its own recent search list.
        resetAll()
        assertEquals(listOf("Recent searches", "'usb'", "'bfh'"), recent(R.id.searchResultsRecentSearchView))
        val inline = content().findViewById<View>(R.id.searchResultsRecentSearchView)
        // Child 1 is the first entry under the header, the 'usb' row.
        val usb = list(R.id.recyclerSearchOverlay, inline).getChildAt(1).findViewById<SwipeRevealLayout>(R.id.recentSearchSwipeRevealLayout)
        swipeOpen(usb)
        assertTrue(usb.isOpened)
        // The delete view is clickable only once the row has been swiped open, which the check
        // above confirms.
        usb.findViewById<View>(R.id.recentSearchSwipeDeleteLayout).performClick()
        AppRun.idle()
        assertEquals(listOf("Recent searches", "'bfh'"), recent(R.id.searchResultsRecentSearchView))

        // Tapping the remaining entry runs that search again from the results screen.
        tap(R.id.recyclerSearchOverlay, "'bfh'", inline)
        assertEquals(listOf("'bfh'"), results("4 results").first)
    }

    /** Drags the row's front view sideways past half its hidden delete view, as a swipe does. */
    private fun swipeOpen(row: View) {
        // Every event is at the row's vertical middle, so only the horizontal position changes.
        val y = row.height / 2f
        var time = SystemClock.uptimeMillis()
        // time++ gives each event a later time than the one before, 1 ms apart.
        fun touch(action: Int, x: Float) = row.dispatchTouchEvent(MotionEvent.obtain(time, time++, action, x, y, 0))
        touch(MotionEvent.ACTION_DOWN, 10f)
        // Ten moves go right from x 10 to 10 plus the width; for a 360 px row that is 46 px, then
        // 82 px, up to 370 px, ending with the lift at 360 px.
        for (x in 1..10) touch(MotionEvent.ACTION_MOVE, 10f + x * row.width / 10f)
        touch(MotionEvent.ACTION_UP, row.width.toFloat())
        AppRun.idle()
    }

    @Test
    fun resultsPageRefreshChipsResetAndPartPage() {
        search("compliant")
        // "compliant" matches 42 parts, and the first row shown is the first part number.
        assertEquals("511-AM32F030C8T6", results("42 results").second.first())
        val parts = list(R.id.searchResultsRecyclerView)
        // Row 29 is the last of the first 30 rows; scrolling to it loads the next page, and a
        // count of 42 shows that its last 12 rows arrived.
        parts.scrollToPosition(29)
        AppRun.waitFor { parts.adapter!!.itemCount.takeIf { it == 42 } }
        parts.scrollToPosition(41)
        AppRun.idle()
        assertEquals("579-KM-PD34S", results("42 results").second.last())

        pullToRefresh()
        // The refresh goes back to the first page alone, so the count drops to 30 while the total
        // stays 42.
        AppRun.waitFor { parts.adapter!!.itemCount.takeIf { it == 30 } }
        assertEquals("511-AM32F030C8T6", results("42 results").second.first())
        // The refreshed first page pages on to the end again.
        parts.scrollToPosition(29)
        AppRun.waitFor { parts.adapter!!.itemCount.takeIf { it == 42 } }

        type("acme")
        tap(R.id.recyclerSearchOverlay, "Acme Semiconductor", content().findViewById(R.id.searchOverlayView))
        // Picking the manufacturer suggestion adds a second chip, narrowing the 42 results to 6.
        assertEquals(listOf("'compliant'", "Acme Semiconductor"), results("6 results").first)
        // Tapping a chip removes it, and the results go back to 42.
        tap(R.id.recyclerAttributes, "Acme Semiconductor")
        assertEquals(listOf("'compliant'"), results("42 results").first)

        search("zzz")
        // results accepts an empty list only when the count is "0 results".
        results("0 results")
        assertEquals(listOf("No results", "No parts match this search. Remove an attribute or try other words."),
            AppRun.texts(content().findViewById(R.id.searchResultsPlaceholder)))

        // After the reset the placeholder changes to its start state and the chip bar hides.
        assertEquals("Remove all search attributes?", resetAll())
        AppRun.waitFor { content().findViewById<View>(R.id.searchResultsPlaceholder).takeIf { it.isShown && "Start searching" in AppRun.texts(it) } }
        assertFalse(content().findViewById<View>(R.id.layoutAttributeContainer).isShown)

        search("bfh")
        tap(R.id.searchResultsRecyclerView, results("4 results").second.first())
        screen<PartTabFragment>()
        // The part page's title is the number of the part that was tapped.
        AppRun.waitFor { activity.supportActionBar!!.title?.takeIf { it == "517-BFH-102-1X02" } }
    }

    @Test
    fun eachSortOptionReordersTheResults() {
        tap(R.id.recyclerSearchCategories, "Semiconductors")
        tap(R.id.recyclerSearchCategoryDetail, "Voltage Regulators")
        // The server's own order, called relevance.
        val relevance = listOf("737-7H1117-3.3", "737-7H7805CT", "737-7H2596S-5.0", "737-7H3406-ADJ", "511-AMLD39200-ADJ")
        assertEquals(relevance, results("5 results").second)
        val byNumber = listOf("737-7H1117-3.3", "737-7H2596S-5.0", "737-7H3406-ADJ", "737-7H7805CT", "511-AMLD39200-ADJ")
        val byPrice = listOf("737-7H1117-3.3", "737-7H7805CT", "737-7H3406-ADJ", "511-AMLD39200-ADJ", "737-7H2596S-5.0")
        // Each option in turn; the manufacturers' names sort as their part numbers do.
        val orders = listOf(
            "Part number (A to Z)" to byNumber, "Price (high to low)" to byPrice.reversed(),
            "Manufacturer (A to Z)" to byNumber, "Price (low to high)" to byPrice, "Part number (Z to A)" to byNumber.reversed(),
            "Relevance" to relevance, "Manufacturer (Z to A)" to byNumber.reversed())
        // The sort list is opened again on every pass, because choosing an option closes it; each
        // pass waits until the rows take that option's order.
        for ((option, order) in orders) {
            content().findViewById<View>(R.id.searchSortImageView).performClick()
            AppRun.idle()
            tap(R.id.recyclerSearchSort, option)
            AppRun.waitFor { results("5 results").second.takeIf { it == order } }
        }
    }

    @Test
    fun refineShowsTheGroupsAndApplyNarrowsTheResults() {
        type("kestrel")
        tap(R.id.recyclerSearchOverlay, "Kestrel Microsystems", content().findViewById(R.id.searchOverlayView))
        results("5 results")
        content().findViewById<View>(R.id.searchFilterImageView).performClick()
        AppRun.idle()
        // The button counts the 5 parts the current chips give.
        assertEquals("Show 5 products", showProducts().text)
        val groups = filterGroups()
        // Groups already set by a chip show their value; the others show All.
        assertEquals(listOf("Manufacturer | Kestrel Microsystems", "Stock options | All"), groups.take(2))
        assertTrue(groups.toString(), "Core | All" in groups)

        tap(R.id.filtersRecyclerView, "Stock options", dialogRoot())
        assertEquals(listOf("In stock", "Normally stocked", "RoHS compliant"), rows(R.id.filterValuesRecyclerView, dialogRoot()))
        // Choosing "In stock" and going back to the groups updates the count from 5 to 4 before
        // anything is applied.
        tap(R.id.filterValuesRecyclerView, "In stock", dialogRoot())
        refine().dialog!!.onBackPressed()
        AppRun.idle()
        AppRun.waitFor { showProducts().takeIf { it.text == "Show 4 products" } }
        assertEquals("Stock options | In stock", filterGroups()[1])

        // Show products applies the choice, and "In stock" becomes a chip.
        showProducts().performClick()
        AppRun.idle()
        assertEquals(listOf("Kestrel Microsystems", "In stock") to listOf("579-KM8A328P-AU", "579-KM32L072CZT6", "579-KM6001-SOT", "579-KM-PD34S"),
            results("4 results"))
    }

    @Test
    fun filterValuesChecksSearchRangeSelectAllAndReset() {
        search("compliant")
        results("42 results")
        content().findViewById<View>(R.id.searchFilterImageView).performClick()
        showProducts()
        tap(R.id.filtersRecyclerView, "Package / Case", dialogRoot())
        // The values page is a FilterValueFragment in the refine dialog's child container.
        val values = AppRun.waitFor { refine().childFragmentManager.findFragmentById(R.id.refineSearchFragmentContainer) as? FilterValueFragment }.requireView()
        val range = AppRun.waitFor { values.findViewById<View>(R.id.filterValuesRangeLayout).takeIf { it.isShown } }
        // The range layout shows the values at the two ends of the range.
        assertEquals(listOf("LQFP-48", "DIP-2"), AppRun.texts(range))
        assertEquals("LQFP-48", rows(R.id.filterValuesRecyclerView, values).first())

        // The right thumb moves to 3/21 of the track, and the test expects that to keep only the
        // first three values.
        dragRightThumb(values.findViewById(R.id.filterValuesSeekBar), 3f / 21)
        assertEquals(listOf("LQFP-48", "LQFP-32", "TQFP-32"), rows(R.id.filterValuesRecyclerView, values))
        assertEquals(listOf("LQFP-48", "TQFP-32"), AppRun.texts(range))

        // Typing in the values search hides the range and leaves only the values that match.
        values.findViewById<EditText>(R.id.filterValuesSearchEditText).setText("sot")
        AppRun.idle()
        assertEquals(listOf("SOT-223", "SOT-23-5"), rows(R.id.filterValuesRecyclerView, values))
        assertFalse(range.isShown)
        val select = dialogRoot().findViewById<Toolbar>(R.id.refineSearchToolbar).menu.findItem(R.id.menu_select_filters)
        // Pairs the checked value titles with the toolbar item's title, which switches between
        // Select all and Deselect all.
        fun checked() = AppRun.views<CheckBox>(values).filter { it.isChecked }.map {
            (it.parent as View).findViewById<TextView>(R.id.filterValueTitleTextView).text.toString()
        } to select.title
        assertEquals(listOf<String>() to "Select all", checked())
        tap(R.id.filterValuesRecyclerView, "SOT-223", values)
        assertEquals(listOf("SOT-223") to "Deselect all", checked())
        tap(R.id.filterValuesRecyclerView, "SOT-223", values)
        assertEquals(listOf<String>() to "Select all", checked())
        toolbarMenu(R.id.menu_select_filters)
        assertEquals(listOf("SOT-223", "SOT-23-5") to "Deselect all", checked())
        toolbarMenu(R.id.menu_select_filters)
        assertEquals(listOf<String>() to "Select all", checked())
        // The third press selects both values again, so the group shows them both and the count
        // falls to 3.
        toolbarMenu(R.id.menu_select_filters)

        refine().dialog!!.onBackPressed()
        AppRun.waitFor { showProducts().takeIf { it.text == "Show 3 products" } }
        assertTrue("Package / Case | SOT-223, SOT-23-5" in filterGroups())

        tap(R.id.filtersRecyclerView, "Package / Case", dialogRoot())
        // Reset in the values page clears the choice, and the count goes back to 42.
        toolbarMenu(R.id.menu_reset_filters)
        AppRun.waitFor { showProducts().takeIf { it.text == "Show 42 products" } }
        assertFalse(filterGroups().any { it.startsWith("Package / Case | SOT") })
    }

    @Test
    fun resultsAndFiltersShowTheirErrorsWhenTheServerFailsAndFiltersRetry() {
        search("bfh")
        results("4 results")
        val port = run.server.port
        run.stopServer()

        // With the server stopped the refresh fails: the placeholder shows and the part list
        // hides.
        pullToRefresh()
        val placeholder = AppRun.waitFor { content().findViewById<View>(R.id.searchResultsPlaceholder).takeIf { it.isShown } }
        assertEquals("No results", AppRun.texts(placeholder).first())
        assertFalse(content().findViewById<View>(R.id.searchResultsPartLayout).isShown)

        content().findViewById<View>(R.id.searchFilterImageView).performClick()
        // The error must be a different dialog from the refine dialog, which is also an
        // AlertDialog.
        val error = AppRun.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing && it !== refine().dialog } }
        assertEquals("The filters could not be loaded.", error.findViewById<TextView>(android.R.id.message)!!.text.toString())
        val again = PartsApiServer(port).apply { start() }
        try {
            // The positive button retries the load once the server is back, and the count then
            // shows 4.
            error.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            AppRun.waitFor { showProducts().takeIf { it.text == "Show 4 products" } }
            refine().dismiss()
            AppRun.idle()
            // With the server back, a pull on the placeholder loads the results again.
            pullDown(placeholder)
            results("4 results")
        } finally {
            again.stop()
        }
    }

    /** Drags the range bar's right thumb from its end to [fraction] of the track. */
    private fun dragRightThumb(bar: RangeSeekBar, fraction: Float) {
        // A thumb radius of 10 dp, in pixels, is assumed; the track runs from the left padding
        // plus that radius to the width less the right padding and radius.
        val radius = 10 * bar.resources.displayMetrics.density
        val start = bar.paddingLeft + radius
        val end = bar.width - bar.paddingRight - radius
        val y = bar.height / 2f
        val time = SystemClock.uptimeMillis()
        // The press starts at the track's end, where the right thumb rests. For a 300 px bar at
        // density 1 with no padding, end is 290 and start is 10, so 3/21 moves it to 10 + 40 = 50.
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, end, y, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, start + fraction * (end - start), y, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, start + fraction * (end - start), y, 0))
        AppRun.idle()
    }
}
