/*
 * Drives a search screen. A trimmed query becomes typeahead suggestions fetched on an IO thread.
 * Recent searches appear while the field is focused and empty. A chosen query, suggestion or
 * recent search is recorded as an attribute in the search manager before a one-shot navigation
 * event is emitted. Saved attributes from the search manager are observed from construction, and
 * each emission clears the query and recomputes scoping and filtering. The chosen sort option
 * lives in the saved state handle so it is restored to the search manager after recreation, and
 * setSearchScreenType sets the screen name sent with attributes and analytics.
 */
package com.cyritro.mouserApplication.ui.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.cyritro.mouserApplication.data.local.search.SearchManager
import com.cyritro.mouserApplication.data.local.search.recent.RecentSearchSource
import com.cyritro.mouserApplication.data.model.Attribute
import com.cyritro.mouserApplication.data.model.AttributeGroup
import com.cyritro.mouserApplication.data.model.GroupResult
import com.cyritro.mouserApplication.data.model.RecentSearch
import com.cyritro.mouserApplication.data.model.Scope
import com.cyritro.mouserApplication.data.model.SortOption
import com.cyritro.mouserApplication.data.repositories.DataManager
import com.cyritro.mouserApplication.system.ScreenRecorder
import com.cyritro.mouserApplication.ui.categorysearch.SearchScreenType
import com.cyritro.mouserApplication.ui.data.Resource
import com.cyritro.mouserApplication.ui.data.ResourceState
import com.cyritro.mouserApplication.util.DoubleTrigger
import com.cyritro.mouserApplication.util.Event
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper
import com.cyritro.mouserApplication.util.SavedStateVDCFactory

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class SearchViewModel(
    private var dataManager: DataManager,
    private var analyticsHelper: GoogleAnalyticsHelper,
    private var screenRecorder: ScreenRecorder,
    private var recentSearchSource: RecentSearchSource,
    private var searchManager: SearchManager,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    interface Factory : SavedStateVDCFactory<SearchViewModel>

    /**
     * Holds at most one suggestion request, because fetchSearchSuggestions clears it before adding
     * a new one; clearing disposes the older request so its late response cannot replace newer
     * suggestions.
     */
    private val searchSubscriptions = CompositeDisposable()

    /**
     * Kept apart from the search subscriptions so cancelling a suggestion fetch never stops the
     * saved attribute stream.
     */
    private val savedAttributesSubscriptions = CompositeDisposable()

    //region Live Data Properties

    private val searchFocused: MutableLiveData<Boolean> = MutableLiveData()

    private val resultsScreenShown: MutableLiveData<Boolean> = MutableLiveData()

    val searchOptionsVisible: LiveData<Boolean> = Transformations.map(resultsScreenShown) { it }

    private val _searchScoped: MutableLiveData<Boolean> = MutableLiveData()
    val searchScoped: LiveData<Boolean>
        get() = _searchScoped

    private val savedAttributes: MutableLiveData<List<Attribute>> = MutableLiveData()

    /**
     * Enabled only when both sources agree: results shown true with saved attributes [a] gives
     * true, while an empty or null list, or a null or false results flag, gives false.
     */
    val filteringEnabled: LiveData<Boolean> =
        Transformations.map(DoubleTrigger(resultsScreenShown, savedAttributes)) {
            val resultsVisible = it.first == true
            val hasSavedAttributes = it.second?.isNotEmpty() ?: false
            resultsVisible && hasSavedAttributes
        }

    val sortingEnabled: LiveData<Boolean> = Transformations.map(resultsScreenShown) { it }

    private val _searchSuggestions: MutableLiveData<Resource<Pair<List<AttributeGroup>, String>>> = MutableLiveData()
    val searchSuggestions: LiveData<Resource<Pair<List<AttributeGroup>, String>>>
        get() = _searchSuggestions

    private val searchQuery: MutableLiveData<String> = MutableLiveData()

    private val _resetSearchQuery: MutableLiveData<Event<Unit>> = MutableLiveData()
    val resetSearchQuery: LiveData<Event<Unit>>
        get() = _resetSearchQuery

    /**
     * Example: focused with query "" yields the recent searches; typing "r" or losing focus yields
     * an empty list, which hides the overlay.
     */
    val recentSearchesOverlay: LiveData<List<RecentSearch>> =
        Transformations.map(DoubleTrigger(searchQuery, searchFocused)) {
            val shouldShow = it.first.isNullOrEmpty() && it.second == true
            if (shouldShow) {
                recentSearchSource.getRecentSearches()
            } else {
                arrayListOf<RecentSearch>()
            }
        }

    /**
     * Taken from the saved state handle, so writing this LiveData also updates the stored value
     * and it survives process recreation.
     */
    private val _selectedSortOption: MutableLiveData<SortOption?> = savedStateHandle.getLiveData(SORT_OPTION_KEY)
    val selectedSortOption: LiveData<SortOption?>
        get() = _selectedSortOption

    private val _showSortOptions: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val showSortOptions: LiveData<Event<Boolean>>
        get() = _showSortOptions

    private val _navigateToFilters: MutableLiveData<Event<Pair<ArrayList<Attribute>, Scope?>>> = MutableLiveData()
    val navigateToFilters: LiveData<Event<Pair<ArrayList<Attribute>, Scope?>>>
        get() = _navigateToFilters

    private val _navigateToResults: MutableLiveData<Event<Unit>> = MutableLiveData()
    val navigateToResults: LiveData<Event<Unit>>
        get() = _navigateToResults

    private val _navigateToBarcodeScanner: MutableLiveData<Event<Unit>> = MutableLiveData()
    val navigateToBarcodeScanner: LiveData<Event<Unit>>
        get() = _navigateToBarcodeScanner

    //endregion

    //region Properties

    private var screenName = ""
    /**
     * Mirrors whether the sort options are open, so open and dismiss events and their analytics
     * fire once per change.
     */
    private var sortOptionsShown = false

    //endregion

    init {
        observeSavedAttributes()
        // Pushes a sort option restored from saved state back into the search manager; nothing
        // happens when none was stored.
        savedStateHandle.get<SortOption>(SORT_OPTION_KEY)?.let { searchManager.setSelectedSortOption(it) }
    }

    override fun onCleared() {
        clearSearchSubscriptions()
        clearSavedAttributesSubscriptions()
        super.onCleared()
    }

    //region Handlers & Setters

    fun searchFocusChanged(focused: Boolean) {
        searchFocused.value = focused
        // Returning focus to a field that still holds text, such as "abc", refreshes its
        // suggestions, and any open sort options are closed.
        if (focused) {
            closeSortOptions()
            if (searchQuery.value?.isNotEmpty() == true) {
                fetchSearchSuggestions()
            }
        }
    }

    fun setSearchScreenType(searchScreenType: SearchScreenType) {
        // Only the results screen counts as shown, which drives sorting, search options and
        // filtering.
        resultsScreenShown.value = searchScreenType == SearchScreenType.RESULTS
        // Global and scoped screens drop any selected sort option, while the results screen keeps
        // it.
        screenName = when (searchScreenType) {
            SearchScreenType.GLOBAL -> {
                clearSelectedSortOption()
                "Top Level"
            }
            SearchScreenType.SCOPED -> {
                clearSelectedSortOption()
                "Second Level"
            }
            SearchScreenType.RESULTS -> {
                "Search"
            }
        }
    }

    fun searchQueryChanged(query: String) {
        // Trimming turns whitespace-only input into "", which fetchSearchSuggestions reports as an
        // error instead of querying.
        searchQuery.value = query.trim()
        fetchSearchSuggestions()
        closeSortOptions()
    }

    /**
     * An empty query posts ERROR with an empty message; otherwise LOADING is posted, then SUCCESS
     * pairing the groups with the query they were fetched for, or ERROR with the failure message.
     */
    private fun fetchSearchSuggestions() {
        val query = searchQuery.value ?: ""
        if (query.isNotEmpty()) {
            clearSearchSubscriptions()
            _searchSuggestions.postValue(Resource(ResourceState.LOADING, null, null))

            searchSubscriptions.add(
                dataManager
                    .getAttributedResults(searchManager.appliedAttributes, searchManager.searchScope, query)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Drops the response if the query was cleared while the request was
                        // running, so suggestions do not reappear after a reset.
                        if (!searchQuery.value.isNullOrEmpty()) {
                            _searchSuggestions.postValue(Resource(ResourceState.SUCCESS, Pair(it, query), null))
                        }
                    }, {
                        _searchSuggestions.postValue(Resource(ResourceState.ERROR, null, it.localizedMessage))
                    })
            )

        } else {
            _searchSuggestions.postValue(Resource(ResourceState.ERROR, null, ""))
        }
    }

    fun resetSearch() {
        searchQuery.value = ""
        // The one-shot event lets the view clear its text field; the empty query also brings back
        // recent searches if the field is focused.
        _resetSearchQuery.value = Event(Unit)
    }

    fun navigateToResultsIfHidden() {
        // Compared with false so a null value, when the screen type was never set, does not
        // navigate; pending suggestions are cancelled first.
        if (resultsScreenShown.value == false) {
            clearSearchSubscriptions()
            _navigateToResults.value = Event(Unit)
        }
    }

    fun recentSearchClicked(recentSearch: RecentSearch) {
        searchManager.addRecentSearchAttribute(screenName, recentSearch)
        closeSortOptions()
        navigateToResultsIfHidden()
    }

    fun searchSuggestionClicked(
        groupType: String,
        searchSuggestion: GroupResult,
        attributeGroup: AttributeGroup
    ) {
        searchManager.addTypeHeadAttribute(screenName, searchSuggestion, attributeGroup, groupType)
        closeSearchOverlay()
    }

    fun searchClicked() {
        // A blank query adds no attribute and only asks the view to clear its field.
        if (searchQuery.value.isNullOrBlank())
            _resetSearchQuery.value = Event(Unit)
        else {
            // Recorded before resetSearch, which empties the query.
            searchManager.addSearchAttribute(screenName, searchQuery.value ?: "")
            resetSearch()
            navigateToResultsIfHidden()
        }
        closeSortOptions()
    }

    fun showMoreProductsClicked() {
        // Falls back to "" when no query has been set.
        searchManager.addSearchAttribute(screenName, searchQuery.value ?: "")
        closeSearchOverlay()
    }

    fun closeSearchOverlay() {
        navigateToResultsIfHidden()
        closeSortOptions()
    }

    fun clearSavedAttributesSubscriptions() {
        // Clearing disposes every held subscription.
        if (savedAttributesSubscriptions.size() > 0) {
            savedAttributesSubscriptions.clear()
        }
    }

    fun observeSavedAttributes() {
        clearSavedAttributesSubscriptions()
        savedAttributesSubscriptions.add(
            searchManager.getSavedAttributes()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Runs before the list is stored, so the query is already empty when filtering
                    // and scoping observers react.
                    resetSearch()
                    savedAttributes.value = it
                    _searchScoped.value = it.isNotEmpty()
                }
        )
    }

    fun clearSearchSubscriptions() {
        if (searchSubscriptions.size() > 0) {
            searchSubscriptions.clear()
        }
    }

    fun barcodeClicked() {
        _navigateToBarcodeScanner.value = Event(Unit)
        closeSortOptions()
    }

    fun filterClicked() {
        // Passes the attributes and scope currently applied in the search manager to the filter
        // screen.
        _navigateToFilters.value = Event(Pair(searchManager.appliedAttributes, searchManager.searchScope))
        closeSortOptions()
    }

    fun clearSelectedSortOption() {
        // Because this LiveData came from getLiveData, the null also replaces the stored sort
        // option in saved state.
        _selectedSortOption.value = null
        searchManager.setSelectedSortOption(null)
    }

    fun sortClicked() {
        // Acts as a toggle: the first click opens the options and reports the sort screen, the
        // next click closes them.
        if (!sortOptionsShown) {
            sortOptionsShown = true
            _showSortOptions.value = Event(true)

            analyticsHelper.sendCustomDimenstions(
                "Filter (Sort By)", hashMapOf(
                    Pair<Int, String>(3, "Search")
                )
            )
            screenRecorder.setScreenName("Filter (Sort By)")
        } else {
            closeSortOptions()
        }
    }

    fun closeSortOptions() {
        // A no-op when already closed, so the many handlers calling this emit no duplicate dismiss
        // events.
        if (sortOptionsShown) {
            sortOptionsShown = false
            _showSortOptions.value = Event(false)

            analyticsHelper.sendEvent(screenName, "Sort By", "Dismiss")
            screenRecorder.setScreenName("Search")
        }
    }

    /**
     * Updates the LiveData, the search manager and saved state together so they agree, logs the
     * option's value, then closes the sheet, which also logs a dismiss.
     */
    fun sortOptionClicked(sortOption: SortOption) {
        _selectedSortOption.value = sortOption
        searchManager.setSelectedSortOption(sortOption)
        savedStateHandle.set(SORT_OPTION_KEY, sortOption)
        analyticsHelper.sendEvent(screenName, "Sort By", sortOption.value)
        closeSortOptions()
    }

    //endregion

    companion object {
        /**
         * Shared by getLiveData, get and set so all three read and write the same saved entry.
         */
        private const val SORT_OPTION_KEY = "sort_option"
    }
}
