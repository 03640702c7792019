package com.cyritro.mouserApplication.ui.manufacturer

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem

import androidx.recyclerview.widget.LinearLayoutManager

import com.cyritro.mouserApplication.MouserApplication
import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.data.model.Manufacturer
import com.cyritro.mouserApplication.extensions.gone
import com.cyritro.mouserApplication.extensions.visible
import com.cyritro.mouserApplication.ui.base.BaseFragment
import com.cyritro.mouserApplication.ui.bookmarks.BookmarksFragment
import com.cyritro.mouserApplication.ui.common.VerticalItemDecoration
import com.cyritro.mouserApplication.ui.main.MainActivity
import com.cyritro.mouserApplication.ui.productlisting.ProductListFragment

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_manufacturer_list.*

/**
 * This is the Fragment class  for the ManufacturerList
 */
class ManufacturerListFragment : BaseFragment(), ManufacturerListContract.View {

    /**
     * ManufacturerListFragment
     *
     * Lateinit variables
     */
    @Inject
    lateinit var presenter: ManufacturerListPresenter
    // The adapter is assigned in setUpRecyclerView during init. Reading it before init throws
    // UninitializedPropertyAccessException.
    private lateinit var adapter: ManufacturerListAdapter

    /**
     * ManufacturerListFragment#init
     *
     * Init our variables
     */
    override fun init() {
        // DI
        (requireActivity().application as MouserApplication).component.inject(this)
        // Order matters here: the presenter must be attached and given the character before
        // setUpRecyclerView starts the first load.
        setUpPresenter()
        setUpSwipeRefreshLayout()
        setUpRecyclerView()
    }

    /**
     * ManufacturerListFragment#getLayoutResId
     *
     * Binds the item to the view from the layout file
     */
    override fun getLayoutResId(): Int {
        return R.layout.fragment_manufacturer_list

    }

    /**
     * ManufacturerListFragment#onCreate
     *
     * Enables the options menu of this fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    /**
     * ManufacturerListFragment#onDestroyView
     *
     * Invoked when the view previously created by onCreateView(LayoutInflater, ViewGroup, Bundle) has been detached from the fragment.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // This pairs with attachView in setUpPresenter.
        presenter.detachView()
    }

    /**
     * ManufacturerListFragment#onCreateOptionsMenu
     *
     * This method adds items to the action bar if it is present
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_products, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * ManufacturerListFragment#onOptionsItemSelected
     *
     * This method is triggered when a menu item from the action bar is tapped
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Trigger the Bookmarks page
        presenter.bookmarksClicked()
        return super.onOptionsItemSelected(item)
    }

    /**
     * ManufacturerListFragment#setUpPresenter
     *
     * Sets up the presenter to attach the view
     */
    private fun setUpPresenter() {
        presenter.attachView(this)
        // requireArguments throws IllegalStateException when there is no bundle, so create this
        // fragment through newInstance. A bundle without the key leaves the presenter's character
        // unset.
        requireArguments().getString(BUNDLE_MANUFACTURER_CHARACTER)?.let { presenter.setSelectedManufacturer(it) }
    }

    /**
     * ManufacturerListFragment#setUpRecyclerView
     *
     * Used to changes to the properties or layout of a RecyclerView, putting objects on the RecyclerView,
     * and handle certain types of user interactions on the RecyclerView
     */
    private fun setUpRecyclerView() {
        // Clicks go through the presenter rather than navigating directly, so the presenter
        // decides what happens on a selection.
        adapter = ManufacturerListAdapter(requireContext(), { manufacturer -> presenter.manufacturerSelected(manufacturer) })
        manufacturersRecyclerView.layoutManager = LinearLayoutManager(activity)
        manufacturersRecyclerView.addItemDecoration(VerticalItemDecoration(manufacturersRecyclerView.context))
        manufacturersRecyclerView.adapter = adapter
        // false marks the first load, as opposed to a pull-to-refresh.
        presenter.loadManufacturersWithCharacter(false)
    }

    /**
     * ManufacturerListFragment#setUpSwipeRefreshLayout
     *
     * Sets up the SwipeRefreshLayout's color and refresh listener
     */
    private fun setUpSwipeRefreshLayout() {
        manufacturersSwipeRefreshLayout.setColorSchemeResources(R.color.brand_blue)
        manufacturersSwipeRefreshLayout.setOnRefreshListener {
            // true marks a pull-to-refresh; the swipe layout already shows its own spinner, which
            // hideRefresh clears.
            presenter.loadManufacturersWithCharacter(true)
        }
    }

    /**
     * ManufacturerListFragment#showLoading
     *
     * Shows the progress spinner on the progress bar
     */
    override fun showLoading() {
        manufacturersProgressBar.visible()
    }

    /**
     * ManufacturerListFragment#hideLoading
     *
     * Hides the progress spinner on the progress bar
     */
    override fun hideLoading() {
        manufacturersProgressBar.gone()
    }

    /**
     * ManufacturerListFragment#showRefresh
     *
     * Shows the refreshing status and shows half-opaque manufacturer list
     */
    override fun showRefresh() {
        // Half opacity dims the list while it refreshes; hideRefresh restores it to 1.
        manufacturersRecyclerView.alpha = 0.5f
    }

    /**
     * ManufacturerListFragment#hideRefresh
     *
     * Stops the refresh status and shows opaque manufacturer list
     */
    override fun hideRefresh() {
        // The swipe layout sets isRefreshing itself when the gesture starts, so it has to be
        // cleared here or its spinner keeps running.
        manufacturersSwipeRefreshLayout.isRefreshing = false
        manufacturersRecyclerView.alpha = 1f
    }

    /**
     * ManufacturerListFragment#showManufacturers
     *
     * Updates the adapter with list of manufacturers
     */
    override fun showManufacturers(manufacturers: ArrayList<Manufacturer>) {
        // Both views are toggled because an earlier showError may have hidden the list and shown
        // the no-connection layout.
        manufacturersRecyclerView.visible()
        manufacturersNoConnectionLayout.gone()
        adapter.setContent(manufacturers)
    }

    /**
     * ManufacturerListFragment#showError
     *
     * Shows no connection layout
     */
    override fun showError() {
        manufacturersRecyclerView.gone()
        manufacturersNoConnectionLayout.visible()
    }

    /**
     * ManufacturerListFragment#showToolbarTitle
     *
     * Show the title with the character set
     */
    override fun showToolbarTitle(title: String) {

        // The cast throws if the fragment is detached or hosted by an activity other than
        // MainActivity.
        val mainActivity = activity as MainActivity
        // update screen title
        mainActivity.supportActionBar?.run {
            // The string resource holds a format placeholder that is filled with title. When there
            // is no action bar, the title is left unchanged.
            this.title = String.format(getString(R.string.manufacturers_list_title), title)
        }
    }

    /**
     * ManufacturerListFragment#navigateToBookmarksPage
     *
     * Navigates to the bookmarks screen
     */
    override fun navigateToBookmarksPage() {
        // Adding the transaction to the back stack lets back return to this list.
        requireActivity()
                .supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container, BookmarksFragment())
                .addToBackStack(null).commit()
    }

    /**
     * ManufacturerListFragment#navigateToManufacturersProductsPage
     *
     * Navigates to the Manufacturer Product Page
     */
    override fun navigateToManufacturersProductsPage(manufacturer: Manufacturer) {

        requireActivity()
                .supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container,
                        ProductListFragment.newInstance("manufacturer", manufacturer, null, null))
                .addToBackStack(null).commit()
    }

    companion object {
        /**
         * Shared by newInstance, which writes it, and setUpPresenter, which reads it.
         */
        const val BUNDLE_MANUFACTURER_CHARACTER = "BUNDLE_MANUFACTURER_CHARACTER"

        /**
         * ManufacturerListFragment#newInstance
         *
         * Creates manufacturer fragment with bundle that stores the character the presenter uses to filter the manufacturers
         */
        fun newInstance(manufacturerCharacter: String): ManufacturerListFragment {
            val fragment = ManufacturerListFragment()
            val bundle = Bundle()
            // The value is a String, so setUpPresenter can read it back with getString.
            bundle.putSerializable(BUNDLE_MANUFACTURER_CHARACTER, manufacturerCharacter)
            fragment.arguments = bundle
            return fragment
        }
    }
}
