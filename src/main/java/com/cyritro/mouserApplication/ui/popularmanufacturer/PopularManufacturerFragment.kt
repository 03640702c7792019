/*
 * Hosts the popular-manufacturers grid as the view side of the presenter contract. init injects
 * the presenter, attaches this fragment to it, wires swipe-to-refresh and builds the grid, then
 * asks for the first load. The presenter calls back into the show and hide methods to switch
 * between the progress bar, the dimmed refresh state, the grid and the no-connection layout. A tap
 * on a manufacturer goes through the presenter, which calls navigateToManufacturerPage to open the
 * product list. The view is detached in onDestroyView.
 */
package com.cyritro.mouserApplication.ui.popularmanufacturer

import androidx.recyclerview.widget.GridLayoutManager
import com.cyritro.mouserApplication.MouserApplication
import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.data.model.Manufacturer
import com.cyritro.mouserApplication.extensions.gone
import com.cyritro.mouserApplication.extensions.visible
import com.cyritro.mouserApplication.ui.base.BaseFragment
import com.cyritro.mouserApplication.ui.common.DeviceDimensionsHelper
import com.cyritro.mouserApplication.ui.common.GridSpacingItemDecoration
import com.cyritro.mouserApplication.ui.productlisting.ProductListFragment
import kotlinx.android.synthetic.main.fragment_popular_manufacturer.*
import javax.inject.Inject

class PopularManufacturerFragment : BaseFragment(), PopularManufacturerContract.View {

    @Inject
    lateinit var popularManufacturerPresenter: PopularManufacturerPresenter

    private lateinit var popularManufacturerAdapter: PopularManufacturerAdapter

    override fun getLayoutResId() = R.layout.fragment_popular_manufacturer

    /**
     * Injection has to run first, because the presenter field is lateinit and every later setup
     * step uses it; the view is attached before the grid setup starts the first load.
     */
    override fun init() {
        (requireActivity().application as MouserApplication).component.inject(this)
        setUpPresenter()
        setUpSwipeRefreshLayout()
        setUpRecyclerView()
    }

    override fun showLoading() {
        popularManufacturerProgressBar.visible()
    }

    override fun hideLoading() {
        popularManufacturerProgressBar.gone()
    }

    /**
     * During a refresh the grid stays visible but dimmed, while the swipe layout shows its own
     * spinner.
     */
    override fun showRefreshing() {
        popularManufacturerRecyclerView.alpha = 0.5F
    }

    override fun hideRefreshing() {
        popularManufacturerRecyclerView.alpha = 1F
        // Stops the swipe spinner explicitly, and restores full opacity after a refresh.
        popularManufacturerSwipeRefreshLayout.isRefreshing = false
    }

    /**
     * Clears a previous no-connection state before handing the new list to the adapter.
     */
    override fun showManufacturers(manufacturers: ArrayList<Manufacturer>) {
        popularManufacturerNoConnectionLayout.gone()
        popularManufacturerRecyclerView.visible()
        popularManufacturerAdapter.setContent(manufacturers)
    }

    override fun showError() {
        popularManufacturerRecyclerView.gone()
        popularManufacturerNoConnectionLayout.visible()
    }

    override fun navigateToManufacturerPage(manufacturer: Manufacturer) {
        requireActivity()
                .supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container, ProductListFragment.newInstance("manufacturer", manufacturer, null, null))
                .addToBackStack(null)
                .commit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching after the views are destroyed keeps the presenter from calling into views that
        // no longer exist.
        popularManufacturerPresenter.detachView()
    }

    fun setUpPresenter() {
        popularManufacturerPresenter.attachView(this)
    }

    fun setUpSwipeRefreshLayout() {
        popularManufacturerSwipeRefreshLayout.setColorSchemeResources(R.color.brand_blue)
        // Passing true marks the load as a user-started refresh.
        popularManufacturerSwipeRefreshLayout.setOnRefreshListener { popularManufacturerPresenter.loadPopularManufacturers(true) }
    }

    fun setUpRecyclerView() {
        popularManufacturerAdapter = PopularManufacturerAdapter(requireContext()) { manufacturer -> popularManufacturerPresenter.manufacturerClicked(manufacturer) }

        // The same column count is used by the adapter's cells to size themselves, so the layout
        // manager, the spacing and the cell width stay in step.
        val columns = DeviceDimensionsHelper.getColumnsCount(activity)

        popularManufacturerRecyclerView.apply {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(activity, columns)
            // The 1dp spacing matches the 1dp gap subtracted in the adapter's cell width
            // calculation.
            val spacingPx = DeviceDimensionsHelper.convertDpToPixel(1F, requireContext().applicationContext).toInt()
            addItemDecoration(GridSpacingItemDecoration(columns, spacingPx, false))
            adapter = popularManufacturerAdapter
        }
        // The first load passes false, unlike the swipe refresh, and runs only after the adapter
        // is set so the results have somewhere to go.
        popularManufacturerPresenter.loadPopularManufacturers(false)
    }
}
