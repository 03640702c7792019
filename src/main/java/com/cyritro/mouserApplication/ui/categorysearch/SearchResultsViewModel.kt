/*
 * Drives a paged part search: it mirrors SearchManager's attributes and scope into
 * SavedStateHandle so a recreated instance can restore them, and it reruns the search when saved
 * attributes change or when the sort option changes while results are shown. fetchParts cancels
 * any running request, fetches one page off the main thread and adds each page to one list, which
 * parts exposes with its start index and total count. One-shot UI actions such as navigation, a
 * clear prompt and a scroll reset go out as Event LiveData. Recent searches are re-evaluated after
 * an entry is removed and are hidden while attributes are applied.
 */
package com.cyritro.mouserApplication.ui.categorysearch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.cyritro.mouserApplication.data.local.search.SearchManager
import com.cyritro.mouserApplication.data.local.search.recent.RecentSearchSource
import com.cyritro.mouserApplication.data.model.Attribute
import com.cyritro.mouserApplication.data.model.Part
import com.cyritro.mouserApplication.data.model.RecentSearch
import com.cyritro.mouserApplication.data.model.Scope
import com.cyritro.mouserApplication.data.model.SearchCategory
import com.cyritro.mouserApplication.data.repositories.DataManager
import com.cyritro.mouserApplication.system.ScreenRecorder
import com.cyritro.mouserApplication.ui.data.Resource
import com.cyritro.mouserApplication.ui.data.ResourceState
import com.cyritro.mouserApplication.util.DoubleTrigger
import com.cyritro.mouserApplication.util.Event
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper
import com.cyritro.mouserApplication.util.SavedStateVDCFactory

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class SearchResultsViewModel(
    private val dataManager: DataManager,
    private val searchManager: SearchManager,
    private val recentSearchSource: RecentSearchSource,
    private val analyticsHelper: GoogleAnalyticsHelper,
    private val screenRecorder: ScreenRecorder,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    interface Factory : SavedStateVDCFactory<SearchResultsViewModel>

    /**
     * Restores search options only when "attributes" was saved, passing the stored scope as it is,
     * which may be null. init calls this before observeSavedState subscribes.
     */
    fun checkSavedInstance() {
        if (savedStateHandle.contains("attributes")) {
            searchManager.restoreSearchOptions(
                savedStateHandle.get("scope_category"),
                savedStateHandle.get("attributes")
            )
        }
    }

    /**
     * Emitting Unit here makes recentSearches reload after an entry is removed.
     */
    private val recentSearchesRefresh = MutableLiveData<Unit>()

    /**
     * Backed by the "attributes" saved-state key, so it updates each time observeSavedState writes
     * that key.
     */
    val attributes: LiveData<ArrayList<Attribute>> = savedStateHandle.getLiveData("attributes")

    /**
     * The Triple holds the accumulated parts, the start index of the latest page and the total
     * result count.
     */
    private val _parts = MutableLiveData<Resource<Triple<List<Part>, Int, Int>>>()
    val parts: LiveData<Resource<Triple<List<Part>, Int, Int>>> get() = _parts
    /**
     * Start offset of the latest request; loadMoreParts adds 30 to it.
     */
    private val _index = MutableLiveData<Int>()
    val index: LiveData<Int> get() = _index
    private val _clearAttributesMessage = MutableLiveData<Event<Unit>>()
    val clearAttributesMessage: LiveData<Event<Unit>> get() = _clearAttributesMessage
    private val _resetSearchPosition = MutableLiveData<Event<Unit>>()
    val resetSearchPosition: LiveData<Event<Unit>> get() = _resetSearchPosition
    private val _navigateToFilters = MutableLiveData<Event<Pair<ArrayList<Attribute>, Scope?>>>()
    val navigateToFilters: LiveData<Event<Pair<ArrayList<Attribute>, Scope?>>> get() = _navigateToFilters
    private val _navigateToPart = MutableLiveData<Event<String>>()
    val navigateToPart: LiveData<Event<String>> get() = _navigateToPart

    // Recent searches are only offered while no attributes are applied
    val recentSearches: LiveData<List<RecentSearch>> =
        Transformations.map(DoubleTrigger(attributes, recentSearchesRefresh)) { attributes ->
            if (attributes.first?.isNotEmpty() == true) {
                return@map arrayListOf()
            }
            return@map recentSearchSource.getRecentSearches()
        }

    /**
     * Ensures the category is applied once per ViewModel, even if setSearchCategory is called
     * again for a recreated view.
     */
    private var categoryInitialized = false

    /**
     * Pages are appended here; a response for index 0 clears it first.
     */
    private var products = arrayListOf<Part>()
    /**
     * Holds only the in-flight search, so cancelSearch can drop it without touching the state
     * subscriptions in subscriptions.
     */
    private val searchDisposables = CompositeDisposable()
    private val subscriptions = CompositeDisposable()

    init {
        checkSavedInstance()
        observeSavedState()
    }

    fun setSearchCategory(category: SearchCategory?) {
        if (!categoryInitialized) {
            // The scope comes from the category only when no attributes were restored, so a
            // restored search keeps its saved scope.
            if (category != null &&
                savedStateHandle.get<ArrayList<Attribute>>("attributes") == null
            ) {
                searchManager.setSearchScope(category)
                savedStateHandle["scope_category"] = searchManager.searchScope
            }
            categoryInitialized = true
        }

        screenRecorder.setScreenName("Search")
        // Sends "Search" in slot 3 and the category name in slot 7, or "Home" when the category is
        // null.
        analyticsHelper.sendCustomDimenstions(
            "Search",
            hashMapOf(
                Pair(3, "Search"),
                Pair(
                    7,
                    category?.name ?: "Home"
                )
            )
        )
    }

    fun partClicked(part: Part) {
        analyticsHelper.sendEvent("Search", "Select Product", part.partNumber)
        // Stores the current scope and attributes as a recent search before navigating to the
        // part.
        recentSearchSource.addRecentSearch(searchManager.searchScope, searchManager.appliedAttributes)
        _navigateToPart.value = Event(part.partNumber)
    }

    fun recentSearchClicked(recentSearch: RecentSearch) {
        searchManager.addRecentSearchAttribute("Search", recentSearch)
    }

    fun recentSearchRemoved(recentSearchId: String) {
        recentSearchSource.removeRecentSearch(recentSearchId)
        recentSearchesRefresh.value = Unit
    }

    /**
     * The default index of 0 starts a new search that replaces the list.
     */
    fun loadParts(index: Int = 0) = fetchParts(index)

    /**
     * A refresh restarts at index 0 without emitting LOADING, so the shown results stay visible
     * until the new page arrives.
     */
    fun refreshParts() = fetchParts(isRefresh = true)

    fun loadMoreParts() {
        analyticsHelper.sendEvent("Search", "Show More Parts", "")
        // For example, after a request at index 30 the next one loads index 60. With no earlier
        // request it starts at 0.
        loadParts(_index.value?.let { it + 30 } ?: 0)
    }

    private fun fetchParts(index: Int = 0, isRefresh: Boolean = false) {
        // Cancelling first stops a late response from an older request from being mixed into
        // products.
        cancelSearch()
        _index.value = index
        if (!isRefresh) {
            _parts.value = Resource(ResourceState.LOADING, null, null)
        }

        searchDisposables.add(
            dataManager.searchPartsWithEngineIds(
                searchManager.appliedAttributes,
                searchManager.searchScope,
                searchManager.sortOption,
                index
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Index 0 marks a new search: the list is emptied and the view is told to
                        // scroll back to the top.
                        if (index == 0) {
                            _resetSearchPosition.value = Event(Unit)
                            products.clear()
                        }
                        products.addAll(it.products)

                        _parts.value = Resource(
                            ResourceState.SUCCESS,
                            Triple(products, index, it.totalCount),
                            null
                        )
                        analyticsHelper.sendEvent(
                            "Search",
                            "Results",
                            searchManager.appliedAttributes.joinToString(transform = { it.name })
                        )
                    },
                    {
                        // Any failure, not only an empty result, is logged as "No Results".
                        analyticsHelper.sendEvent(
                            "Search",
                            "No Results",
                            searchManager.appliedAttributes.joinToString(transform = { it.name })
                        )
                        // ERROR carries no data, so the view gets only the message.
                        _parts.value = Resource(ResourceState.ERROR, null, it.localizedMessage)
                    }
                )
        )
    }

    fun confirmClearAttributes() {
        // products is cleared as well, so the next search starts from an empty list.
        searchManager.removeAllAttributes()
        products.clear()
    }

    fun removeAttribute(attribute: Attribute) {
        cancelSearch()
        // Removing the last attribute takes the clear-all path, so products is emptied too.
        if (searchManager.appliedAttributes.size == 1) {
            confirmClearAttributes()
        } else {
            searchManager.removeAttribute(attribute)
        }
    }

    private fun cancelSearch() {
        if (searchDisposables.size() > 0) {
            searchDisposables.clear()
        }
    }

    /**
     * Logs "No - n", where n is the number of attributes still applied.
     */
    fun cancelClearAttributes() {
        analyticsHelper.sendEvent("Search", "Remove All Attributes", "No - ${searchManager.appliedAttributes.size}")
    }

    /**
     * This only asks the view to confirm; the attributes are removed later in
     * confirmClearAttributes.
     */
    fun clearAttributes() {
        cancelSearch()
        _clearAttributesMessage.value = Event(Unit)
    }

    fun filterDismissed() {
        screenRecorder.setScreenName("Search")
    }

    /**
     * Keeps SavedStateHandle in step with SearchManager and starts searches on changes. All three
     * streams are observed on the main thread, so they can set LiveData values directly.
     */
    private fun observeSavedState() {
        subscriptions.add(
            searchManager.getSavedAttributes()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Writing this key also updates the attributes LiveData. An empty list is
                    // saved but starts no search.
                    savedStateHandle["attributes"] = it
                    if (it.isNotEmpty()) {
                        fetchParts()
                    }
                }
        )

        subscriptions.add(
            searchManager.getScope()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { category ->
                    savedStateHandle["scope_category"] = category
                }
        )

        subscriptions.add(
            searchManager.getSavedSortOption()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // A sort change reruns the search from index 0 only when results are already
                    // loaded.
                    if (products.isNotEmpty()) {
                        Timber.d("Load Search Results Sort Option")
                        loadParts()
                    }
                }
        )
    }

    /**
     * Both composites are cleared, so no callback writes LiveData after the ViewModel is gone.
     */
    override fun onCleared() {
        cancelSearch()
        if (subscriptions.size() > 0) {
            subscriptions.clear()
        }
        super.onCleared()
    }

    companion object
}
