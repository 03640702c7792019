/*
 * Shows one microsite, given as a Product, through an injected presenter: its header details, a
 * paged list of parts, and bookmark and share menu actions. Arguments packed by newInstance are
 * read in init and passed to the presenter, which answers through the view callbacks below. Parts
 * arrive through showParts and showMoreParts, which keep the parts list and the adapter in step,
 * while pageOffset is shared by the scroll listeners and reset by showParts. The bookmarked flag
 * only affects the menu icon after invalidateOptionsMenu. The presenter is attached in init before
 * any request and detached in onDestroyView.
 */
package com.cyritro.mouserApplication.ui.microsite

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager

import com.cyritro.mouserApplication.MouserApplication
import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.data.model.Part
import com.cyritro.mouserApplication.data.model.Product
import com.cyritro.mouserApplication.extensions.gone
import com.cyritro.mouserApplication.extensions.invisible
import com.cyritro.mouserApplication.extensions.loadUrlWithPlaceholder
import com.cyritro.mouserApplication.extensions.setOnLoadMoreListener
import com.cyritro.mouserApplication.extensions.visible
import com.cyritro.mouserApplication.ui.base.BaseFragment
import com.cyritro.mouserApplication.ui.common.ExpandableTextView
import com.cyritro.mouserApplication.ui.common.VerticalItemDecoration
import com.cyritro.mouserApplication.ui.main.MainActivity
import com.cyritro.mouserApplication.ui.parttab.PartTabFragment

import kotlinx.android.synthetic.main.fragment_microsite.*

import javax.inject.Inject

class MicrositeFragment : BaseFragment(), MicrositeContract.View {
    @Inject lateinit var micrositePresenter: MicrositePresenter

    override fun getLayoutResId() = R.layout.fragment_microsite

    private var bookmarked = false
    /**
     * Offset of the last requested page, always a multiple of 30 when changed here; the load-more
     * callback reads it at call time.
     */
    private var pageOffset = 0
    /**
     * Mirrors what the adapter shows, so the scroll listener can tell whether the current page has
     * fully arrived.
     */
    private var parts = ArrayList<Part>()

    private lateinit var micrositeAdapter: MicrositeAdapter


    override fun init() {
        (requireActivity().application as MouserApplication).component.inject(this)
        setHasOptionsMenu(true)

        // The view is attached before content is requested, so the presenter's callbacks have a
        // view to reach.
        setUpPresenter()
        loadMicrosite()
        setUpRecyclerView()
    }

    fun loadMicrosite() {
        // Without a Product argument nothing is requested and the header stays empty.
        requireArguments().getParcelable<Product>(ARG_PRODUCT)?.let { microsite ->
            val categoryId = requireArguments().getString(ARG_CATEGORY_ID)
            val fromBookmarks = requireArguments().getBoolean(ARG_FROM_BOOKMARKS)

            // The last argument is true when the isTablet resource integer is above zero.
            micrositePresenter.setMicrositeContent(microsite, categoryId, fromBookmarks, requireActivity().resources.getInteger(R.integer.isTablet) > 0)
        }
    }

    fun setUpRecyclerView() {
        val layoutManager = LinearLayoutManager(activity)
        // The first lambda reads pageOffset when it runs, not when the adapter is built; the
        // second forwards a tapped part.
        micrositeAdapter = MicrositeAdapter(requireContext(), { micrositePresenter.loadMicrositeParts(pageOffset) }, { part ->
            micrositePresenter.openPartPage(part)
        })
        micrositeAdapter.setContent(parts)

        micrositePartRecyclerView.run {
            // Nested scrolling is switched off, so the outer scroll view, when present, does the
            // scrolling.
            isNestedScrollingEnabled = false
            adapter = micrositeAdapter
            setLayoutManager(layoutManager)
            addItemDecoration(VerticalItemDecoration(context))
        }

        // layouts with a nested scroll view load more parts when scrolled to the bottom
        if (micrositeNedstedScrollview != null) {
            micrositeNedstedScrollview.setOnScrollChangeListener { v: NestedScrollView, _, scrollY, _, oldScrollY ->
                if (v.getChildAt(v.childCount - 1) != null) {
                    // The bottom is reached when scrollY covers the child's height minus the
                    // viewport. For example, with a 2000 px child and an 800 px viewport, any
                    // downward scroll at 1200 or more counts.
                    if (scrollY >= v.getChildAt(v.childCount - 1).measuredHeight - v.measuredHeight &&
                        scrollY > oldScrollY) {
                        // A further page is requested only once the current page has fully
                        // arrived, so offsets step 0, 30, 60 and so on.
                        if (parts.size >= pageOffset + 30) {
                            pageOffset += 30
                            micrositePresenter.loadMicrositeParts(pageOffset)
                        }
                    }
                }
            }
        }
        // otherwise the part list itself loads more parts
        else {
            // This branch has no check on parts.size; each time the listener fires, the offset
            // moves on by 30.
            micrositePartRecyclerView.setOnLoadMoreListener(layoutManager) {
                pageOffset += 30
                micrositePresenter.loadMicrositeParts(pageOffset)
            }
        }

        // The first page is fetched only when the adapter is empty; a view rebuilt with the
        // retained parts list set on the adapter above does not fetch again.
        if (micrositeAdapter.itemCount == 0) {
            micrositePresenter.loadMicrositeParts(0)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_microsite, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Called again after each invalidateOptionsMenu, so the icon follows the current
        // bookmarked value.
        menu.findItem(R.id.menu_bookmark)?.run {
            icon = ContextCompat.getDrawable(requireContext(),
                    if (bookmarked) R.drawable.ic_bookmark_active
                    else R.drawable.ic_bookmark)
        }
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_bookmark -> {
                // The current state is passed in; the new state comes back through
                // showMicrositeBookedMarked or showMicrositeUnBookmarked.
                micrositePresenter.bookmarkToggled(bookmarked)
            }
            R.id.menu_share -> {
                micrositePresenter.shareMicrosite()
            }
        }
        // Every item, including ones not matched above, is reported as handled.
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching stops presenter callbacks from reaching views that no longer exist.
        micrositePresenter.detachView()
    }

    override fun setMicrositeTitle(micrositeTitle: String) {
        (activity as MainActivity).supportActionBar?.run {
            // Html.fromHtml followed by toString keeps only the text, dropping tags and decoding
            // entities. The host must be a MainActivity, or the cast throws.
            title = Html.fromHtml(micrositeTitle).toString()
        }
    }

    override fun showMicrositeContent(microsite: Product) {
        expand_text_view.text = microsite.getMicrositeDescription()

        expand_text_view.setOnExpandStateChangeListener(object : ExpandableTextView.OnExpandStateChangeListener {
            override fun onExpandStateChanged(textView: TextView?, isExpanded: Boolean) {
            }

            override fun onExpandDisabled() {
                // The button is hidden when the text is short enough not to need expanding.
                micrositeExpandButton.gone()
            }

            override fun onExpandEnabled() {
                // On tablets, where the integer is 1, no expand button is offered.
                if (requireActivity().resources.getInteger(R.integer.isTablet) != 1) {
                    micrositeExpandButton.visible()
                    micrositeExpandButton.setOnClickListener { micrositePresenter.expandMicrositeContent() }
                }
            }
        })

        micrositeManufacturerImageImageView.loadUrlWithPlaceholder(microsite.getSupplierImage())
        // Spaces are encoded, so "a b.png" becomes "a%20b.png" before loading.
        micrositeImageImageView.loadUrlWithPlaceholder(microsite.getDetailImage().replace(" ", "%20"))
        micrositeTitleTextView.text = Html.fromHtml(microsite.title).toString()
        micrositeDateTextView.text = microsite.getDateAdded()
        micrositeManufacturerTextView.text = microsite.supplierName
    }

    override fun navigateToPartPage(partNumber: String, categoryId: String) {
        // The part page replaces this fragment in the shared container; the back-stack entry lets
        // Back return here.
        requireActivity().supportFragmentManager.beginTransaction()
            .replace(
                R.id.fragment_container,
                PartTabFragment.newInstance(null, categoryId, partNumber)
            )
            .addToBackStack(null)
            .commit()
    }

    fun setUpPresenter() {
        micrositePresenter.attachView(this)
    }

    override fun showParts(micrositeParts: List<Part>) {
        // Replaces the whole list and pages on from it, while showMoreParts appends.
        parts.clear()
        parts.addAll(micrositeParts)
        // After a reset, paging starts again from 0.
        pageOffset = 0
        micrositeAdapter.setContent(micrositeParts)
    }

    override fun showNoParts() {
        micrositeAdapter.showNoResults()
    }

    override fun showError() {
        micrositeAdapter.showError()
    }

    override fun showMoreParts(micrositeParts: List<Part>) {
        parts.addAll(micrositeParts)
        // Only the new page goes to updateContent, while parts keeps the full list.
        micrositeAdapter.updateContent(micrositeParts)
    }

    override fun showLoading() {
        micrositeAdapter.setLoading(true)
    }

    override fun hideLoading() {
        micrositeAdapter.setLoading(false)
    }

    override fun showMicrositeBookedMarked() {
        bookmarked = true
        // invalidateOptionsMenu triggers onPrepareOptionsMenu, which swaps the icon.
        requireActivity().invalidateOptionsMenu()
    }

    override fun showMicrositeUnBookmarked() {
        bookmarked = false
        requireActivity().invalidateOptionsMenu()
    }

    override fun expandMicrositeContent() {
        expand_text_view.toggleExpanded()
        // Once the text is expanded, the button is hidden but still takes up its space.
        micrositeExpandButton.invisible()
    }

    override fun showMicrosDescriptionExpandable() {
        micrositeExpandButton.setOnClickListener { micrositePresenter.expandMicrositeContent() }
        micrositeExpandButton.visible()
    }

    override fun showShareOptions(micrositeTitle: String, micrositeShareUrl: String) {
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            // The shared text is the title, a space, then the URL.
            putExtra(Intent.EXTRA_TEXT, "$micrositeTitle $micrositeShareUrl")
        }

        // createChooser makes the user pick a target app each time, with the string resource as
        // its heading.
        val shareIntent = Intent.createChooser(sendIntent, getString(R.string.product_share_title))
        startActivity(shareIntent)
    }

    companion object {
        private const val ARG_PRODUCT = "ARG_PRODUCT"
        private const val ARG_CATEGORY_ID = "ARG_CATEGORY_ID"
        private const val ARG_FROM_BOOKMARKS = "ARG_FROM_BOOKMARKS"

        /**
         * Key under which pageOffset is read back from saved state in onCreateView.
         */
        private var indexKey = "KEY_INDEX"

        /**
         * categoryId and fromBookmarks travel in the arguments Bundle and are passed on to the
         * presenter by loadMicrosite.
         */
        fun newInstance(
            microsite: Product,
            categoryId: String,
            fromBookmarks: Boolean = false
        ) = MicrositeFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_PRODUCT, microsite)
                putString(ARG_CATEGORY_ID, categoryId)
                putBoolean(ARG_FROM_BOOKMARKS, fromBookmarks)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Only a recreated fragment has saved state. Its parts list starts empty, and pageOffset
        // is read back, becoming 0 if the key is absent.
        if (savedInstanceState != null) {
            parts = ArrayList()
            pageOffset = savedInstanceState.getInt(indexKey)
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

}
