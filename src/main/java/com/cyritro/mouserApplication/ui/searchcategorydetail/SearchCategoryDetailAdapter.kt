/*
 * Lists one category as a header row followed by one row per subcategory. Position 0 always holds
 * the header, and position n holds subcategories[n - 1], so the item count is the number of
 * subcategories plus one. Tapping a child row passes that subcategory to the callback given to the
 * constructor.
 */
package com.cyritro.mouserApplication.ui.searchcategorydetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.data.model.SearchCategory

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_search_category_detail_child.view.*
import kotlinx.android.synthetic.main.item_search_category_detail_header.view.*

class SearchCategoryDetailAdapter(
    private val searchCategory: SearchCategory,
    private val onSearchCategoryClicked: (searchCategory: SearchCategory) -> Unit
) : RecyclerView.Adapter<ViewHolder>() {

    private companion object {
        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_CHILD = 1
    }

    // Any view type other than the header gets a child holder.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return if (viewType == VIEW_TYPE_HEADER) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_search_category_detail_header, parent, false)
            SearchCategoryDetailHeaderViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_search_category_detail_child, parent, false)
            SearchCategoryDetailChildViewHolder(view, onSearchCategoryClicked)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is SearchCategoryDetailHeaderViewHolder) {
            holder.bindSearchCategoryDetailHeader(searchCategory)
        } else if (holder is SearchCategoryDetailChildViewHolder) {
            // Subtracts one to skip the header row, so position 3 binds subcategories[2].
            holder.bindSearchCategoryDetailChild(searchCategory.subcategories[position - 1])
        }
    }

    override fun getItemViewType(position: Int): Int = if (position == 0) VIEW_TYPE_HEADER else VIEW_TYPE_CHILD

    override fun getItemCount(): Int {
        // The extra row is the header, so an empty subcategory list still shows just the header.
        return searchCategory.subcategories.size + 1
    }

    class SearchCategoryDetailHeaderViewHolder(override val containerView: View) : ViewHolder(containerView), LayoutContainer {
        fun bindSearchCategoryDetailHeader(category: SearchCategory) {
            // The category name is put into a formatted string resource rather than shown on its
            // own.
            itemView.searchCategoryDetailHeaderTitleTextView.text = containerView.resources.getString(R.string.search_category_detail_type_title, category.name)
        }
    }

    class SearchCategoryDetailChildViewHolder(override val containerView: View, val onSearchCategoryClicked: (searchCategory: SearchCategory) -> Unit) : ViewHolder(containerView), LayoutContainer {
        fun bindSearchCategoryDetailChild(category: SearchCategory) {
            itemView.searchCategoryDetailChildTextView.text = category.name
            // The listener is set again on each bind, so a recycled row reports the category it
            // currently shows.
            itemView.setOnClickListener { onSearchCategoryClicked(category)  }
        }
    }
}
