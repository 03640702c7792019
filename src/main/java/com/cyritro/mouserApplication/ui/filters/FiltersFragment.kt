/*
 * Shows the refine-search filter list inside a RefineSearchFragment parent. Filter groups from
 * FiltersViewModel become sections of one SectionedRecyclerViewAdapter, and a button shows how
 * many products match. newInstance stores the scope and applied attributes in the arguments
 * Bundle, and init hands them to the view model before calling checkFilterUpdates. Four observed
 * view-model streams drive the screen: list state, product count, opening a group's values, and
 * closing the search. Taps on groups, the show-products button, toolbar items and back are passed
 * to the view model, and the parent fragment must be a RefineSearchFragment.
 */
package com.cyritro.mouserApplication.ui.filters

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyritro.mouserApplication.MouserApplication
import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.data.model.Attribute
import com.cyritro.mouserApplication.data.model.AttributeFilterGroup
import com.cyritro.mouserApplication.data.model.Scope
import com.cyritro.mouserApplication.extensions.gone
import com.cyritro.mouserApplication.extensions.visible
import com.cyritro.mouserApplication.ui.base.BaseFragment
import com.cyritro.mouserApplication.ui.data.ResourceState
import com.cyritro.mouserApplication.ui.filtervalues.FilterValueFragment
import com.cyritro.mouserApplication.ui.main.OnBackPressed
import com.cyritro.mouserApplication.ui.refinesearch.RefineSearchFragment
import com.cyritro.mouserApplication.util.EventObserver
import com.cyritro.mouserApplication.util.ViewModelFactory
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter
import java.text.DecimalFormat
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_filters.*
import timber.log.Timber

class FiltersFragment : BaseFragment(), FilterGroupListener, OnBackPressed {

    companion object {
        /**
         * The Bundle keys must match the ones checkBundleData reads, and selectedScope may be
         * null.
         */
        fun newInstance(
            selectedScope: Scope?,
            appliedAttributes: ArrayList<Attribute>
        ): FiltersFragment {
            return FiltersFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("BUNDLE_SCOPE", selectedScope)
                    putParcelableArrayList("BUNDLE_APPLIED_ATTRIBUTES", appliedAttributes)
                }
            }
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory.Factory
    /**
     * Created lazily and scoped to this fragment, so viewModelFactory must be injected before the
     * first access; init injects before anything else.
     */
    val filtersViewModel: FiltersViewModel by viewModels {
        viewModelFactory.create(this, null)
    }

    /**
     * One adapter lives as long as the fragment, and showFilters replaces its sections rather than
     * building a new adapter.
     */
    val sectionAdapter = SectionedRecyclerViewAdapter()

    override fun getLayoutResId(): Int
        = R.layout.fragment_filters

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_filters, container, false)

    /**
     * Order matters: injection comes before any use of filtersViewModel, and checkBundleData runs
     * before checkFilterUpdates so the applied filters are already set. Observers use
     * viewLifecycleOwner, so they are removed when the view is destroyed.
     */
    override fun init() {
        (requireActivity().application as MouserApplication).component.inject(this)

        setUpToolbar()
        setUpRecyclerView()
        setUpShowProductsButton()

        checkBundleData()

        filtersViewModel.getUpdatedFilters().observe(
            viewLifecycleOwner,
            Observer { updateState(it.status, it.data) })
        filtersViewModel.getProductCount().observe(
            viewLifecycleOwner,
            Observer { updateProductCount(it) })
        filtersViewModel.getNavigateToFilterValues().observe(
            viewLifecycleOwner,
            EventObserver { showFilterValues(it) })
        filtersViewModel.getNavigateToSearch().observe(
            viewLifecycleOwner,
            EventObserver { navigateToSearch() })

        filtersViewModel.checkFilterUpdates()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onBackPressed() {
        filtersViewModel.closeRefineSearch()
    }

    override fun filterGroupSelected(attributeFilterGroup: AttributeFilterGroup) {
        filtersViewModel.filterGroupSelected(attributeFilterGroup)
    }

    /**
     * A SUCCESS state with null data changes nothing, so the list already shown stays in place.
     */
    fun updateState(resourceState: ResourceState, data: List<FilterGroupSection>?) {
        when (resourceState) {
            ResourceState.LOADING -> showLoading()
            ResourceState.UPDATE -> showUpdating()
            ResourceState.SUCCESS -> data?.let { showFilters(it) }
            ResourceState.ERROR -> showError()
        }
    }

    fun checkBundleData() {
        // With no arguments the view model is not called, and a missing attribute list is sent as
        // an empty list.
        arguments?.let {
            filtersViewModel.convertAttributesToAppliedFilterGroups(
                it.getParcelableArrayList("BUNDLE_APPLIED_ATTRIBUTES") ?: listOf(),
                it.getParcelable("BUNDLE_SCOPE")
            )
        }
    }

    fun showLoading() {
        Timber.d("Show Filters Loading")
        filtersLoadingLayout.visible()
        filtersProductCountLayout.gone()
        filtersRecyclerView.gone()
    }

    /**
     * This undoes the 0.5 dimming from showUpdating, then rebuilds every section. Each section
     * gets this fragment as its listener, so group taps reach filterGroupSelected.
     */
    fun showFilters(attributeFilterOptions: List<FilterGroupSection>) {
        filtersLoadingLayout.gone()
        filtersRecyclerView.visible()

        filtersRecyclerView.apply {
            isEnabled = true
            alpha = 1f
        }

        filtersProductCountLayout.alpha = 1f

        sectionAdapter.removeAllSections()

        attributeFilterOptions.forEach { section ->
            section.setGroupListener(this)
            sectionAdapter.addSection(section)
        }

        sectionAdapter.notifyDataSetChanged()
    }

    /**
     * Unlike showLoading, the current list stays visible but is dimmed at half opacity while the
     * loading layout shows over it.
     */
    fun showUpdating() {
        Timber.d("Show Filters Updating")
        filtersRecyclerView.alpha = 0.5f
        filtersProductCountLayout.alpha = 0.5f

        filtersLoadingLayout.visible()
    }

    fun showError() {
        Timber.d("Show Filters Error")
        filtersLoadingLayout.gone()
        filtersProductCountLayout.gone()
        filtersRecyclerView.gone()
        showErrorDialog()
    }

    /**
     * Any update also hides the count progress bar and shows the button.
     */
    fun updateProductCount(productCount: Int) {
        filtersProductCountLayout.visible()
        filtersShowProductsButton.visible()
        filtersProductCountProgressBar.gone()

        when {
            // The grouping pattern turns 1234567 into "1,234,567" before it goes into the plural
            // string.
            productCount > 1 -> {
                filtersShowProductsButton.apply {
                    text = getString(
                        R.string.refine_filters_products_count_action,
                        DecimalFormat("#,###,###").format(productCount)
                    )
                    isEnabled = true
                    alpha = 1f
                }
            }
            // Exactly one product uses the singular string, with the raw number and no formatting.
            productCount == 1 -> {
                filtersShowProductsButton.apply {
                    text =
                        getString(R.string.refine_filters_product_count_action, "$productCount")
                    isEnabled = true
                    alpha = 1f
                }
            }
            else -> {
                // A count of zero or less disables the button and dims it, so showRefinedProducts
                // cannot be triggered.
                filtersShowProductsButton.apply {
                    text = getString(R.string.refine_filters_no_products)
                    alpha = 0.5f
                    isEnabled = false
                }
            }
        }
    }

    /**
     * This closes the whole refine-search parent, not just this fragment.
     */
    fun navigateToSearch() {
        (parentFragment as RefineSearchFragment).dismiss()
    }

    /**
     * The shared toolbar title changes to the group's name before the transaction runs.
     */
    fun showFilterValues(attributeFilterGroup: AttributeFilterGroup) {
        (parentFragment as RefineSearchFragment).getRefineSearchToolbar().title =
            attributeFilterGroup.name
        // The four animations are enter, exit, pop-enter and pop-exit. Adding to the back stack
        // lets back return to this list, and setUpToolbar resets the title when the list's view is
        // rebuilt.
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_in_left,
                R.anim.slide_out_right
            )
            .replace(
                R.id.refineSearchFragmentContainer,
                FilterValueFragment.newInstance(
                    attributeFilterGroup
                )
            )
            .addToBackStack(null)
            .commit()
    }

    fun showErrorDialog() {
        // Retry calls fetchAvailableFilters again, and the result comes back through the
        // getUpdatedFilters observer.
        AlertDialog.Builder(requireContext(), R.style.MouserDialogStyle)
            .setTitle(getString(R.string.refine_filters_error_title))
            .setMessage(getString(R.string.refine_filters_error_description))
            .setPositiveButton(
                getString(R.string.refine_filters_error_retry_action),
                DialogInterface.OnClickListener { dialog, id -> filtersViewModel.fetchAvailableFilters() })
            .setNegativeButton(
                getString(R.string.refine_filters_cancel_action),
                // Only dismisses the dialog
                DialogInterface.OnClickListener { _, _ -> }
            )
            .show()
    }

    fun setUpToolbar() {
        (parentFragment as RefineSearchFragment).getRefineSearchToolbar().run {
            title = context.getString(R.string.refine_search_title)

            // The toolbar belongs to the parent and this runs each time the view is created, so
            // clearing first stops menu items from piling up.
            menu.clear()
            inflateMenu(R.menu.menu_refine_search)

            // Every menu item closes refine search, whichever one was tapped, and returning true
            // marks the click as handled.
            setOnMenuItemClickListener {
                filtersViewModel.closeRefineSearch()
                true
            }
        }
    }

    fun setUpRecyclerView() {
        filtersRecyclerView.apply {
            adapter = sectionAdapter
            layoutManager =
                LinearLayoutManager(requireContext())
        }
    }

    fun setUpShowProductsButton() {
        // The fragment does not pass a product count; the view model decides what to show.
        filtersShowProductsButton.setOnClickListener {
            filtersViewModel.showRefinedProducts()
        }
    }
}
