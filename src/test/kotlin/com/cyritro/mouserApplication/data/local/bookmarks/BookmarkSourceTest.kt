/*
 * Checks the bookmark source over a fresh local database: bookmarking and unbookmarking by
 * markertingID, exact id matching, and listing newest first without repeats.
 */
package com.cyritro.mouserApplication.data.local.bookmarks

import com.cyritro.mouserApplication.data.local.LocalSources
import com.cyritro.mouserApplication.data.model.Product
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BookmarkSourceTest {

    private val local = LocalSources()
    private val bookmarks = local.module.providesBookmarksSource(local.realm)

    /**
     * Only markertingID is set, because these checks identify microsites by that id alone.
     */
    private fun product(id: String) = Product().apply { markertingID = id }

    @Test
    fun bookmarkingTogglesTheMicrosite() {
        bookmarks.bookmarkMicrosite(product("arduino"))
        assertTrue(bookmarks.isMicrositeBookmarked("arduino"))
        assertFalse(bookmarks.isMicrositeBookmarked("raspberry"))

        bookmarks.unBookmarkMicrosite(product("arduino"))
        assertFalse(bookmarks.isMicrositeBookmarked("arduino"))
    }

    @Test
    fun aMicrositeWhoseIdHoldsAnothersIsBookmarkedOnItsOwn() {
        // "arduino-uno" contains "arduino", yet only an exact id counts as bookmarked.
        bookmarks.bookmarkMicrosite(product("arduino-uno"))
        assertFalse(bookmarks.isMicrositeBookmarked("arduino"))

        bookmarks.bookmarkMicrosite(product("arduino"))
        // Removing "arduino" must leave "arduino-uno" in place.
        bookmarks.unBookmarkMicrosite(product("arduino"))
        assertEquals(listOf("arduino-uno"), bookmarks.loadAllBookmarkedMicrosites().map { it.markertingID })
    }

    @Test
    fun bookmarksAreListedNewestFirstOncePerMicrosite() {
        listOf("arduino", "raspberry", "arduino").forEach {
            // The pauses put the three bookmarks on different milliseconds, so their order is
            // decided; bookmarking "arduino" again moves it to the front instead of adding a
            // second entry.
            Thread.sleep(3)
            bookmarks.bookmarkMicrosite(product(it))
        }

        val listed = bookmarks.loadAllBookmarkedMicrosites()
        assertEquals(listOf("arduino", "raspberry"), listed.map { it.markertingID })
        assertTrue(listed.all { it.isBookmarked })
    }
}
