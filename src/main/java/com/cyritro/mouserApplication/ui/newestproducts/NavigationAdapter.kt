/*
 * Lists a fixed set of three browse-page titles and highlights the selected one. Rows are
 * identified by their string resource id, not by their position. selectedNavigationPage holds such
 * an id, and each bound row compares its own title id against it to choose a background and to
 * show or hide the arrow. updateSelectedPage swaps the id and rebinds every row. A click hands the
 * row's title id to the OnNavigationClickListener.
 */
package com.cyritro.mouserApplication.ui.newestproducts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.extensions.gone
import com.cyritro.mouserApplication.extensions.visible
import com.cyritro.mouserApplication.ui.main.OnNavigationClickListener
import kotlinx.android.extensions.LayoutContainer

class NavigationAdapter(
    private val context: Context,
    private var selectedNavigationPage: Int = 0,
    private val onNavigationClickListener: OnNavigationClickListener
) : RecyclerView.Adapter<NavigationAdapter.NavigationViewHolder>() {
    private val layoutInflater = LayoutInflater.from(context)
    /**
     * Array order is the row order, and its size is the item count.
     */
    private val pageTitleIds = arrayOf(
        R.string.browse_date_title,
        R.string.browse_category_title,
        R.string.browse_manufacturer_title
    )

    //region <INTERNAL CLASSES>
    class NavigationViewHolder(override val containerView: View) :
        RecyclerView.ViewHolder(containerView), LayoutContainer {
        fun bindNavigation(
            pageTitleId: Int,
            selectedNavigationPage: Int,
            onNavigationClickListener: OnNavigationClickListener
        ) {
            // Set again on every bind because holders are recycled, so the listener always carries
            // this row's current title id.
            containerView.setOnClickListener(
                NavigationItemClickListener(
                    onNavigationClickListener,
                    pageTitleId
                )
            )

            containerView.findViewById<TextView>(R.id.navigationPageTitleTextView).text =
                containerView.context.getString(pageTitleId)

            // Both branches set the background and the arrow visibility, so a recycled holder
            // never keeps the highlight from the row it showed before.
            if (pageTitleId == selectedNavigationPage) {
                containerView.setBackgroundColor(
                    ContextCompat.getColor(
                        containerView.context,
                        R.color.item_selected_background
                    )
                )

                containerView.findViewById<ImageView>(R.id.navigationArrowIndicatorImageView).visible()
            } else {
                containerView.setBackgroundColor(
                    ContextCompat.getColor(
                        containerView.context,
                        R.color.item_background
                    )
                )

                containerView.findViewById<ImageView>(R.id.navigationArrowIndicatorImageView).gone()
            }
        }

        // Forwards the row's title resource id and ignores the clicked view.
        class NavigationItemClickListener(
            private val listener: OnNavigationClickListener,
            private val pageTitleId: Int
        ) :
            View.OnClickListener {
            override fun onClick(view: View?) {
                listener.onNavigationClicked(pageTitleId)
            }
        }
    }

    //endregion
    override fun getItemCount(): Int {
        return pageTitleIds.size
    }

    fun updateSelectedPage(selectedNavigationPage: Int) {
        this.selectedNavigationPage = selectedNavigationPage
        // Rebinds all rows, which clears the old highlight and applies the new one in a single
        // pass.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: NavigationViewHolder, position: Int) {
        holder.bindNavigation(
            pageTitleIds[position],
            this.selectedNavigationPage,
            this.onNavigationClickListener
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NavigationViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return NavigationViewHolder(layoutInflater.inflate(R.layout.item_navigation, parent, false))
    }
}
