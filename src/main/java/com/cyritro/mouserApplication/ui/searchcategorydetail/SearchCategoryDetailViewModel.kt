/*
 * Backs the category detail screen. setCategoryInformation scopes searches to the given category,
 * publishes it for display, and reports analytics and the screen name. searchCategoryChildSelected
 * logs the pick and publishes a navigation request. Both outputs are wrapped in Event so an
 * observer can treat each emission as one-off.
 */
package com.cyritro.mouserApplication.ui.searchcategorydetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.cyritro.mouserApplication.data.local.search.SearchManager
import com.cyritro.mouserApplication.data.model.SearchCategory
import com.cyritro.mouserApplication.system.ScreenRecorder
import com.cyritro.mouserApplication.util.Event
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper
import com.cyritro.mouserApplication.util.SavedStateVDCFactory

class SearchCategoryDetailViewModel(
    savedStateHandle: SavedStateHandle,
    private val screenRecorder: ScreenRecorder,
    private val searchManager: SearchManager,
    private val analyticsHelper: GoogleAnalyticsHelper
) : ViewModel() {

    /**
     * Written only by setCategoryInformation; the public LiveData view keeps callers from setting
     * values.
     */
    private val mutableCategoryInformation = MutableLiveData<Event<SearchCategory>>()
    val categoryInformation: LiveData<Event<SearchCategory>>
        get() = mutableCategoryInformation

    /**
     * Written only by searchCategoryChildSelected; the category chosen there becomes the
     * navigation target.
     */
    private val mutableNavigateToSearchResults = MutableLiveData<Event<SearchCategory>>()
    val navigateToSearchResults: LiveData<Event<SearchCategory>>
        get() = mutableNavigateToSearchResults

    fun searchCategoryChildSelected(searchCategory: SearchCategory) {
        analyticsHelper.sendEvent("Search Categories",
                "Second Level",
                searchCategory.name)


        mutableNavigateToSearchResults.value = Event(searchCategory)
    }

    fun setCategoryInformation(searchCategory: SearchCategory) {
        // The search scope is set before the category is published, so observers reacting to the
        // new category already see the new scope.
        searchManager.setSearchScope(searchCategory)
        mutableCategoryInformation.value = Event(searchCategory)
        // Custom dimension 3 holds the search type, 7 the search scope
        val dimensions = hashMapOf(
                3 to "Search",
                7 to searchCategory.name
        )
        analyticsHelper.sendCustomDimenstions("Search Sub Category",
                dimensions)

        screenRecorder.setScreenName("Search Sub Categories")
    }


    interface Factory : SavedStateVDCFactory<SearchCategoryDetailViewModel>
}
