/*
 * Abstract base for search screens that builds a shared search shell, places each subclass's own
 * layout inside it, and connects the shell's views to one SearchViewModel. When the view is
 * created, init injects dependencies, gets the view model from the activity's scope, tells it
 * which screen type is active, and observes its LiveData streams. Those streams drive the search
 * bar, the suggestion and recent-search overlay, and the sort view. User input from these views
 * goes back to the view model, whose events this fragment turns into fragment transactions to
 * results, the barcode scanner, or the refine dialog.
 */
package com.cyritro.mouserApplication.ui.search

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.cyritro.mouserApplication.MouserApplication
import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.data.model.Attribute
import com.cyritro.mouserApplication.data.model.AttributeGroup
import com.cyritro.mouserApplication.data.model.RecentSearch
import com.cyritro.mouserApplication.data.model.Scope
import com.cyritro.mouserApplication.data.model.SortOption
import com.cyritro.mouserApplication.extensions.gone
import com.cyritro.mouserApplication.extensions.hideKeyboard
import com.cyritro.mouserApplication.extensions.visible
import com.cyritro.mouserApplication.ui.categorysearch.SearchOverlayView
import com.cyritro.mouserApplication.ui.categorysearch.SearchQueryEditText
import com.cyritro.mouserApplication.ui.categorysearch.SearchResultsFragment
import com.cyritro.mouserApplication.ui.categorysearch.SearchScreenType
import com.cyritro.mouserApplication.ui.categorysearch.sort.SortView
import com.cyritro.mouserApplication.ui.data.ResourceState
import com.cyritro.mouserApplication.ui.main.MainActivity
import com.cyritro.mouserApplication.ui.refinesearch.RefineSearchFragment
import com.cyritro.mouserApplication.ui.scanner.ScannerFragment
import com.cyritro.mouserApplication.util.EventObserver
import com.cyritro.mouserApplication.util.ViewModelFactory
import javax.inject.Inject

/**
 * Implements SortView.SortListener so the sort view, once registered in bindSortListener, reports
 * option clicks and background clicks straight to the view model.
 */
abstract class SearchFragment : Fragment(), SortView.SortListener {

    /**
     * Set only in init, which runs from onViewCreated, so any use before the view exists, such as
     * a menu or sort callback, throws UninitializedPropertyAccessException.
     */
    private lateinit var searchViewModel: SearchViewModel

    /**
     * Filled by the component.inject call in init; create is given the host activity and null to
     * build the factory for SearchViewModel.
     */
    @Inject
    lateinit var searchViewModelFactory: ViewModelFactory.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        // Without this flag the fragment manager would not call onCreateOptionsMenu or
        // onOptionsItemSelected for this fragment.
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The shared shell is inflated without attaching, because the fragment manager attaches
        // the returned view itself.
        val search = inflater.inflate(R.layout.fragment_search, container, false)
        // The subclass layout is attached (true) to the shell's searchContainer, so subclass views
        // and shell views are found from the same root by requireView.
        inflater.inflate(layoutResId, search.findViewById(R.id.searchContainer), true)
        return search
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_search_categories, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * The item is not checked, so every selection from this fragment's menu goes to barcodeClicked
     * and is reported as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        searchViewModel.barcodeClicked()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onStart() {
        super.onStart()
        // Assumes the host is MainActivity, otherwise the cast throws; onStop hides the icon on
        // every stop, so it shows only while this fragment is started and showMouserLogo is true.
        if (showMouserLogo()) {
            (activity as MainActivity).showToolbarMouserIcon()
        }
    }

    override fun onStop() {
        super.onStop()
        (activity as MainActivity).hideToolbarMouserIcon()
    }

    private fun init() {
        (requireActivity().application as MouserApplication).component.inject(this)
        // Scoping to the activity keeps one SearchViewModel per activity, so its state outlives
        // this fragment's view and is shared with other fragments that request it the same way.
        searchViewModel =
            ViewModelProviders.of(requireActivity(), searchViewModelFactory.create(requireActivity(), null))
                .get(SearchViewModel::class.java)
        // Called before the observers attach, so the first values they receive already reflect
        // this subclass's screen type.
        searchViewModel.setSearchScreenType(searchScreenType)
        // All observers use viewLifecycleOwner, so they are dropped when the view is destroyed and
        // registered again the next time onViewCreated runs init.
        searchViewModel.searchScoped.observe(viewLifecycleOwner, Observer { scoped ->
            requireView().findViewById<SearchView>(R.id.searchLayout).setSearchScoped(scoped)
        })
        searchViewModel.recentSearchesOverlay.observe(viewLifecycleOwner, Observer(::showRecentSearches))
        // Resetting the query clears the text, closes the keyboard and takes focus off the search
        // bar in one step.
        searchViewModel.resetSearchQuery.observe(viewLifecycleOwner, EventObserver {
            requireView().findViewById<SearchQueryEditText>(R.id.searchQueryEditText).resetQuery()
            hideKeyboard()
            requireView().findViewById<SearchView>(R.id.searchLayout).removeFocus()
        })
        searchViewModel.searchOptionsVisible.observe(viewLifecycleOwner, Observer { visible ->
            requireView().findViewById<SearchView>(R.id.searchLayout).toggleFilteringAndSortingVisibility(visible)
        })
        searchViewModel.sortingEnabled.observe(viewLifecycleOwner, Observer { enabled ->
            requireView().findViewById<SearchView>(R.id.searchLayout).setSortingEnabled(enabled)
        })
        searchViewModel.filteringEnabled.observe(viewLifecycleOwner, Observer { enabled ->
            requireView().findViewById<SearchView>(R.id.searchLayout).setFilteringEnabled(enabled)
        })
        searchViewModel.searchSuggestions.observe(viewLifecycleOwner, Observer { resource ->
            onSuggestionsResult(resource.status, resource.data)
        })
        searchViewModel.showSortOptions.observe(viewLifecycleOwner, EventObserver { showSortOptions ->
            toggleSortOptions(showSortOptions)
        })
        searchViewModel.selectedSortOption.observe(viewLifecycleOwner, Observer { sortOption ->
            showSelectedSortOption(sortOption)
        })
        searchViewModel.navigateToResults.observe(viewLifecycleOwner, EventObserver {
            openSearchResults()
        })
        searchViewModel.navigateToBarcodeScanner.observe(viewLifecycleOwner, EventObserver {
            openBarcodeScanner()
        })
        searchViewModel.navigateToFilters.observe(viewLifecycleOwner, EventObserver { pair ->
            openRefineSearch(pair)
        })
        // Listeners are bound after the observers, and each bind call looks views up through
        // requireView, which is only valid while the view exists.
        bindSearchListeners()
        bindOverlayListeners()
        bindSortListener()
    }

    override fun onSortOptionClicked(sortOption: SortOption) {
        searchViewModel.sortOptionClicked(sortOption)
    }

    override fun onSortViewClicked() {
        searchViewModel.closeSortOptions()
    }

    /**
     * Maps the suggestion resource state onto the search bar's loading indicator and the overlay;
     * UPDATE changes nothing, so the indicator keeps its current state.
     */
    private fun onSuggestionsResult(status: ResourceState, data: Pair<List<AttributeGroup>, String>?) {
        when (status) {
            ResourceState.LOADING -> requireView().findViewById<SearchView>(R.id.searchLayout).toggleLoading(true)
            ResourceState.SUCCESS -> showSuggestions(data)
            ResourceState.ERROR -> showSuggestionsError()
            ResourceState.UPDATE -> { }
        }
    }

    private fun showSuggestionsError() {
        requireView().findViewById<SearchView>(R.id.searchLayout).toggleLoading(false)
    }

    /**
     * The pair holds the attribute groups first and a string second, which is passed before the
     * groups to showSuggestions; null data only stops loading, and an empty group list hides the
     * overlay.
     */
    private fun showSuggestions(data: Pair<List<AttributeGroup>, String>?) {
        requireView().findViewById<SearchView>(R.id.searchLayout).toggleLoading(false)
        data?.let {
            if (it.first.isNotEmpty()) {
                requireView().findViewById<SearchOverlayView>(R.id.searchOverlayView).visible()
                requireView().findViewById<SearchOverlayView>(R.id.searchOverlayView).showSuggestions(it.second, it.first)
            } else {
                requireView().findViewById<SearchOverlayView>(R.id.searchOverlayView).gone()
            }
        }
    }

    /**
     * An empty list hides the overlay, so a search with no history shows nothing instead of an
     * empty panel.
     */
    private fun showRecentSearches(data: List<RecentSearch>) {
        if (data.isNotEmpty()) {
            requireView().findViewById<SearchOverlayView>(R.id.searchOverlayView).showRecentSearches(data, true)
            requireView().findViewById<SearchOverlayView>(R.id.searchOverlayView).visible()
        } else {
            requireView().findViewById<SearchOverlayView>(R.id.searchOverlayView).gone()
        }
    }

    /**
     * Opening the sort list also removes focus from the search bar, so the query field is not
     * active while the sort options are on screen.
     */
    private fun toggleSortOptions(show: Boolean) {
        if (show) {
            requireView().findViewById<SortView>(R.id.searchSortView).showSortOptions()
            requireView().findViewById<SearchView>(R.id.searchLayout).removeFocus()
        } else {
            requireView().findViewById<SortView>(R.id.searchSortView).hideSortLayout()
        }
    }
 
    private fun showSelectedSortOption(selectedSortOption: SortOption?) {
        requireView().findViewById<SortView>(R.id.searchSortView).setSelectedSortOption(selectedSortOption)
    }

    private fun bindSearchListeners() {
        requireView().findViewById<ImageView>(R.id.searchQueryImageView).setOnClickListener {
            searchViewModel.searchClicked()
        }
        requireView().findViewById<ImageView>(R.id.searchFilterImageView).setOnClickListener {
            searchViewModel.filterClicked()
        }
        requireView().findViewById<ImageView>(R.id.searchSortImageView).setOnClickListener {
            searchViewModel.sortClicked()
        }
        requireView().findViewById<SearchQueryEditText>(R.id.searchQueryEditText).setOnFocusChangeListener { _, hasFocus ->
            searchViewModel.searchFocusChanged(hasFocus)
        }
        requireView().findViewById<SearchQueryEditText>(R.id.searchQueryEditText).setQueryChangedListener { query ->
            searchViewModel.searchQueryChanged(query)
        }
        // The back key clears focus from the focused query field instead of leaving the screen
        requireView().findViewById<SearchQueryEditText>(R.id.searchQueryEditText).setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                // Focus is checked at key-down, so a back press with the field unfocused falls
                // through to the normal back handling.
                if (requireView().findViewById<SearchQueryEditText>(R.id.searchQueryEditText).hasFocus() && keyCode == KeyEvent.KEYCODE_BACK) {
                    requireView().findViewById<SearchView>(R.id.searchLayout).removeFocus()
                    return@setOnKeyListener true
                }
            }
            // Key-up events and every other key are left unconsumed.
            false
        }
        // Any editor action is reported as handled, so the keyboard's own handling of other
        // actions is suppressed; only IME_ACTION_SEARCH starts a search.
        requireView().findViewById<SearchQueryEditText>(R.id.searchQueryEditText).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchViewModel.searchClicked()
            }
            true
        }
    }

    private fun bindOverlayListeners() {
        // Dismissing the overlay only drops search-bar focus; the view model is not told directly.
        requireView().findViewById<SearchOverlayView>(R.id.searchOverlayView).setOverlayDismissedListener {
            requireView().findViewById<SearchView>(R.id.searchLayout).removeFocus()
        }
        requireView().findViewById<SearchOverlayView>(R.id.searchOverlayView).setRecentSearchClickListener {
            searchViewModel.recentSearchClicked(it)
        }
        // The type-ahead callback's group type, group result and attribute group are passed on
        // unchanged to searchSuggestionClicked.
        requireView().findViewById<SearchOverlayView>(R.id.searchOverlayView).setTypeHeadClickListener { groupType, groupResult, attributeGroup ->
            searchViewModel.searchSuggestionClicked(groupType, groupResult, attributeGroup)
        }
        requireView().findViewById<SearchOverlayView>(R.id.searchOverlayView).setTypeHeadLoadMoreClickListener {
            searchViewModel.showMoreProductsClicked()
        }
    }

    private fun bindSortListener() {
        requireView().findViewById<SortView>(R.id.searchSortView).setSortListener(this)
    }

    private fun openBarcodeScanner() {
        // The query field is cleared before this fragment is replaced.
        resetSearchQuery()
        // The scanner replaces whatever is in fragment_container and is added to the back stack,
        // so back returns to this screen.
        requireActivity().supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_container, ScannerFragment())
            .addToBackStack(null)
            .commit()
    }

    private fun openRefineSearch(data: Pair<ArrayList<Attribute>, Scope?>) {
        // The tag lookup stops a second refine dialog from opening while one with the same tag is
        // already in the fragment manager.
        if (requireActivity().supportFragmentManager.findFragmentByTag("refinesearch") == null) {
            val refineSearchFragment = RefineSearchFragment.newInstance(data.second, data.first)
            // The target fragment with request code 300 lets the refine screen send its result
            // back to this fragment.
            refineSearchFragment.setTargetFragment(
                this@SearchFragment,
                300
            )
            refineSearchFragment.show(requireActivity().supportFragmentManager, "refinesearch")
        }
    }

    /**
     * Clears the query, then replaces the container with results under the tag "results"; the four
     * animations slide forward on open and run in reverse on back.
     */
    private fun openSearchResults() {
        resetSearchQuery()
        requireActivity().supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_in_left,
                R.anim.slide_out_right
            )
            .replace(R.id.fragment_container, SearchResultsFragment(), "results")
            .addToBackStack(null)
            .commit()
    }

    /**
     * Public entry that only forwards to the view model, so it needs init to have run.
     */
    fun resetSearch() {
        searchViewModel.resetSearch()
    }

    /**
     * Public, but requireView throws if it is called when the fragment has no view.
     */
    fun resetSearchQuery() {
        requireView().findViewById<SearchQueryEditText>(R.id.searchQueryEditText).resetQuery("")
    }

    /**
     * Subclasses supply the screen type passed to the view model in init, the layout placed into
     * searchContainer, and whether onStart shows the toolbar icon.
     */
    abstract val searchScreenType: SearchScreenType
    @get:LayoutRes
    abstract val layoutResId: Int
    abstract fun showMouserLogo(): Boolean

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
