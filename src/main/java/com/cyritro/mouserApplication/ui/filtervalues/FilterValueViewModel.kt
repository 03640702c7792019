/*
 * Holds the state for a screen where the user picks values from one attribute filter group.
 * setFilters loads the group into allFilterValues and filteredFilterValues, and publishes a
 * visible list through filters. Search queries and the range slider then narrow that visible list.
 * Toggles and select-all change the selected flag on value objects shared by all these lists, and
 * record that something changed. setFilters must run before any method that reads
 * attributeFilterGroup. saveFilterGroup, reached from both back paths and from reset, settles the
 * group's state, stores its values through FiltersSource and may post FilterGroupUpdated.
 */
package com.cyritro.mouserApplication.ui.filtervalues

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.cyritro.mouserApplication.data.local.search.filters.FiltersSource
import com.cyritro.mouserApplication.data.model.AttributeFilterGroup
import com.cyritro.mouserApplication.data.model.AttributeFilterValue
import com.cyritro.mouserApplication.data.model.FilterGroupUpdated
import com.cyritro.mouserApplication.system.ScreenRecorder
import com.cyritro.mouserApplication.util.Event
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper
import com.cyritro.mouserApplication.util.SavedStateVDCFactory

import org.greenrobot.eventbus.EventBus

class FilterValueViewModel(
    private val filtersSource: FiltersSource,
    private val analyticsHelper: GoogleAnalyticsHelper,
    private val screenRecorder: ScreenRecorder,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val mutableFilters = MutableLiveData<List<AttributeFilterValue>?>(listOf())
    private val mutableFilterTitle = MutableLiveData<String>()
    private val mutableFilterSearchHint = MutableLiveData<String>()
    private val mutableShowSearch = MutableLiveData<Boolean>()
    private val mutableShowSelectFilters = MutableLiveData<Pair<Boolean,Int>>()
    private val mutableShowResetFilters = MutableLiveData<Boolean>()
    private val mutableShowFilterValuesRange = MutableLiveData<Boolean>()
    private val mutableRangeStartAndEndTitles = MutableLiveData<Pair<String,String>>()
    private val mutableRangeStartAndEndRange = MutableLiveData<Pair<Float,Float>>()
    private val mutableNavigateToRefineSearch = MutableLiveData<Event<Boolean>>()
    /**
     * The full value list for the group is kept under the saved-state key "FILTER_VALUES".
     * filteredFilterValues is the subset matching the current search, and it is the base that
     * range slicing cuts from.
     */
    private val allFilterValues = savedStateHandle.getLiveData<MutableList<AttributeFilterValue>?>("FILTER_VALUES")
    private val filteredFilterValues = MutableLiveData<MutableList<AttributeFilterValue>?>()

    /**
     * Reading this before setFilters has assigned it throws UninitializedPropertyAccessException.
     */
    lateinit var attributeFilterGroup : AttributeFilterGroup

    val filterSearchHint: LiveData<String> get() = mutableFilterSearchHint
    val filterTitle: LiveData<String> get() = mutableFilterTitle
    val filters: LiveData<List<AttributeFilterValue>?> = mutableFilters
    val navigateToRefineSearch: LiveData<Event<Boolean>> = mutableNavigateToRefineSearch
    val rangeStartAndEndRange : LiveData<Pair<Float, Float>> = mutableRangeStartAndEndRange
    val rangeStartAndEndTitles : LiveData<Pair<String, String>> get() = mutableRangeStartAndEndTitles
    val showFilterValuesRange: LiveData<Boolean> get() = mutableShowFilterValuesRange
    val showResetFilters: LiveData<Boolean> get() = mutableShowResetFilters
    val showSelectFilters: LiveData<Pair<Boolean,Int>> get() = mutableShowSelectFilters
    val showSearch: LiveData<Boolean> get() = mutableShowSearch

    /**
     * This flag is restored from saved state, and every method that sets it also writes the key,
     * so a recreated view model still posts the update event.
     */
    private var filterUpdated: Boolean = savedStateHandle["FILTER_UPDATED"] ?: false

    /**
     * The group is saved before the one-shot navigation Event is posted.
     */
    fun backClicked() {
        saveFilterGroup()
        mutableNavigateToRefineSearch.postValue(Event(true))
    }

    /**
     * The decision is based on the currently published list. For example, 25 values give a slider
     * range of 0 to 25, labelled with the first and last names, while 20 or fewer values hide the
     * slider. A null list leaves visibility unchanged.
     */
    fun updateRangeVisibility() {
        val filters = mutableFilters.value
        if (filters != null) {
            // The range slider is only offered for long value lists
            if (filters.count() > 20) {
                mutableRangeStartAndEndRange.value = Pair(0f, filters.count().toFloat())
                mutableRangeStartAndEndTitles.value = Pair(filters.first().name,filters.last().name)
                mutableShowFilterValuesRange.value = true
            } else {
                mutableShowFilterValuesRange.value = false
            }
        }
    }

    fun publishFilters(filters: List<AttributeFilterValue>?) {
        mutableFilters.value = filters
    }

    fun filterRangeChanged(minValue: Float, maxValue: Float) {
        // The floats are truncated and passed to subList as an inclusive start and an exclusive
        // end. For example, 2.7 and 10.2 give indices 2 through 9, which is eight values. Bounds
        // outside 0..size raise IndexOutOfBoundsException, and a null filtered list publishes
        // null.
        val filters = filteredFilterValues.value?.subList(minValue.toInt(), maxValue.toInt())
        if (!filters.isNullOrEmpty()) {
            mutableRangeStartAndEndTitles.value = Pair(filters.first().name, filters.last().name)
        }

        // This publishes even an empty or null result, so the visible list can be cleared.
        publishFilters(filters)
    }

    fun filterToggled(
        attributeFilterValue: AttributeFilterValue,
        selected: Boolean
    ) {
        // The flag is set on the value with the matching id in allFilterValues. The visible lists
        // hold the same element objects, so republishing the unchanged list lets observers see the
        // new selection.
        allFilterValues.value
            ?.forEach {
                if (it.id == attributeFilterValue.id) {
                    it.selected = selected
                }
            }
        publishFilters(mutableFilters.value)
        updateSelectFiltersState()
        updateTitle()
        filterUpdated = true
        savedStateHandle["FILTER_UPDATED"] = true
    }

    /**
     * NEW with some values selected becomes APPLIED and reports a count, such as "Selected: 3".
     * APPLIED with none selected becomes DELETED. Any other state, such as DELETED set by
     * resetFilters, is left as it is. Selection is read from group.values, whose elements are the
     * objects that the toggles modify.
     */
    fun saveFilterGroup() {
        var group = attributeFilterGroup
        if (group.state == AttributeFilterGroup.State.APPLIED) {
            if (group.values.none { a -> a.selected }) {
                analyticsHelper.sendEvent("Filter", group.name,"Remove")
                group.state = AttributeFilterGroup.State.DELETED
            } else {
                analyticsHelper.sendEvent("Filter", group.name,"Selected: All")
                group.state = AttributeFilterGroup.State.APPLIED
            }
        } else if (group.state == AttributeFilterGroup.State.NEW) {
            if (group.values.none{a -> a.selected}) {
                group.state = AttributeFilterGroup.State.NEW
            } else {
                analyticsHelper.sendEvent("Filter",group.name,"Selected: ${group.values.count { a -> a.selected }}")
                group.state = AttributeFilterGroup.State.APPLIED
            }
        }

        // The group's values are replaced by a copy of allFilterValues, so a previously APPLIED
        // group keeps only the values that were shown. When the list is null, nothing is stored.
        allFilterValues.value?.let {
            group.values = ArrayList(it)
            filtersSource.updateFilterGroup(group)
        }
        group.attributeType = "A"

        // The event is posted sticky, so a subscriber that registers later still receives it.
        if (filterUpdated) {
            EventBus.getDefault().postSticky(FilterGroupUpdated())
        }
    }

    fun updateSelectFiltersState() {
        // A missing list counts as "none selected". The count is taken from the visible list, not
        // from all values.
        val noFiltersSelected =  allFilterValues.value?.none { a -> a.selected} ?: true
        val filterCount = mutableFilters.value?.count() ?: 0
        mutableShowSelectFilters.value = Pair(noFiltersSelected,filterCount)
    }

    fun updateTitle() {
        // postValue delivers the title later on the main thread, not synchronously.
        mutableFilterTitle.postValue(attributeFilterGroup.name)
    }

    /**
     * Clearing every selection and forcing DELETED means saveFilterGroup keeps that state. Because
     * filterUpdated is already true, the sticky update event is posted.
     */
    fun resetFilters() {
        filterUpdated = true
        savedStateHandle["FILTER_UPDATED"] = true
        allFilterValues.value?.forEach { a -> a.selected = false }
        attributeFilterGroup.state = AttributeFilterGroup.State.DELETED

        saveFilterGroup()
        mutableNavigateToRefineSearch.postValue(Event(true))
    }

    /**
     * An empty query restores the full list. Otherwise matching is a case-insensitive substring
     * test, so "ohm" matches "10 kOhm". Range visibility is then recomputed for the new visible
     * list.
     */
    fun searchQueryChanged(query: String) {
        if (query.isEmpty()) {
            filteredFilterValues.value = allFilterValues.value
            publishFilters(allFilterValues.value)
        } else {
            analyticsHelper.sendEvent("Search","Search Filters",query)

            filteredFilterValues.value = allFilterValues
                .value
                ?.filter { it.name.toLowerCase().contains(query.toLowerCase()) }
                ?.toMutableList()
            publishFilters(filteredFilterValues.value)
        }

        updateRangeVisibility()
        updateSelectFiltersState()
    }

    /**
     * Only the currently visible values change. Each change is mirrored to allFilterValues by id,
     * so values hidden by search or the range keep their selection.
     */
    fun selectFilters(selectAll: Boolean) {
        filterUpdated = true
        savedStateHandle["FILTER_UPDATED"] = true
        mutableFilters.value?.forEach {
            it.selected = selectAll
            allFilterValues.value?.find{a -> a.id == it.id}?.selected = selectAll
        }
        updateSelectFiltersState()
        publishFilters(filters.value)
        updateTitle()
    }

    fun setFilters(attributeFilterGroup: AttributeFilterGroup) {
        analyticsHelper.sendCustomDimenstions("Filter Options"
            , hashMapOf(
                Pair(3, "Search")
                ,Pair(7,attributeFilterGroup.name))
        )
        screenRecorder.setScreenName("Search - Filter Options")

        this.attributeFilterGroup = attributeFilterGroup

        // A NEW group offers search, the range slider and select-all over every value. An APPLIED
        // group shows only its selected values, offers reset, and leaves range and select state
        // untouched. Any other state keeps whatever lists were already held, including restored
        // saved state.
        when(attributeFilterGroup.state) {
            AttributeFilterGroup.State.NEW -> {
                mutableShowSearch.value = true
                allFilterValues.value =  attributeFilterGroup.values.toMutableList()
                filteredFilterValues.value = attributeFilterGroup.values.toMutableList()
                publishFilters(allFilterValues.value)
                updateRangeVisibility()
                updateSelectFiltersState()
                mutableShowResetFilters.value = false
            }
            AttributeFilterGroup.State.APPLIED -> {
                mutableShowSearch.value = false
                allFilterValues.value =  attributeFilterGroup.values.filter { a -> a.selected }.toMutableList()
                filteredFilterValues.value =  attributeFilterGroup.values.filter { a -> a.selected }.toMutableList()
                mutableShowResetFilters.value = true
            }
            else -> {}
        }

        // This runs for every state, so the visible list always matches allFilterValues after
        // loading.
        publishFilters(allFilterValues.value)
        updateTitle()
        mutableFilterSearchHint.value = attributeFilterGroup.name.toLowerCase()
    }

    /**
     * The group is saved, but unlike backClicked no navigation event is posted.
     */
    fun systemBackClicked() {
        saveFilterGroup()
    }

    interface Factory : SavedStateVDCFactory<FilterValueViewModel>

    companion object

}
