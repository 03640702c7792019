/*
 * Shows the user's bookmarked products in a list and passes each user action to
 * BookmarksPresenter, which answers through the View callbacks below. init runs in a fixed order:
 * injection, toolbar, presenter attachment, then the list. The list setup ends by asking the
 * presenter to load, so the adapter already exists when results arrive. onDestroyView pairs the
 * earlier attachView with a detachView.
 */
package com.cyritro.mouserApplication.ui.bookmarks

import androidx.recyclerview.widget.LinearLayoutManager
import com.cyritro.mouserApplication.MouserApplication
import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.data.model.Product
import com.cyritro.mouserApplication.extensions.gone
import com.cyritro.mouserApplication.extensions.visible
import com.cyritro.mouserApplication.ui.base.BaseFragment
import com.cyritro.mouserApplication.ui.common.VerticalItemDecoration
import com.cyritro.mouserApplication.ui.main.MainActivity
import com.cyritro.mouserApplication.ui.microsite.MicrositeFragment
import com.cyritro.mouserApplication.ui.productlisting.ProductListAdapter
import kotlinx.android.synthetic.main.fragment_booksmarks.*
import javax.inject.Inject

class BookmarksFragment : BaseFragment(), BookmarksContract.View {

    override fun getLayoutResId() = R.layout.fragment_booksmarks

    @Inject
    lateinit var bookmarkedMicrositePresenter: BookmarksPresenter

    private lateinit var bookmarkedMicrositeAdapter: ProductListAdapter


    /**
     * Injection must run first because the presenter field is lateinit and every later step reads
     * it.
     */
    override fun init() {
        (requireActivity().application as MouserApplication).component.inject(this)

        setUpToolbar()
        setUpPresenter()
        setUpRecyclerView()
    }

    fun setUpPresenter() {
        bookmarkedMicrositePresenter.attachView(this)
    }

    fun setUpToolbar() {
        (activity as MainActivity).supportActionBar?.title = getString(R.string.bookmarks_title)
    }

    fun setUpRecyclerView() {
        // A click opens the product. The second callback passes the row position, which the
        // presenter uses to remove that same index from its own list and from this adapter.
        bookmarkedMicrositeAdapter = ProductListAdapter(requireContext(), { bookmarked, _ ->
            bookmarkedMicrositePresenter.bookmarkedMicrositeClicked(bookmarked)
        }, { bookmarked, position ->
            bookmarkedMicrositePresenter.unBookmarkMicrosite(bookmarked, position)
        })

        bookmarkedMicrositeAdapter.setDeleteEnabled(true)

        bookmarksRecyclerView.adapter = bookmarkedMicrositeAdapter
        bookmarksRecyclerView.layoutManager = LinearLayoutManager(activity)
        bookmarksRecyclerView.addItemDecoration(VerticalItemDecoration(bookmarksRecyclerView.context))

        // This must come last: the presenter answers synchronously with showBookmarkedMicrosites
        // or showNoBookmarkedMicrositesLayout, which need the adapter and views set up above.
        bookmarkedMicrositePresenter.loadBookmarkedMicrosites()
    }

    override fun showBookmarkedMicrosites(bookmarkedMicrosites: List<Product>) {
        bookmarksEmptyLayout.gone()
        bookmarkedMicrositeAdapter.updateContent(bookmarkedMicrosites)
    }

    override fun showNoBookmarkedMicrositesLayout() {
        bookmarksEmptyLayout.visible()
        textPlaceholderTitle.text = getString(R.string.bookmarks_no_products_title)
        textPlaceholderDescription.text = getString(R.string.bookmarks_no_products_description)
    }

    /**
     * Replaces this screen in the shared container and adds the transaction to the back stack, so
     * Back returns to the bookmarks list.
     */
    override fun navigateToBookmarkedMicrosite(product: Product) {
        parentFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, MicrositeFragment.newInstance(product, "", true))
                .addToBackStack(null)
                .commit()
    }

    /**
     * Removes only one row, so the adapter stays aligned with the presenter's list, which has
     * already dropped the same index.
     */
    override fun removeBookmarkedMicrosite(position: Int) {
        bookmarkedMicrositeAdapter.removeItemAtPosition(position)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        bookmarkedMicrositePresenter.detachView()
    }
}
