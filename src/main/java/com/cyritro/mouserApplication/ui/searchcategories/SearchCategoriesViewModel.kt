/*
 * Loads the search category list as soon as the ViewModel is built and publishes it through
 * categories as a Resource that moves from LOADING to SUCCESS with the list, or to ERROR with no
 * data. The fetch runs on an IO thread and its result comes back on the main thread, and the
 * subscription sits in a CompositeDisposable that is cleared when the ViewModel is destroyed. A
 * selected category leads to an analytics event and an Event on navigateToCategory for the screen
 * to act on. viewLoaded is the view's hook for setting the search scope, the screen name and
 * analytics dimensions.
 */
package com.cyritro.mouserApplication.ui.searchcategories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.cyritro.mouserApplication.data.local.search.SearchManager
import com.cyritro.mouserApplication.data.model.SearchCategory
import com.cyritro.mouserApplication.data.repositories.DataManager
import com.cyritro.mouserApplication.system.ScreenRecorder
import com.cyritro.mouserApplication.ui.data.Resource
import com.cyritro.mouserApplication.ui.data.ResourceState
import com.cyritro.mouserApplication.util.Event
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper
import com.cyritro.mouserApplication.util.SavedStateVDCFactory

import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class SearchCategoriesViewModel @AssistedInject constructor(
    private val dataManager: DataManager,
    private val googleAnalyticsHelper: GoogleAnalyticsHelper,
    private val screenRecorder: ScreenRecorder,
    private val searchManager: SearchManager,
    @Assisted savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Holds every fetch subscription so that onCleared can dispose of them together.
     */
    private val disposable = CompositeDisposable()

    private val mutableCategories = MutableLiveData<Resource<List<SearchCategory>>>()
    val categories: LiveData<Resource<List<SearchCategory>>>
        get() = mutableCategories

    private val mutableNavigateToCategory = MutableLiveData<Event<SearchCategory>>()
    val navigateToCategory: LiveData<Event<SearchCategory>>
        get() = mutableNavigateToCategory

    /**
     * Loading starts in the constructor, so the first observer already sees LOADING or a finished
     * result.
     */
    init {
        loadSearchCategories()
    }

    @AssistedInject.Factory
    interface Factory : SavedStateVDCFactory<SearchCategoriesViewModel>

    /**
     * Can be called again to retry; each call adds one more subscription to the same composite and
     * does not cancel earlier ones.
     */
    fun loadSearchCategories() {
        /**
         * LiveData.value may only be set on the main thread, so this method must be called from
         * there.
         */
        mutableCategories.value = Resource(ResourceState.LOADING, null, null)

        disposable.add(
            dataManager.getSearchCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ categories ->
                    mutableCategories.value = Resource(ResourceState.SUCCESS, categories, null)
                }) {
                    // The throwable is dropped, so observers get the ERROR state with neither data
                    // nor a message.
                    mutableCategories.value = Resource(ResourceState.ERROR, null, null)
                }
        )
    }

    override fun onCleared() {
        // clear() disposes of the subscriptions but leaves the composite usable, and the size
        // check skips the call when nothing was ever added.
        if (disposable.size() > 0) {
            disposable.clear()
        }

        super.onCleared()
    }

    fun searchCategorySelected(searchCategory: SearchCategory) {
        // The event label is englishName, not the displayed name.
        googleAnalyticsHelper.sendEvent("Search Categories", "Top Level", searchCategory.englishName)
        mutableNavigateToCategory.value = Event(searchCategory)
    }

    fun viewLoaded() {
        searchManager.setGlobalScope()
        screenRecorder.setScreenName("Search Categories")
        // The keys 3 and 7 are numeric dimension slots passed through exactly as they stand.
        googleAnalyticsHelper.sendCustomDimenstions(
            "Search Categories",
            hashMapOf(
                3 to "Search",
                7 to "Home"
            )
        )
    }
}
