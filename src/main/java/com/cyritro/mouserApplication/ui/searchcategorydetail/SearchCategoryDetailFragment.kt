/*
 * Shows one search category's subcategories and opens search results for the child the user picks.
 * On view creation it injects dependencies, observes two view model events, sets up the list, and
 * then gives the category from its arguments to the view model. Each categoryInformation event
 * builds a new adapter, and a child tap goes back to the view model. Each navigateToSearchResults
 * event swaps in SearchResultsFragment and adds it to the back stack.
 */
package com.cyritro.mouserApplication.ui.searchcategorydetail

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.cyritro.mouserApplication.MouserApplication
import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.data.model.SearchCategory
import com.cyritro.mouserApplication.ui.categorysearch.SearchResultsFragment
import com.cyritro.mouserApplication.ui.categorysearch.SearchScreenType
import com.cyritro.mouserApplication.ui.search.SearchFragment
import com.cyritro.mouserApplication.util.EventObserver
import com.cyritro.mouserApplication.util.ViewModelFactory

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_search_category_detail.*

class SearchCategoryDetailFragment : SearchFragment() {

    // Filled in init(), which must run before the first read of the lazy view model below, because
    // its factory lambda uses this field.
    @Inject lateinit var viewModelFactory: ViewModelFactory.Factory
    private val searchCategoryDetailViewModel: SearchCategoryDetailViewModel by viewModels {
        viewModelFactory.create(this, null)
    }

    companion object {
        fun newInstance(searchCategory: SearchCategory): SearchCategoryDetailFragment {
            val frag = SearchCategoryDetailFragment()
            val args = Bundle()
            // The key must match the one read in checkBundle.
            args.putParcelable("BUNDLE_SEARCH_CATEGORY", searchCategory)
            frag.arguments = args
            return frag
        }
    }

    override val layoutResId get() = R.layout.fragment_search_category_detail

    override fun showMouserLogo() = true

    override val searchScreenType get() = SearchScreenType.SCOPED

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // init needs the view to exist, because it uses synthetic view references.
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    // Injection comes first because the observe call on the next line creates the view model. The
    // observers are registered before checkBundle hands over the category.
    fun init() {
        (requireActivity().application as MouserApplication).component.inject(this)
        // Bound to viewLifecycleOwner, so the observers go away with the view and init adds them
        // again each time the view is created.
        searchCategoryDetailViewModel.categoryInformation.observe(viewLifecycleOwner,
            EventObserver {
                bindCategoryDetailAdapter(it)
            }
        )

        searchCategoryDetailViewModel.navigateToSearchResults.observe(viewLifecycleOwner,
            EventObserver {
                showSearchResults(it)
            }
        )

        setupRecyclerView()

        checkBundle()
    }

    fun checkBundle() {
        // With no arguments or no such key nothing is set, and the list keeps no adapter.
        arguments?.getParcelable<SearchCategory>("BUNDLE_SEARCH_CATEGORY")?.let {
            searchCategoryDetailViewModel.setCategoryInformation(it)
        }
    }

    private fun setupRecyclerView() {
        recyclerSearchCategoryDetail.layoutManager = LinearLayoutManager(recyclerSearchCategoryDetail.context)
    }

    private fun bindCategoryDetailAdapter(searchCategory: SearchCategory) {
        // Each category event replaces the whole adapter.
        recyclerSearchCategoryDetail.adapter = SearchCategoryDetailAdapter(searchCategory) {childCategory ->
            searchCategoryDetailViewModel.searchCategoryChildSelected(childCategory)
        }
    }

    private fun showSearchResults(searchCategory: SearchCategory?) {
        // The four animations are enter, exit, pop enter and pop exit, so pressing back slides
        // this screen back in from the left.
        requireActivity().supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                R.anim.slide_in_left, R.anim.slide_out_right)
            .replace(R.id.fragment_container, SearchResultsFragment.newInstance(searchCategory), "results")
            .addToBackStack(null)
            .commit()

        // Called right after commit(), which only schedules the transaction.
        resetSearchQuery()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
