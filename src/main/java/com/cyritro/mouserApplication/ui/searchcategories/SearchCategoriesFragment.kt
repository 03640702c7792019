/*
 * Shows the global search screen as a grid of categories and follows the view model's loading
 * state. After the view is created, init injects dependencies, tells the view model the view has
 * loaded, and observes two things. Category updates switch the screen between progress, grid and
 * error placeholder. One-shot navigation events open the detail screen. A tapped cell goes to
 * searchCategorySelected, and the resulting event replaces this fragment with the detail fragment
 * on the back stack. The placeholder's button calls loadSearchCategories to retry.
 */
package com.cyritro.mouserApplication.ui.searchcategories

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager

import com.cyritro.mouserApplication.MouserApplication
import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.data.model.SearchCategory
import com.cyritro.mouserApplication.extensions.gone
import com.cyritro.mouserApplication.extensions.visible
import com.cyritro.mouserApplication.ui.categorysearch.SearchScreenType
import com.cyritro.mouserApplication.ui.common.DeviceDimensionsHelper
import com.cyritro.mouserApplication.ui.common.GridSpacingItemDecoration
import com.cyritro.mouserApplication.ui.data.ResourceState
import com.cyritro.mouserApplication.ui.search.SearchFragment
import com.cyritro.mouserApplication.ui.searchcategorydetail.SearchCategoryDetailFragment
import com.cyritro.mouserApplication.util.EventObserver
import com.cyritro.mouserApplication.util.ViewModelFactory

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_search_categories.*

class SearchCategoriesFragment: SearchFragment() {

    override val layoutResId get() = R.layout.fragment_search_categories

    override val searchScreenType: SearchScreenType get() = SearchScreenType.GLOBAL

    override fun showMouserLogo(): Boolean = true

    @Inject
    lateinit var viewModelFactory: ViewModelFactory.Factory

    // The view model is created lazily on first access, and its factory is an injected lateinit.
    // Injection must therefore run before anything touches this property.
    private val searchCategoriesViewModel: SearchCategoriesViewModel by viewModels { viewModelFactory.create(this, null) }

    private lateinit var searchCategoriesAdapter : SearchCategoriesAdapter

    // LiveData delivers only once the view lifecycle is started, which happens after this method
    // returns. So the lateinit adapter from setupRecyclerView exists before showCategories can use
    // it.
    fun init() {
        (requireActivity().application as MouserApplication).component.inject(this)
        // This runs on every view creation, including when the user returns here from the back
        // stack.
        searchCategoriesViewModel.viewLoaded()
        with(searchCategoriesViewModel){

            categories.observe(viewLifecycleOwner, Observer { handleCategoriesStatus(it.status, it.data) })
            navigateToCategory.observe(viewLifecycleOwner, EventObserver { category ->
                navigateToCategoryDetail(category)
            })
        }
        setupPlaceholder()
        setupRecyclerView()
    }

    private fun handleCategoriesStatus(status: ResourceState, data: List<SearchCategory>?) {
        when(status) {
            ResourceState.LOADING -> showLoading()
            ResourceState.SUCCESS -> showCategories(data)
            ResourceState.ERROR -> showError()
            // UPDATE leaves every view as it is.
            ResourceState.UPDATE -> Unit
        }
    }

    private fun showError() {
        progressSearchCategories.gone()
        recyclerSearchCategories.gone()
        layoutPlaceholderSearchCategories.visible()
    }

    private fun showLoading() {
        layoutPlaceholderSearchCategories.gone()
        progressSearchCategories.visible()
        recyclerSearchCategories.gone()
    }

    private fun showCategories(data: List<SearchCategory>?) {
        layoutPlaceholderSearchCategories.gone()
        // If SUCCESS arrives with null data, placeholder and progress are hidden but the grid
        // keeps whatever visibility it had before.
        data?.let {
            searchCategoriesAdapter.setContent(it)
            recyclerSearchCategories.visible()
        }

        progressSearchCategories.gone()
    }

    private fun navigateToCategoryDetail(category: SearchCategory) {
        // The transaction goes on the back stack, so Back returns to this screen. The last two
        // animations play on that pop.
        requireActivity().supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
            .replace(R.id.fragment_container, SearchCategoryDetailFragment.newInstance(category), "CategorySearch")
            .addToBackStack(null)
            .commit()
        // This runs after the commit is queued. The inherited search query is reset whenever the
        // user leaves for a category.
        resetSearchQuery()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun setupPlaceholder(){
        textPlaceholderTitle.text = getString(R.string.search_categories_error_title)
        textPlaceholderDescription.text = getString(R.string.search_categories_error_description)
        buttonSearchCategories.setOnClickListener { searchCategoriesViewModel.loadSearchCategories() }
    }

    private fun setupRecyclerView(){
        searchCategoriesAdapter = SearchCategoriesAdapter { searchCategoriesViewModel.searchCategorySelected(it) }
        // The column count comes from resources, so it can differ by configuration. The same value
        // sizes both the layout manager and the spacing decoration.
        val spanCount: Int = requireContext().resources.getInteger(R.integer.searchCategoryColumnCount)
        with(recyclerSearchCategories) {
            layoutManager = GridLayoutManager(requireContext(), spanCount)
            // GRID_SPACING is in dp and is converted to pixels for the current density; for
            // example, a density of 2.0 gives 20 px.
            val spacing = DeviceDimensionsHelper.convertDpToPixel(GRID_SPACING, activity).toInt()
            val includeEdge = true
            addItemDecoration(GridSpacingItemDecoration(spanCount, spacing, includeEdge))
            adapter = searchCategoriesAdapter
        }
    }

    companion object{
        private const val GRID_SPACING = 10f
    }
}
