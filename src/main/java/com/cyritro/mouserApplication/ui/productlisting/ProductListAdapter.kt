/*
 * Binds Product items into swipeable RecyclerView rows. The adapter creates one ViewBinderHelper
 * with setOpenOnlyOne(true) and passes it to every holder. Each holder binds its row's
 * SwipeRevealLayout under the product's markertingID. A shared deleteEnabled flag switches all
 * rows between a right-edge delete action on dark red and a left-edge bookmark action on blue.
 * Taps on the row body and on the swipe action go to the two constructor lambdas, together with
 * the holder's adapterPosition.
 */
package com.cyritro.mouserApplication.ui.productlisting

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.data.model.Product
import com.cyritro.mouserApplication.extensions.gone
import com.cyritro.mouserApplication.extensions.loadUrlWithPlaceholder
import com.cyritro.mouserApplication.extensions.visible
import com.cyritro.mouserApplication.ui.base.BaseAdapter
import com.cyritro.mouserApplication.ui.common.SwipeRevealLayout
import com.cyritro.mouserApplication.ui.common.ViewBinderHelper

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_product.*

class ProductListAdapter(
        context: Context,
        private val productClick: (Product, Int) -> Unit,
        private val swipeOptionClicked: (Product, Int) -> Unit
) : BaseAdapter<Product>() {

    private val layoutInflater = LayoutInflater.from(context)
    private val viewBinderHelper = ViewBinderHelper().apply {
        setOpenOnlyOne(true)
    }

    // False by default, so rows start in bookmark mode.
    private var deleteEnabled = false

    // Only stores the flag and notifies nothing. Rows already on screen keep their old mode until
    // they are bound again.
    fun setDeleteEnabled(isDeleteEnabled: Boolean) {
        deleteEnabled = isDeleteEnabled
    }

    override fun onCreateCustomViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val view = layoutInflater.inflate(R.layout.item_product, parent, false)

        return ProductViewHolder(view, productClick, swipeOptionClicked)
    }

    // The cast relies on onCreateCustomViewHolder returning a ProductViewHolder.
    override fun onBindCustomViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        (holder as ProductViewHolder).bindProduct(data[position], deleteEnabled, viewBinderHelper)
    }

    class ProductViewHolder(
            override val containerView: View,
            val productClick: (Product, Int) -> Unit,
            val swipeOptionClicked: (Product, Int) -> Unit)
        : RecyclerView.ViewHolder(containerView), LayoutContainer {

        fun bindProduct(product: Product, deleteEnabled: Boolean, viewBinderHelper: ViewBinderHelper) {
            // Listeners are reassigned on every bind, so a recycled holder's lambda captures this
            // product. adapterPosition is read at tap time, not bind time.
            productItemInformationLayout.setOnClickListener {
                // A tap on an open row only closes it. A tap on a closed row closes this product's
                // key in the helper and reports the click. closeAll then runs in either case.
                if(productSwipeRevealLayout.isOpened) {
                    productSwipeRevealLayout.close(true)
                } else {
                    viewBinderHelper.closeLayout(product.markertingID)
                    productClick(product, adapterPosition)
                }
                viewBinderHelper.closeAll()
            }
            // Spaces in the URL are encoded as %20 before loading, so "a b.png" becomes
            // "a%20b.png". No other character is changed.
            productItemImageImageView.loadUrlWithPlaceholder(product.getDetailImage().replace(" ", "%20"))
            productItemTitleTextView.text = product.title
            productItemManufacturerTextView.text = product.supplierName
            productItemDescriptionTextView.text = product.getDescription()
            productItemDateTextView.text = product.getDateAdded()

            // Uses the same markertingID key that closeLayout above receives.
            viewBinderHelper.bind(productSwipeRevealLayout, product.markertingID)

            // Each branch sets the colour, drag edge and the visibility of both action layouts and
            // the indicator. A recycled row may still carry the other mode's settings.
            if (deleteEnabled) {
                productSwipeRevealLayout.setBackgroundColor(ContextCompat.getColor(containerView.context, R.color.dark_red))
                productSwipeRevealLayout.setDragEdge(SwipeRevealLayout.DRAG_EDGE_RIGHT)
                productSwipeDeleteLayout.visible()
                productSwipeBookmarkLayout.gone()

                // Add bookmark icon
                if(product.isBookmarked) {
                    productItemBookmarkedIndicatorView.visible()
                } else {
                    productItemBookmarkedIndicatorView.gone()
                }

            } else {
                productSwipeRevealLayout.setBackgroundColor(ContextCompat.getColor(containerView.context, R.color.med_blue))
                productSwipeRevealLayout.setDragEdge(SwipeRevealLayout.DRAG_EDGE_LEFT)
                productSwipeBookmarkLayout.visible()
                productSwipeDeleteLayout.gone()

                // Change bookmark/unbookmark text
                if (product.isBookmarked) {
                    productSwipeBookmarkImageView.setImageResource(R.drawable.ic_bookmark_active)
                    productSwipeBookmarkTitleTextView.text = containerView.context.getString(R.string.project_unbookmark_action)
                    productItemBookmarkedIndicatorView.visible()
                } else {
                    productSwipeBookmarkImageView.setImageResource(R.drawable.ic_bookmark)
                    productSwipeBookmarkTitleTextView.text = containerView.context.getString(R.string.product_bookmark_action)
                    productItemBookmarkedIndicatorView.gone()
                }
            }

            // One callback serves both modes, so the receiver must check the mode itself. The row
            // closes with animation after the callback returns.
            productSwipeLayout.setOnClickListener {
                swipeOptionClicked(product, adapterPosition)
                productSwipeRevealLayout.close(true)
            }
        }
    }

}
