/*
 * Shows the values of one attribute filter group inside a parent RefineSearchFragment. The user
 * can toggle values, search them or drag a range slider, and the state behind all of these is held
 * in FilterValueViewModel. init wires the views and subscribes to the view model's LiveData
 * streams, each of which drives one view update, then hands the group from the fragment arguments
 * to the view model. User actions are forwarded back to the view model, and its navigation event
 * pops the back stack. The toolbar belongs to the parent fragment, so this fragment clears it and
 * inflates its own menu into it.
 */
package com.cyritro.mouserApplication.ui.filtervalues

import android.os.Bundle
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.cyritro.mouserApplication.MouserApplication
import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.data.model.AttributeFilterGroup
import com.cyritro.mouserApplication.data.model.AttributeFilterValue
import com.cyritro.mouserApplication.extensions.gone
import com.cyritro.mouserApplication.extensions.visible
import com.cyritro.mouserApplication.ui.base.BaseFragment
import com.cyritro.mouserApplication.ui.categorysearch.SearchQueryEditText
import com.cyritro.mouserApplication.ui.common.VerticalItemDecoration
import com.cyritro.mouserApplication.ui.main.OnBackPressed
import com.cyritro.mouserApplication.ui.refinesearch.RefineSearchFragment
import com.cyritro.mouserApplication.util.EventObserver
import com.cyritro.mouserApplication.util.ViewModelFactory
import javax.inject.Inject

class FilterValueFragment : BaseFragment(), FilterToggleListener, OnBackPressed
{
    @Inject
    lateinit var viewModelFactory : ViewModelFactory.Factory

    // Created lazily on first access, so viewModelFactory must already be injected by then; init
    // injects first for this reason.
    val filterValueViewModel : FilterValueViewModel by viewModels { viewModelFactory.create(this, null) }

    // Replaced in setUpRecyclerView, so showFilters always feeds the adapter that is attached to
    // the RecyclerView.
    private var adapter : FilterValueAdapter = FilterValueAdapter(this)

    private lateinit var refineSearchToolbar : Toolbar

    companion object
    {
        private const val BUNDLE_FILTER_GROUP = "BUNDLE_FILTER_GROUP"

        // The group travels in the arguments Bundle, so a recreated fragment gets it back. A null
        // group makes init skip setFilters.
        fun newInstance(attributeFilterGroup : AttributeFilterGroup?) : FilterValueFragment
        {
            val fragment = FilterValueFragment()
            val bundle = Bundle()
            bundle.putParcelable(BUNDLE_FILTER_GROUP, attributeFilterGroup)
            fragment.arguments = bundle
            return fragment
        }
    }

    // Needs the view to exist, because the setup methods call requireView. setUpToolbar must run
    // before the observers are registered, since the title, reset and select-filter observers use
    // the lateinit refineSearchToolbar.
    override fun init()
    {
        (requireActivity().application as MouserApplication).component.inject(this)

        setUpToolbar()
        setUpRecyclerView()
        setUpRangeSeekBar()

        // A null list is shown as an empty list, which clears the adapter.
        filterValueViewModel.filters.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            showFilters(it ?: listOf())
        })

        filterValueViewModel.filterSearchHint.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            setSearchHint(it)
        })

        filterValueViewModel.filterTitle.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            setToolbarTitle(it)
        })

        filterValueViewModel.showSearch.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            setSearchVisible(it)
        })

        filterValueViewModel.showFilterValuesRange.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            setRangeVisible(it)
        })

        filterValueViewModel.rangeStartAndEndTitles.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            setRangeTitles(it.first, it.second)
        })

        filterValueViewModel.rangeStartAndEndRange.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            setRangeProgress(it.first, it.second)
        })

        filterValueViewModel.showSelectFilters.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            updateSelectFilters(it.first, it.second)
        })

        filterValueViewModel.showResetFilters.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            setResetFiltersVisible(it)
        })

        filterValueViewModel.navigateToRefineSearch.observe(viewLifecycleOwner, EventObserver {
            navigateBack()
        })

        // If the argument is missing or null, setFilters is never called.
        arguments?.getParcelable<AttributeFilterGroup>(BUNDLE_FILTER_GROUP)?.let {
            filterValueViewModel.setFilters(it)
        }

        setUpSearchEditText()
    }

    fun setToolbarTitle(title : String)
    {
        refineSearchToolbar.title = title
    }

    // The hardware back button and the toolbar navigation icon reach different view-model methods:
    // systemBackClicked and backClicked.
    override fun onBackPressed()
    {
        filterValueViewModel.systemBackClicked()
    }

    fun setUpSearchEditText()
    {
        val searchQueryEditText : SearchQueryEditText = requireView().findViewById(R.id.filterValuesSearchEditText)
        searchQueryEditText.setQueryChangedListener {
            filterValueViewModel.searchQueryChanged(it)
        }
        searchQueryEditText.subscribeToTextListener()
    }

    override fun getLayoutResId() = R.layout.fragment_filter_values

    fun setUpToolbar()
    {
        // The cast throws if there is no parent fragment or the parent is another type, so this
        // fragment can only be hosted by RefineSearchFragment.
        val refineSearchFragment : RefineSearchFragment = parentFragment as RefineSearchFragment
        val refineSearchToolbar = refineSearchFragment.getRefineSearchToolbar()

        // Clearing first stops items from the parent's menu, or from an earlier setup, staying
        // next to the filter menu.
        refineSearchToolbar.menu.clear()
        refineSearchToolbar.inflateMenu(R.menu.menu_filters)
        refineSearchToolbar.setOnMenuItemClickListener {
            if(it.itemId == R.id.menu_reset_filters)
            {
                filterValueViewModel.resetFilters()
            }

            // Every click counts as handled. On Android a menu item's own listener runs first, so
            // the select item's listener set in updateSelectFilters handles that item, and it
            // returns true.
            return@setOnMenuItemClickListener true
        }

        refineSearchToolbar.setNavigationOnClickListener {
            filterValueViewModel.backClicked()
        }

        this.refineSearchToolbar = refineSearchToolbar
    }

    fun setUpRecyclerView()
    {
        adapter = FilterValueAdapter(this)
        val recyclerView : RecyclerView = requireView().findViewById(R.id.filterValuesRecyclerView)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.addItemDecoration(VerticalItemDecoration(recyclerView.context))
    }

    fun showFilters(filters : List<AttributeFilterValue>)
    {
        adapter.setContent(filters)
    }

    fun setRangeVisible(visible : Boolean)
    {
        val filterValuesRangeLayout : LinearLayout = requireView().findViewById(R.id.filterValuesRangeLayout)
        if(visible)
        {
            filterValuesRangeLayout.visible()
        }
        else
        {
            filterValuesRangeLayout.gone()
        }
    }

    // The reset and select items are kept mutually exclusive: exactly one of them is visible.
    fun setResetFiltersVisible(visible : Boolean)
    {
        refineSearchToolbar.menu.findItem(R.id.menu_reset_filters).setVisible(visible)
        refineSearchToolbar.menu.findItem(R.id.menu_select_filters).setVisible(!visible)
    }

    fun setSearchVisible(visible : Boolean)
    {
        val filterValuesSearchLayout : FrameLayout = requireView().findViewById(R.id.filterValuesSearchLayout)
        if(visible)
        {
            filterValuesSearchLayout.visible()
        }
        else
        {
            filterValuesSearchLayout.gone()
        }
    }

    fun setSearchHint(filterType : String)
    {
        val filterValuesSearchEditText : EditText = requireView().findViewById(R.id.filterValuesSearchEditText)
        // The filter type is lower-cased with the default locale before it is put into the hint
        // format, so "Voltage" is inserted as "voltage".
        val searchHintString = getString(R.string.filters_search_hint, filterType.toLowerCase())
        filterValuesSearchEditText.hint = searchHintString
    }

    fun setRangeProgress(startProgress : Float, endProgress : Float)
    {
        val rangeSeekBar : RangeSeekBar = requireView().findViewById(R.id.filterValuesSeekBar)
        // Bounds and thumbs are set from the same pair, so the thumbs start at the two ends. For
        // example, (2, 40) gives a range of 2..40 with the thumbs at 2 and 40.
        rangeSeekBar.setRange(startProgress, endProgress, 1f)
        rangeSeekBar.setProgress(startProgress, endProgress)
    }

    fun setRangeTitles(rangeStartTitle : String, rangeEndTitle : String)
    {
        val filterValuesRangeStartValueTextView : TextView = requireView().findViewById(R.id.filterValuesRangeStartValueTextView)
        filterValuesRangeStartValueTextView.text = rangeStartTitle

        val filterValuesRangeEndValueTextView : TextView = requireView().findViewById(R.id.filterValuesRangeEndValueTextView)
        filterValuesRangeEndValueTextView.text = rangeEndTitle
    }

    override fun filterToggled(attributeFilterValue : AttributeFilterValue, isSelected : Boolean)
    {
        filterValueViewModel.filterToggled(attributeFilterValue, isSelected)
    }

    // Traced: when filtersCount is 0, the item is disabled and has an empty title. When it is 5
    // and showSelectFilters is true, the item reads "select all" and a click calls
    // selectFilters(true).
    fun updateSelectFilters(showSelectFilters : Boolean, filtersCount : Int)
    {
        val filterTitleLabel = if(filtersCount != 0)
        {
            if(showSelectFilters)
            {
                getString(R.string.filter_values_select_all)
            }
            else
            {
                getString(R.string.filter_values_deselect_all)
            }
        }
        else
        {
            ""
        }

        val selectFilterMenu = refineSearchToolbar.menu.findItem(R.id.menu_select_filters)
        selectFilterMenu.isEnabled = filtersCount != 0
        selectFilterMenu.title = filterTitleLabel
        // The listener is replaced on each emission, so a click always passes the latest flag.
        selectFilterMenu.setOnMenuItemClickListener {
            filterValueViewModel.selectFilters(showSelectFilters)
            return@setOnMenuItemClickListener true
        }
    }

    fun setUpRangeSeekBar()
    {
        val rangeSeekBar : RangeSeekBar = requireView().findViewById(R.id.filterValuesSeekBar)
        // isFromUser is not checked, so any change callback the bar makes is forwarded to
        // filterRangeChanged as left and right values.
        rangeSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener
        {
            override fun onRangeChanged(
                view : RangeSeekBar?,
                leftValue : Float,
                rightValue : Float,
                isFromUser : Boolean
            )
            {
                filterValueViewModel.filterRangeChanged(leftValue, rightValue)
            }

            // The touch start and stop callbacks are not used; only the value changes matter.
            override fun onStartTrackingTouch(view : RangeSeekBar?, isLeft : Boolean)
            {

            }

            override fun onStopTrackingTouch(view : RangeSeekBar?, isLeft : Boolean)
            {

            }
        })
    }

    fun navigateBack()
    {
        // Pops the top entry of the fragment manager's back stack, which returns to the
        // refine-search content.
        requireFragmentManager().popBackStack()
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
    }
}
