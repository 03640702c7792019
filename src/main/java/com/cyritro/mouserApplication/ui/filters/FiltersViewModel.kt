/*
 * Drives the refine-filters screen: applied groups live in FiltersSource, the full group list is
 * kept in filterGroups and mirrored into SavedStateHandle, and results reach the UI through
 * LiveData. convertAttributesToAppliedFilterGroups seeds the applied groups and starts a fetch.
 * subscribeFilters turns the applied selections back into attributes, asks DataManager for
 * filters, and FiltersSubscriber then saves all filters, rebuilds the sections and updates the
 * product count. checkFilterUpdates picks up a sticky FilterGroupUpdated event and refetches.
 * Leaving the screen writes the attributes to SearchManager and emits a navigation event.
 */
package com.cyritro.mouserApplication.ui.filters

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.data.local.search.SearchManager
import com.cyritro.mouserApplication.data.local.search.filters.FiltersSource
import com.cyritro.mouserApplication.data.model.Attribute
import com.cyritro.mouserApplication.data.model.AttributeFilterGroup
import com.cyritro.mouserApplication.data.model.AttributeFilterValue
import com.cyritro.mouserApplication.data.model.AttributeGroup
import com.cyritro.mouserApplication.data.model.FilterGroupUpdated
import com.cyritro.mouserApplication.data.model.FilterResponse
import com.cyritro.mouserApplication.data.model.GroupResult
import com.cyritro.mouserApplication.data.model.Scope
import com.cyritro.mouserApplication.data.repositories.DataManager
import com.cyritro.mouserApplication.system.ResourceProvider
import com.cyritro.mouserApplication.system.ScreenRecorder
import com.cyritro.mouserApplication.ui.data.Resource
import com.cyritro.mouserApplication.ui.data.ResourceState
import com.cyritro.mouserApplication.util.Event
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper
import com.cyritro.mouserApplication.util.SavedStateVDCFactory

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import io.realm.RealmList

import org.greenrobot.eventbus.EventBus

class FiltersViewModel(private val dataManager: DataManager,
                       private val filtersSource: FiltersSource,
                       private val analytics: GoogleAnalyticsHelper,
                       private val resourceProvider: ResourceProvider,
                       private val screenRecorder: ScreenRecorder,
                       private val searchManager: SearchManager,
                       private val savedState: SavedStateHandle) : ViewModel() {

    /**
     * Set only by checkFilterUpdates; it switches the analytics action from "View Products" to
     * "Apply".
     */
    private var filtersChanged = false

    /**
     * Passed to getSearchFilters; stays null until convertAttributesToAppliedFilterGroups sets it.
     */
    private var scope: Scope? = null

    private val updatedFilters = MutableLiveData<Resource<List<FilterGroupSection>>>()
    fun getUpdatedFilters(): LiveData<Resource<List<FilterGroupSection>>> = updatedFilters

    /**
     * Backed by saved state under "PRODUCT_COUNT", starting at 0, so the count survives process
     * recreation.
     */
    private val productCount = savedState.getLiveData("PRODUCT_COUNT", 0)
    fun getProductCount(): LiveData<Int> = productCount

    private val navigateToFilterValues = MutableLiveData<Event<AttributeFilterGroup>>()
    fun getNavigateToFilterValues(): LiveData<Event<AttributeFilterGroup>> = navigateToFilterValues

    private val navigateToSearch = MutableLiveData<Event<Unit>>()
    fun getNavigateToSearch(): LiveData<Event<Unit>> = navigateToSearch

    private val appliedFiltersWarning = MutableLiveData<Event<Unit>>()
    fun getAppliedFiltersWarning(): LiveData<Event<Unit>> = appliedFiltersWarning

    /**
     * Restored from saved state when present, so after recreation it is non-empty and
     * convertAttributesToAppliedFilterGroups skips rebuilding.
     */
    private val filterGroups: MutableList<AttributeFilterGroup> = savedState.get("FILTER_GROUPS") ?: ArrayList()

    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Value ids of the stock options group built in postFilterSections; that group is offered only
     * while none of them is selected.
     */
    private val inStockId = 4292906361L
    private val normallyStockedId = 1323043L
    private val rohsId = 1008006L

    init {
        // On restore, saved groups with state APPLIED are placed first, followed by the source's
        // current applied filters, and the combined list is written back.
        if (savedState.contains("FILTER_GROUPS")) {
            val filters = filterGroups.filter {
                it.state == AttributeFilterGroup.State.APPLIED
            }.toMutableList()
            filters.addAll(filtersSource.getAppliedFilters())
            filtersSource.saveAppliedFilters(filters)
        }
    }

    fun checkFilterUpdates() {
        val filterUpdated = EventBus.getDefault().getStickyEvent(FilterGroupUpdated::class.java)
        if (filterUpdated != null) {
            // Removing the sticky event means later calls do nothing until a new one is posted.
            EventBus.getDefault().removeStickyEvent(FilterGroupUpdated::class.java)
            // Shows the current applied state at once, then refetches with the UPDATE state.
            postFilterSections()
            refreshFilters()
            filtersChanged = true
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    fun closeRefineSearch() {
        dismissRefineSearch()
    }

    fun convertAttributesToAppliedFilterGroups(appliedAttributes: List<Attribute>, selectedScope: Scope?) {
        scope = selectedScope
        analytics.sendCustomDimenstions("Filters", hashMapOf(3 to "Search"))
        screenRecorder.setScreenName("Search - Filter")
        //Only build a fresh list of applied filter groups when none are saved yet.
        if (filterGroups.isEmpty()) {
            val groups = mutableListOf<AttributeFilterGroup>()
            // Attributes are merged by group name: two attributes from group "G" yield one group
            // "G" holding two selected values.
            appliedAttributes.forEach {
                val id = it.id
                val name = it.name
                val groupName = it.fromAttributeGroup.name
                //Query-type attributes get the value id 0.
                val valueId = if (it.type == "Q") "0" else id
                // The attribute id must be numeric text, otherwise toLong throws.
                val value = AttributeFilterValue(valueId.toLong(), name, true)
                // The group's visibility comes from its first attribute. "Q" groups are hidden
                // from the applied section but still feed buildSearchAttributes.
                groups.firstOrNull { group ->
                    group.name == groupName
                }?.let { existingGroup ->
                    existingGroup.values.add(value)
                } ?: groups.add(AttributeFilterGroup(groupName,
                        arrayListOf(value),
                        if (it.type == "Q") false else it.visible,
                        it.type,
                        AttributeFilterGroup.State.APPLIED))
            }
            // The source is written before fetching because subscribeFilters builds its attributes
            // from the source's applied filters.
            saveFilterGroups(groups)
            filtersSource.saveAppliedFilters(groups)
            fetchAvailableFilters()
        } else {
            // Saved groups already exist, so the sections are reposted without a request.
            postFilterSections()
        }

    }

    /**
     * Exits this screen, reporting the dismissal and updating the search attributes.
     */
    fun dismissRefineSearch() {
        val action = if (filtersChanged) "Apply" else "View Products"
        val shownProductCount = productCount.value ?: 0
        analytics.sendEvent("Filter", "Dismiss", action, shownProductCount)
        // The attributes come from the source's applied filters, not from filterGroups.
        searchManager.updateSearchAttributes(buildSearchAttributes())
        navigateToSearch.postValue(Event(Unit))
    }

    /**
     * Posts two sections: first the visible applied groups, then the stock options group (when
     * eligible) followed by the NEW groups from filterGroups.
     */
    fun postFilterSections() {
        val filterGroupSections = mutableListOf<FilterGroupSection>()

        val appliedFilters = filtersSource.getAppliedFilters()
        val appliedGroupsSection = FilterGroupSection(appliedFilters.filter {
            it.visible
        }.toMutableList())

        filterGroupSections.add(appliedGroupsSection)

        // Selected ids are gathered from every applied group, hidden ones included.
        val appliedValues = mutableListOf<Long>()
        appliedFilters.forEach {
            it.values.forEach { value ->
                if (value.selected) appliedValues.add(value.id)
            }
        }

        val stockOptionsGroup = mutableListOf<AttributeFilterGroup>()
        // If any one of the three ids is selected, the whole stock options group is left out,
        // including its other two options.
        if (!appliedValues.contains(inStockId) && !appliedValues.contains(normallyStockedId) && !appliedValues.contains(rohsId)) {
            val inStockValue = AttributeFilterValue(inStockId, resourceProvider.getLocalizedString(R.string.filters_in_stock_title), false)
            val normallyStockedValue = AttributeFilterValue(normallyStockedId, resourceProvider.getLocalizedString(R.string.filters_normally_stocked_title), false)
            val rohsValue = AttributeFilterValue(rohsId, resourceProvider.getLocalizedString(R.string.filters_rohs_title), false)
            stockOptionsGroup.add(AttributeFilterGroup(resourceProvider.getLocalizedString(R.string.filters_stock_options_title), arrayListOf(inStockValue, normallyStockedValue, rohsValue), true, "A", AttributeFilterGroup.State.NEW))
        }

        // NEW groups are those not yet applied, taken from the last saved filterGroups.
        stockOptionsGroup.addAll(filterGroups.filter { it.state == AttributeFilterGroup.State.NEW })

        filterGroupSections.add(FilterGroupSection(stockOptionsGroup))

        updatedFilters.postValue(Resource(ResourceState.SUCCESS, filterGroupSections, null))
    }

    fun fetchAvailableFilters() {
        // LOADING marks the first fetch, while refreshFilters posts UPDATE, so the UI can tell the
        // two apart.
        updatedFilters.postValue(Resource(ResourceState.LOADING, null, null))
        subscribeFilters(FiltersSubscriber())
    }

    fun filterGroupSelected(attributeFilterGroup: AttributeFilterGroup) {
        analytics.sendEvent("Filter", attributeFilterGroup.name, if (attributeFilterGroup.state == AttributeFilterGroup.State.NEW) "Unfiltered" else "Filtered")
        navigateToFilterValues.postValue(Event(attributeFilterGroup))
    }

    /**
     * Each selected value of a non-NEW applied group becomes one Attribute wrapping a
     * single-result AttributeGroup. For example, group "G" with value 5 selected and value 6
     * unselected yields one Attribute with id "5".
     */
    fun buildSearchAttributes(): ArrayList<Attribute> {
        val attributes = ArrayList<Attribute>()
        val appliedFilters = filtersSource.getAppliedFilters().filter {
            it.state != AttributeFilterGroup.State.NEW
        }

        appliedFilters.forEach { group ->
            group.values.filter { value ->
                value.selected
            }.forEach { value ->
                val groupName = group.name
                val id = value.id
                val name = value.name
                val attributeType = group.attributeType
                val result = GroupResult(name, name, id.toString(), name)
                val realmGroup = AttributeGroup(groupName, groupName, attributeType, RealmList(result))
                // "Q" attributes are always marked visible here, undoing the hidden flag set when
                // the groups were built.
                attributes.add(Attribute(id.toString(), name, attributeType, if (attributeType == "Q") true else group.visible, realmGroup, result))
            }
        }

        return attributes
    }

    fun updateProductCount(newCount: Int) {
        productCount.postValue(newCount)
        // Also written to saved state so the restored LiveData starts from the latest count.
        savedState["PRODUCT_COUNT"] = newCount
    }

    fun showRefinedProducts() {
        // Same steps as dismissRefineSearch; only the analytics label differs.
        val action = if (filtersChanged) "Apply" else "View Products"
        val shownProductCount = productCount.value ?: 0
        analytics.sendEvent("Filter", "Apply Filter", action, shownProductCount)
        searchManager.updateSearchAttributes(buildSearchAttributes())
        navigateToSearch.postValue(Event(Unit))
    }

    fun refreshFilters() {
        updatedFilters.postValue(Resource(ResourceState.UPDATE, null, null))
        subscribeFilters(FiltersSubscriber())
    }

    /**
     * Inner so it can call the view model's save, post and count methods.
     */
    inner class FiltersSubscriber : DisposableSingleObserver<FilterResponse>() {
        override fun onSuccess(filterResponse: FilterResponse) {
            //Save the most up to date list of filters.
            saveFilterGroups(filtersSource.getAllFilters())
            // Runs after the save so the NEW groups in the second section come from the fresh
            // list.
            postFilterSections()
            updateProductCount(filterResponse.totalCount)
        }

        override fun onError(e: Throwable) {
            // The message may be null; the UI only receives the ERROR state.
            updatedFilters.postValue(Resource(ResourceState.ERROR, null, e.message))
        }
    }

    fun subscribeFilters(subscriber: DisposableSingleObserver<FilterResponse>) {
        // Clearing disposes any request in flight, so only the latest subscriber receives a
        // result; unlike dispose, clear leaves the composite usable.
        disposables.clear()

        val attributes = buildSearchAttributes()

        // The request runs on the io scheduler and results arrive on the main thread.
        val search = dataManager.getSearchFilters(attributes, scope)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        disposables.add(
                search.subscribeWith(subscriber)
        )
    }

    /**
     * filterGroups is a val, so its contents are replaced in place, and that same list is stored
     * under "FILTER_GROUPS".
     */
    fun saveFilterGroups(filterGroups: List<AttributeFilterGroup>) {
        this.filterGroups.clear()
        this.filterGroups.addAll(filterGroups)
        savedState["FILTER_GROUPS"] = this.filterGroups
    }

    /**
     * Factory through which the view model is created with its SavedStateHandle.
     */
    interface Factory : SavedStateVDCFactory<FiltersViewModel>
}
