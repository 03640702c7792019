/*
 * Drives SearchManager through the ways a search collects its applied attributes: chosen filter
 * values, typed queries, type-ahead suggestions, categories, restored state and recent searches.
 * The factory gets lambdas that hand back the analytics helper and the settings source, so the
 * test can inspect the same settings object the manager writes to. The applied list and the search
 * scope are the state every call edits, and settings.lastSearchTime marks when a search began. One
 * AttributeGroup is shared by every attribute, because the checks look only at id, name and type,
 * which applied collects as triples.
 */
package com.cyritro.mouserApplication.data.local.search

import com.cyritro.mouserApplication.data.local.LocalSources
import com.cyritro.mouserApplication.data.model.Attribute
import com.cyritro.mouserApplication.data.model.AttributeGroup
import com.cyritro.mouserApplication.data.model.GroupResult
import com.cyritro.mouserApplication.data.model.RecentSearch
import com.cyritro.mouserApplication.data.model.Scope
import com.cyritro.mouserApplication.data.model.SearchCategory
import com.cyritro.mouserApplication.injection.module.AnalyticsModule
import io.realm.RealmList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchManagerTest {

    private val local = LocalSources()
    private val settings = local.settings
    private val analytics = AnalyticsModule().providesGoogleAnalyticsHelper(local.app, settings)
    /**
     * Each lambda returns the single instance built above, so settings here is the object the
     * manager updates.
     */
    private val searchManager = SearchManager_Factory.create({ analytics }, { settings }).get()
    private val group = AttributeGroup("Resistance", "Resistance", "A", RealmList())

    /** A suggestion as Gson builds it from the type-ahead response: no name of its own. */
    private fun suggestion(english: String, translated: String?, ids: String) = GroupResult().apply {
        englishResult = english
        translateResult = translated
        this.ids = ids
    }

    /**
     * Only the id and the two name arguments change; the other constructor arguments are fixed
     * values.
     */
    private fun category(id: Int, name: String) = SearchCategory(0, 0, emptyList(), false, "", "", id, "", name, name)

    private fun applied() = searchManager.appliedAttributes.map { Triple(it.id, it.name, it.type) }

    @Test
    fun anAttributeIdIsAppliedOnceAndOnlyTheFirstStampsTheSearchTime() {
        searchManager.addAppliedAttribute(Attribute("1", "10k", "A", true, group, null))
        // The first attribute added to an empty list stamps the current time.
        assertTrue(settings.lastSearchTime > 0)
        // Setting 5 makes any later stamp visible, since the value must still read 5 after the
        // next two adds.
        settings.lastSearchTime = 5L
        searchManager.addAppliedAttribute(Attribute("2", "1%", "A", true, group, null))
        // Id 1 is already applied, so this call is ignored and the name stays 10k.
        searchManager.addAppliedAttribute(Attribute("1", "again", "A", true, group, null))

        assertEquals(listOf("10k", "1%"), searchManager.appliedAttributes.map { it.name })
        assertEquals(5L, settings.lastSearchTime)
    }

    @Test
    fun aQueryTakesTheFirstUnusedIdThenTheWholeIds() {
        // The query 555+timer first gives its unused parts, 555 and then timer. Once both are
        // applied, the third call uses the whole string as the id.
        repeat(3) { searchManager.addSearchAttribute("Search", "555+timer") }

        assertEquals(listOf("555", "timer", "555+timer"), searchManager.appliedAttributes.map { it.id })
        // A query attribute takes the quoted text as its name and the type Q.
        assertEquals(Triple("555", "'555+timer'", "Q"), applied().first())
    }

    @Test
    fun joinedNamesBecomeOneAttributeEachWithRotatedIdsAndTheLastACategory() {
        // The name splits on both *** and |||, giving X, Y and Z. The ids a+b+c are rotated, so X
        // gets b, Y gets c and Z gets a. Only the last becomes type T; the others keep the type A
        // that was passed in.
        searchManager.addAttributesFromResult(suggestion("X***Y|||Z", null, "a+b+c"), group, "A")

        assertEquals(listOf(Triple("b", "X", "A"), Triple("c", "Y", "A"), Triple("a", "Z", "T")), applied())
    }

    @Test
    fun aTypeAheadProductIsSearchedAsAQueryAndOtherKindsAsAttributes() {
        // A product suggestion of kind P is added as a query named by its English text, not by its
        // id.
        searchManager.addTypeHeadAttribute("Search", suggestion("NE555", null, "p1"), group, "P")
        // For kind T the id comes from ids and the name is the translation with its spaces
        // trimmed.
        searchManager.addTypeHeadAttribute("Search", suggestion("Resistors", " Widerstände ", "42"), group, "T")

        assertEquals(listOf(Triple("NE555", "'NE555'", "Q"), Triple("42", "Widerstände", "T")), applied())
    }

    @Test
    fun aCategoryScopesTheSearchAndRemovingItsAttributeClearsTheScope() {
        val scopes = searchManager.getScope().test()
        searchManager.addSearchAttribute("Search", "555")
        searchManager.applyCategory(category(7, "Timers"))
        // The category enters at the front as a T attribute, ahead of the query added before it.
        assertEquals(listOf(Triple("7", "Timers", "T"), Triple("555", "'555'", "Q")), applied())
        assertEquals("Timers", searchManager.searchScope!!.name)

        // Removing the query leaves the scope in place.
        searchManager.removeAttribute(searchManager.appliedAttributes[1])
        assertEquals("7", searchManager.searchScope!!.id)
        // Removing the category's own attribute clears the scope.
        searchManager.removeAttribute(searchManager.appliedAttributes[0])
        assertNull(searchManager.searchScope)
        // getScope emitted Timers when the scope was set, then a scope with an empty name, not
        // null, when it was cleared.
        assertEquals(listOf("Timers", ""), scopes.values().map { it.name })

        searchManager.addSearchAttribute("Search", "555")
        // setSearchScope replaces the applied list, so the query 555 is gone and only category 8
        // remains.
        searchManager.setSearchScope(category(8, "Clocks"))
        assertEquals(listOf("8"), searchManager.appliedAttributes.map { it.id })
    }

    @Test
    fun removingAllAttributesClearsScopeAndSearchTime() {
        searchManager.setSearchScope(category(7, "Timers"))
        searchManager.addSearchAttribute("Search", "555")
        searchManager.removeAllAttributes()

        assertTrue(searchManager.appliedAttributes.isEmpty())
        assertNull(searchManager.searchScope)
        // Clearing everything also resets lastSearchTime to 0.
        assertEquals(0L, settings.lastSearchTime)
    }

    @Test
    fun restoringTakesTheScopeOnlyWithAttributesAndKeepsThemWithoutAList() {
        val attributes = listOf(Attribute("1", "10k", "A", true, group, null))
        // A scope arriving with an empty attribute list is not restored.
        searchManager.restoreSearchOptions(Scope("7", "Timers", false), emptyList())
        assertNull(searchManager.searchScope)

        searchManager.restoreSearchOptions(Scope("7", "Timers", false), attributes)
        // Nulls for both arguments keep the state restored earlier instead of clearing it.
        searchManager.restoreSearchOptions(null, null)
        assertEquals("Timers", searchManager.searchScope!!.name)
        assertEquals(listOf("10k"), searchManager.appliedAttributes.map { it.name })
    }

    @Test
    fun aRecentSearchReplacesTheAttributesAndScope() {
        searchManager.setSearchScope(category(7, "Timers"))
        val recent = RecentSearch("12", null, RealmList(Attribute("1", "10k", "A", true, group, null),
                Attribute("2", "1%", "A", true, group, null)), 0L)
        // The recent search's attributes replace the list, and the scope ends up null although
        // Timers was set before.
        searchManager.addRecentSearchAttribute("Search", recent)
        assertNull(searchManager.searchScope)
        assertEquals(listOf("1", "2"), searchManager.appliedAttributes.map { it.id })
    }
}
