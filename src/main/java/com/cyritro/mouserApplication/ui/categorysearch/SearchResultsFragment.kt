/*
 * Shows the parts found for one search category, together with the recent searches and the chosen
 * attribute filters. On view creation, init injects dependencies and subscribes to the
 * SearchResultsViewModel's LiveData and one-shot events. It then passes the category from the
 * arguments to the view model and wires up the list, pull to refresh, the attribute view and the
 * recent search view. User actions go to the view model, and the state it emits decides which of
 * progress bar, load-more footer, part list, recent searches or placeholder is visible. The page
 * index observed from the view model is cached so that loading the first page and loading a later
 * page look different.
 */
package com.cyritro.mouserApplication.ui.categorysearch

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.cyritro.mouserApplication.MouserApplication
import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.data.model.Attribute
import com.cyritro.mouserApplication.data.model.Part
import com.cyritro.mouserApplication.data.model.RecentSearch
import com.cyritro.mouserApplication.data.model.Scope
import com.cyritro.mouserApplication.data.model.SearchCategory
import com.cyritro.mouserApplication.extensions.gone
import com.cyritro.mouserApplication.extensions.hideKeyboard
import com.cyritro.mouserApplication.extensions.setOnLoadMoreListener
import com.cyritro.mouserApplication.extensions.visible
import com.cyritro.mouserApplication.ui.attribute.AttributeView
import com.cyritro.mouserApplication.ui.common.EndlessRecyclerOnScrollListener
import com.cyritro.mouserApplication.ui.common.VerticalItemDecoration
import com.cyritro.mouserApplication.ui.data.ResourceState
import com.cyritro.mouserApplication.ui.main.MainActivity
import com.cyritro.mouserApplication.ui.parttab.PartAdapter
import com.cyritro.mouserApplication.ui.parttab.PartTabFragment
import com.cyritro.mouserApplication.ui.refinesearch.RefineSearchFragment
import com.cyritro.mouserApplication.ui.search.SearchFragment
import com.cyritro.mouserApplication.util.EventObserver
import com.cyritro.mouserApplication.util.ViewModelFactory

import kotlinx.android.synthetic.main.fragment_search_results.*

import java.text.DecimalFormat

import javax.inject.Inject

class SearchResultsFragment :  SearchFragment(), RefineSearchFragment.RefineFragmentDialogListener, AttributeView.AttributeViewListener {

    /**
     * Set by the inject call at the top of init, which runs before the view model below is first
     * touched.
     */
    @Inject lateinit var viewModelFactory: ViewModelFactory.Factory

    /**
     * Lazy: created on first access with the injected factory, so touching it before injection
     * would throw because the lateinit factory is unset.
     */
    private val searchResultsViewModel: SearchResultsViewModel by viewModels { viewModelFactory.create(this, null) }

    /**
     * Mirror of the view model's index; 0 means the first page is loading, which showLoading uses
     * to choose between the full-screen spinner and the footer.
     */
    private var index = 0

    private lateinit var partAdapter: PartAdapter

    /**
     * Assigned in setupPartRecyclerView and used by the resetSearchPosition observer. LiveData
     * delivers to observers only once the view lifecycle is started, after init has finished, so
     * it is set by then.
     */
    private lateinit var loadMoreListener: EndlessRecyclerOnScrollListener

    /**
     * Tells the SearchFragment base class that this is the results screen.
     */
    override val searchScreenType: SearchScreenType
        get() = SearchScreenType.RESULTS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This screen adds no items to the options menu.
        setHasOptionsMenu(false)
    }

    /**
     * Answers false to the base class's logo query for this screen.
     */
    override fun showMouserLogo(): Boolean {
        return false
    }

    /**
     * Layout holding every synthetic view referenced in this class.
     */
    override val layoutResId: Int get() {
        return R.layout.fragment_search_results
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Injection must come first. Observers are registered on viewLifecycleOwner so they are
     * dropped with the view and re-added when the view is recreated.
     */
    fun init() {
        (requireActivity().application as MouserApplication).component.inject(this)

        // Observers
        searchResultsViewModel.attributes.observe(viewLifecycleOwner, Observer { attributes ->
            showAttributes(attributes)
        })

        // An empty list switches to the start-search placeholder instead of the recent searches.
        searchResultsViewModel.recentSearches.observe(viewLifecycleOwner, Observer { recentSearches ->
            showRecentSearches(recentSearches)
        })

        // Fires once per event, so the reset dialog is not shown again when the view is recreated.
        searchResultsViewModel.clearAttributesMessage.observe(viewLifecycleOwner, EventObserver {
            showResetAttributesDialog()
        })

        searchResultsViewModel.parts.observe(viewLifecycleOwner, Observer { data ->
            handlePartsState(data.status, data.data)
        })

        // Only cached here; read later when a LOADING state arrives.
        searchResultsViewModel.index.observe(viewLifecycleOwner, Observer { index ->
            this.index = index
        })

        // Jumps back to the first row when a new search replaces the list.
        searchResultsViewModel.resetSearchPosition.observe(viewLifecycleOwner, EventObserver {
            searchResultsRecyclerView.scrollToPosition(0)
            // A new first page: paging starts again from its count.
            loadMoreListener.reset(0, true)
        })

        searchResultsViewModel.navigateToPart.observe(viewLifecycleOwner, EventObserver { partNumber ->
            navigateToPartPage(partNumber)
        })

        searchResultsViewModel.navigateToFilters.observe(viewLifecycleOwner, EventObserver { filters ->
            showRefineSearchDialog(filters)
        })

        // The category must reach the view model before the views that trigger loading are set up.
        checkBundle()
        bindAttributeView()
        setActionBarTitle()
        setupRefreshLayout()
        setupPartRecyclerView()
        setupRecentSearchView()
    }

    private fun showAttributes(attributes: List<Attribute>) {
        searchResultsAttributeView.setAttributes(attributes)
    }

    /**
     * With an empty list the part list is hidden and the start-search placeholder is shown.
     * Otherwise the recent searches replace both the part list and the placeholder.
     */
    private fun showRecentSearches(recentSearches: List<RecentSearch>) {
        if (recentSearches.isEmpty()) {
            searchResultsRecentSearchView.gone()
            showStartSearch()
            return
        }

        searchResultsRecentSearchView.showRecentSearches(recentSearches, false)
        searchResultsRecentSearchView.visible()
        searchResultsPartLayout.gone()
        searchResultsPlaceholder.gone()
    }

    /**
     * The Triple carries the parts in first and the total match count in third. Any status other
     * than the three listed leaves the screen unchanged.
     */
    private fun handlePartsState(status: ResourceState, data: Triple<List<Part>, Int, Int>?) {
        when (status) {
            ResourceState.LOADING -> showLoading()
            ResourceState.SUCCESS -> showParts(data)
            ResourceState.ERROR -> showNoResults()
            else -> {}
        }
    }

    private fun setActionBarTitle() {
        (activity as MainActivity).supportActionBar?.title = getString(R.string.category_search_title)
    }

    private fun bindAttributeView() {
        searchResultsAttributeView.setAttributeViewListener(this)
    }

    /**
     * Yields null when there are no arguments or the key is missing; the view model gets that null
     * as-is.
     */
    fun checkBundle() {
        val searchCategory: SearchCategory? = arguments?.getParcelable("BUNDLE_SEARCH_CATEGORY")
        searchResultsViewModel.setSearchCategory(searchCategory)
    }

    /**
     * Resets the inherited search state before leaving. The back stack entry lets the back button
     * return to these results.
     */
    fun navigateToPartPage(partNumber: String) {
        resetSearch()
        requireActivity().supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container, PartTabFragment.newInstance(null, "", partNumber, isFromSearch = true))
                .addToBackStack(null)
                .commit()
    }

    private fun setupPartRecyclerView() {
        // Taps are forwarded to the view model, which decides what happens, for example emitting
        // navigateToPart.
        partAdapter = PartAdapter(requireContext()) { part -> searchResultsViewModel.partClicked(part) }
        val layoutManager = LinearLayoutManager(requireContext())
        searchResultsRecyclerView.apply {
            adapter = partAdapter
            this.layoutManager = layoutManager
            addItemDecoration(VerticalItemDecoration(context))
            // Scrolling near the end asks for the next page; the returned listener is kept so a
            // new search can restart its paging count.
            loadMoreListener = setOnLoadMoreListener(layoutManager) { searchResultsViewModel.loadMoreParts() }
        }
    }

    /**
     * Removing attributes is decided by the view model, which may first ask for confirmation
     * through clearAttributesMessage.
     */
    override fun clearAttributes() {
        searchResultsViewModel.clearAttributes()
    }

    override fun attributeRemoved(attribute: Attribute) {
        searchResultsViewModel.removeAttribute(attribute)
    }

    /**
     * Called when the refine dialog goes away, so the view model can apply or drop the filters.
     */
    override fun onRefineFragmentDismissed() {
        searchResultsViewModel.filterDismissed()
    }

    private fun setupRefreshLayout() {
        searchResultsRefreshLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.brand_blue))
        // A pull reloads the parts; the spinner is stopped again in showParts, showNoResults or
        // showStartSearch.
        searchResultsRefreshLayout.setOnRefreshListener {
            searchResultsViewModel.refreshParts()
        }
    }

    private fun setupRecentSearchView() {
        searchResultsRecentSearchView.setRecentSearchClickListener { recentSearch -> searchResultsViewModel.recentSearchClicked(recentSearch) }
        searchResultsRecentSearchView.setRecentSearchDeletedListener { recentSearchId -> searchResultsViewModel.recentSearchRemoved(recentSearchId) }
    }

    private fun showResetAttributesDialog() {
        // Not cancelable, so the user must pick a button and the view model always hears either
        // cancel or confirm.
        AlertDialog.Builder(requireContext(), R.style.MouserDialogStyle)
                .setTitle(R.string.reset_attributes_title)
                .setMessage(R.string.reset_attributes_description)
                .setCancelable(false)
                .setNegativeButton(R.string.reset_attributes_cancel_action) { dialog, _ ->
                    searchResultsViewModel.cancelClearAttributes()
                    dialog.dismiss()
                }
                .setPositiveButton(R.string.reset_attributes_yes_action) { dialog, _ ->
                    searchResultsViewModel.confirmClearAttributes()
                    dialog.dismiss()
                }
                .show()
    }

    /**
     * Re-enables pull to refresh so the user can retry after an error, and stops its spinner.
     */
    private fun showNoResults() {
        searchResultsProgressBar.gone()
        searchResultsPartLayout.gone()
        searchResultsLoadMore.gone()

        searchResultsRefreshLayout.isEnabled = true
        searchResultsRefreshLayout.isRefreshing = false

        val title = getString(R.string.search_noresults_title)
        val description = getString(R.string.search_noresults_description)
        showPlaceholder(title, description)
    }

    private fun showLoading() {
        hideKeyboard()

        // First page: the list is hidden behind the full spinner. Later pages: the existing rows
        // stay visible and only the footer indicator shows.
        if (index == 0) {
            searchResultsPlaceholder.gone()
            searchResultsPartLayout.gone()
            searchResultsProgressBar.visible()
        } else {
            searchResultsPlaceholder.gone()
            searchResultsLoadMore.visible()
        }
    }

    private fun showParts(data: Triple<List<Part>, Int, Int>?) {
        data?.let {
            searchResultsPlaceholder.gone()
            searchResultsProgressBar.gone()
            searchResultsLoadMore.gone()
            searchResultsRefreshLayout.isRefreshing = false

            searchResultsPartsCountTextView.visible()
            // A total of 1 picks the singular string. 12345 is formatted as "12,345" with English
            // grouping, since DecimalFormat follows the default locale.
            searchResultsPartsCountTextView.text = getString(if (it.third == 1) R.string.search_parts_result else R.string.search_parts_results, DecimalFormat("#,###,###").format(it.third))

            // The count line stays visible even when the page is empty, and the no-results
            // placeholder is added below it.
            if (it.first.isNotEmpty()) {
                partAdapter.setContent(it.first)
                searchResultsPartLayout.visible()
            } else {
                searchResultsPartLayout.gone()
                val title = getString(R.string.search_noresults_title)
                val description = getString(R.string.search_noresults_description)
                showPlaceholder(title, description)
            }
        }
    }

    /**
     * Shared by the no-results, empty-page and start-search states; each caller hides the other
     * views itself.
     */
    private fun showPlaceholder(title: String, description: String) {
        searchResultsPlaceholder.visible()
        textPlaceholderTitle.text = title
        textPlaceholderDescription.text = description
    }

    /**
     * Unlike showNoResults, this leaves the refresh layout's enabled flag as it is.
     */
    private fun showStartSearch() {
        searchResultsProgressBar.gone()
        searchResultsPartLayout.gone()
        searchResultsLoadMore.gone()

        searchResultsRefreshLayout.isRefreshing = false

        val title = getString(R.string.search_startsearch_title)
        val description = getString(R.string.search_startsearch_description)
        showPlaceholder(title, description)
    }

    private fun showRefineSearchDialog(data: Pair<ArrayList<Attribute>, Scope?>) {
        // The tag check stops repeated navigateToFilters events from stacking a second refine
        // dialog.
        if (requireActivity().supportFragmentManager.findFragmentByTag("refinesearch") == null) {
            val refineSearchDialog = RefineSearchFragment.newInstance(data.second, data.first)
            // Making this fragment the target gives the dialog a reference through which it can
            // reach the listener methods here.
            refineSearchDialog.setTargetFragment(this, 300)
            refineSearchDialog.show(requireActivity().supportFragmentManager, "refinesearch")
        }
    }

    companion object {
        /**
         * The key must match the one read in checkBundle; a null category is stored and later
         * passed on as null.
         */
        fun newInstance(searchCategory: SearchCategory?): SearchResultsFragment {
            val searchResultsFragment = SearchResultsFragment()
            val bundle =  Bundle()
            bundle.putParcelable("BUNDLE_SEARCH_CATEGORY", searchCategory)
            searchResultsFragment.arguments = bundle
            return searchResultsFragment
        }
    }

}
