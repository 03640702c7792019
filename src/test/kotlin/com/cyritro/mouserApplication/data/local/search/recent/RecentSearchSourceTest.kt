/*
 * Checks the recent search store that the local module builds over Realm. Each entry is keyed by
 * its attribute ids joined together and keeps its scope and attributes. Entries are listed newest
 * first and the list is capped. The search helper builds attributes named "name " plus the id,
 * with nulls in the last two arguments.
 */
package com.cyritro.mouserApplication.data.local.search.recent

import com.cyritro.mouserApplication.data.local.LocalSources
import com.cyritro.mouserApplication.data.model.Attribute
import com.cyritro.mouserApplication.data.model.Scope
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RecentSearchSourceTest {

    private val local = LocalSources()
    private val recent = local.module.providerRecentSearchSource(local.realm)

    /** Entries are ordered by the millisecond clock, so each search waits for the next tick. */
    private fun search(vararg ids: String, scope: Scope? = null) {
        Thread.sleep(3)
        recent.addRecentSearch(scope, ids.map { Attribute(it, "name $it", "A", true, null, null) })
    }

    private fun ids() = recent.getRecentSearches().map { it.recentSearchId }

    @Test
    fun searchesAreListedNewestFirstAndARepeatMovesUp() {
        search("a", "b", scope = Scope("7", "Resistors", false))
        search("c")
        // Ids a and b join into the key ab, and the newer search c comes first.
        assertEquals(listOf("c", "ab"), ids())
        assertEquals("Resistors", recent.getRecentSearches()[1].scope.name)
        assertEquals(listOf("name a", "name b"), recent.getRecentSearches()[1].attributes.map { it.name })

        // Repeating a and b refreshes the existing entry's time, so it moves to the front and is
        // not added twice.
        search("a", "b")
        assertEquals(listOf("ab", "c"), ids())
    }

    @Test
    fun onlyTheTwentyNewestAreKept() {
        (1..21).forEach { search("s$it") }

        // Of 21 searches, s21 down to s2 remain, and the oldest, s1, is dropped.
        assertEquals((21 downTo 2).map { "s$it" }, ids())
    }

    @Test
    fun aRemovedSearchIsNoLongerListed() {
        search("a")
        search("b")
        // Removal uses the joined key.
        recent.removeRecentSearch("a")

        assertEquals(listOf("b"), ids())
    }
}
