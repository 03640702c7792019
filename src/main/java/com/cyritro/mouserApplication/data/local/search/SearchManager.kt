/*
 * Holds the state of the current product search (applied attribute filters, scope and sort option)
 * and publishes changes through Rx subjects exposed as Flowables. The search entry points turn
 * generic terms, type-ahead picks, recent searches and categories into Attribute objects, mostly
 * via addAttributesFromResult and addAppliedAttribute. Changes to appliedAttributes are not
 * published on their own: notifyAttributesChanged must run afterwards, and the public entry points
 * call it themselves. Scope changes go out on scopeSubject, where a blank Scope stands for All.
 * The first filter of a search also stamps lastSearchTime in SettingsSource.
 */
package com.cyritro.mouserApplication.data.local.search

import android.text.Html
import com.cyritro.mouserApplication.data.local.settings.SettingsSource
import com.cyritro.mouserApplication.data.model.Attribute
import com.cyritro.mouserApplication.data.model.AttributeGroup
import com.cyritro.mouserApplication.data.model.GroupResult
import com.cyritro.mouserApplication.data.model.RecentSearch
import com.cyritro.mouserApplication.data.model.Scope
import com.cyritro.mouserApplication.data.model.SearchCategory
import com.cyritro.mouserApplication.data.model.SortOption
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.realm.RealmList
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SearchManager @Inject constructor(val analyticsHelper: GoogleAnalyticsHelper, val settingsSource: SettingsSource) {

    // Scope of the current search; null means the search covers all categories ("All").
    var searchScope: Scope? = null


    // Attribute filters currently applied to the search.
    val appliedAttributes = ArrayList<Attribute>()
    /**
     * Replays the latest value to new subscribers. It emits the appliedAttributes instance itself,
     * so subscribers hold the live list and see later edits even before the next emission.
     */
    private val attributesSubject = BehaviorSubject.create<ArrayList<Attribute>>()

    var sortOption: SortOption? = null
    /**
     * A PublishSubject gives subscribers only the options set after they subscribe; the current
     * value is kept in sortOption.
     */
    private val sortOptionSubject = PublishSubject.create<SortOption>()

    private val scopeSubject = BehaviorSubject.create<Scope>()

    /**
     * lastSearchTime is stamped only when the first attribute enters an empty list. An attribute
     * whose id is already applied is ignored. Nothing is emitted here, so callers must notify.
     */
    fun addAppliedAttribute(attribute: Attribute) {
        if (appliedAttributes.isEmpty()) {
            settingsSource.lastSearchTime = System.currentTimeMillis()
        }
        if (!appliedAttributes.any { it.id == attribute.id }) {
            appliedAttributes.add(attribute)
        }
    }


    /**
     * Replaces the current filters with those of the saved search and restores its scope; a null
     * scope falls back to All.
     */
    fun addRecentSearchAttribute(searchCategory: String, recentSearch: RecentSearch) {
        val attributes = recentSearch.attributes.map { it.name }
        analyticsHelper.sendEvent("Recent Search", searchCategory, attributes.joinToString(" "))

        applyScope(recentSearch.scope)
        appliedAttributes.clear()
        settingsSource.lastSearchTime = System.currentTimeMillis()
        appliedAttributes.addAll(recentSearch.attributes)
        notifyAttributesChanged()
    }

    fun addSearchAttribute(searchCategory: String, query: String) {
        addQuery(query)
        analyticsHelper.sendEvent("Generic Search", searchCategory, "${if (searchScope == null) "All" else searchScope?.name}: Term: $query")
    }

    /**
     * Type "P" is searched as a free-text term through addQuery. Any other type adds the result's
     * ids as attributes of that type.
     */
    fun addTypeHeadAttribute(searchCategory: String, groupResult: GroupResult, attributeGroup: AttributeGroup, attributeType: String) {
        if (attributeType == "P") {
            analyticsHelper.sendEvent("Type Head Search", searchCategory, "${if (searchScope == null) "All" else searchScope?.name}: Product: ${groupResult.name}")
            addQuery(groupResult.name)
        } else {
            analyticsHelper.sendEvent("Type Head Search", searchCategory, "${if (searchScope == null) "All" else searchScope?.name}: Attribute: ${groupResult.name}")
            addAttributesFromResult(groupResult, attributeGroup, attributeType)
        }
    }

    /**
     * Wraps the term in a GroupResult whose ids is the raw query, so it becomes a type "Q"
     * attribute with an empty group.
     */
    fun addQuery(query: String) {
        val queryResult = GroupResult().apply {
            ids = query
            englishResult = "'$query'"
            translateResult = "'$query'"
        }

        val queryGroup = AttributeGroup("", "", "", RealmList())
        addAttributesFromResult(queryResult, queryGroup, "Q")
    }

    fun addAttributesFromResult(result: GroupResult, group: AttributeGroup, type: String) {
        val ids = ArrayList<String>()
        // ids are joined with '+'. Example: "10+20+30" with 20 already applied gives unappliedIds
        // [10, 30], and ids.first() is "10".
        val resultIds = result.ids.split("+")
        val unappliedIds = ArrayList(resultIds)
        val compareList = ArrayList(resultIds)
        val appliedAttributeIds = HashSet<String>()
        for (attribute in appliedAttributes) {
            appliedAttributeIds.add(attribute.id)
        }
        for (id in appliedAttributeIds) {
            unappliedIds.remove(id)
        }
        ids.addAll(unappliedIds)
        // Names are separated by "***" or "|||"; Html.fromHtml decodes the HTML before the split.
        if (result.name.contains("***") || result.name.contains("|||")) {
            val names = Html.fromHtml(result.name.replace("|||", "***")).toString().split("***")
            val nameList = ArrayList(names)
            if (nameList.isNotEmpty()) {
                // Move the first item of the compare list
                // to the end of the list
                val first = compareList.first()
                compareList.removeAt(0)
                compareList.add(first)

                // Add each sub group as its own attribute; the last one is typed "T"
                for ((ix, name) in nameList.withIndex()) {
                    addAppliedAttribute(Attribute(compareList[ix], name, if (ix == (nameList.size - 1)) "T" else "A", true, group, result))
                }
                notifyAttributesChanged()
            } else {
                // If every id is already applied, the whole unsplit ids string is used as the id.
                val id = if (ids.isNotEmpty()) ids.first() else result.ids
                addAppliedAttribute(Attribute(id, result.name, type, true, group, result))
                notifyAttributesChanged()
            }
        } else {
            val id = if (ids.isNotEmpty()) ids.first() else result.ids
            addAppliedAttribute(Attribute(id, result.name, type, true, group, result))
            notifyAttributesChanged()
        }
    }

    /**
     * The category becomes both the scope and a type "T" attribute inserted at index 0, so it is
     * listed first. It bypasses addAppliedAttribute, so lastSearchTime is not stamped. No
     * notification is sent here.
     */
    fun applyCategory(category: SearchCategory) {
        val id = category.id.toString()
        val name = category.name
        val englishName = category.englishName


        val result = GroupResult(englishName, name, id, name)
        val group = AttributeGroup(name, englishName, "T", RealmList())
        val scope = Scope(id, name, false)
        searchScope = scope
        applyScope(scope)

        val attribute = Attribute(id, name, "T", false, group, result)
        if (!appliedAttributes.any { it.id == id }) {
            appliedAttributes.add(0, attribute)
        }
    }

    /**
     * A blank Scope is emitted in place of null, which RxJava 2 subjects reject.
     */
    fun clearScope() {
        searchScope = null
        scopeSubject.onNext(Scope("", "", false))
    }

    fun notifyAttributesChanged() {
        attributesSubject.onNext(appliedAttributes)
    }

    fun applyScope(scope: Scope?) {
        searchScope = scope
        if (scope == null) {
            clearScope()
        } else {
            scopeSubject.onNext(scope)
        }
    }

    /**
     * share() lets several subscribers use one upstream subscription. LATEST keeps only the newest
     * list for slow consumers.
     */
    fun getSavedAttributes(): Flowable<ArrayList<Attribute>> {
        return attributesSubject.toFlowable(BackpressureStrategy.LATEST).share()
    }

    fun getSavedSortOption(): Flowable<SortOption> {
        return sortOptionSubject.toFlowable(BackpressureStrategy.LATEST)
    }

    fun getScope(): Flowable<Scope> {
        return scopeSubject.toFlowable(BackpressureStrategy.LATEST)
    }

    /**
     * Resets lastSearchTime to 0 and logs the count before clearing.
     */
    fun removeAllAttributes() {
        settingsSource.lastSearchTime = 0L
        analyticsHelper.sendEvent("Search", "Remove All Attributes", "Yes - ${appliedAttributes.size}")
        appliedAttributes.clear()
        clearScope()
        notifyAttributesChanged()
    }

    /**
     * Removing the attribute whose id matches the scope returns the scope to All.
     */
    fun removeAttribute(attribute: Attribute) {
        if (searchScope?.id == attribute.id) {
            clearScope()
        }
        appliedAttributes.remove(attribute)
        notifyAttributesChanged()
        analyticsHelper.sendEvent("Search", "Remove Attribute", attribute.name)
    }

    /**
     * With null attributes the list stays as it is but is still re-emitted. The scope is restored
     * only when attributes are non-empty; otherwise the previous scope stays.
     */
    fun restoreSearchOptions(scope: Scope?, attributes: List<Attribute>?) {
        if (attributes != null) {
            appliedAttributes.clear()
            appliedAttributes.addAll(attributes)
            if (scope != null && attributes.isNotEmpty()) {
                applyScope(scope)
            }
        }
        notifyAttributesChanged()
    }

    fun setGlobalScope() {
        searchScope = null
        appliedAttributes.clear()
        clearScope()
        notifyAttributesChanged()
    }

    /**
     * A null option clears the stored value but emits nothing.
     */
    fun setSelectedSortOption(sortOption: SortOption?) {
        this.sortOption = sortOption
        if (sortOption != null) {
            sortOptionSubject.onNext(sortOption)
        }
    }

    /**
     * Going through addAppliedAttribute collapses duplicate ids to the first occurrence. It also
     * restamps lastSearchTime when the input is non-empty.
     */
    fun updateSearchAttributes(updatedAttributes: List<Attribute>) {
        appliedAttributes.clear()
        for (attribute in updatedAttributes) {
          addAppliedAttribute(attribute)
        }
        notifyAttributesChanged()
    }

    fun setSearchScope(searchCategory: SearchCategory) {
          // Clearing first leaves the category as the only applied attribute.
          appliedAttributes.clear()
          applyCategory(searchCategory)
          notifyAttributesChanged()
    }

}
