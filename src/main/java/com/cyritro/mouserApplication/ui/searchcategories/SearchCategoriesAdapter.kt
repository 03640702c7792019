/*
 * Binds SearchCategory items to grid cells. Each cell shows the category name, loads its header
 * image from a fixed base URL followed by the item's image path, and passes taps to the lambda
 * given to the constructor. BaseAdapter looks up items by position. onCreateCustomViewHolder
 * inflates a cell and gives it that same lambda, and onBindCustomViewHolder fills the cell with
 * the item at that position.
 */
package com.cyritro.mouserApplication.ui.searchcategories

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder
import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.data.model.SearchCategory
import com.cyritro.mouserApplication.extensions.loadUrlWithPlaceholder
import com.cyritro.mouserApplication.ui.base.BaseAdapter
import com.cyritro.mouserApplication.util.Constants

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_search_category.view.*

class SearchCategoriesAdapter(private val onSearchCategoryClicked: (SearchCategory) -> Unit) :
    BaseAdapter<SearchCategory>() {

    // The cast holds only because onCreateCustomViewHolder is the only place holders are made. Any
    // other holder type would throw ClassCastException here.
    override fun onBindCustomViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        (holder as SearchCategoryViewHolder).bindCategoriesSection(getItemAtPosition(position))
    }

    override fun onCreateCustomViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        SearchCategoryViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_search_category, parent, false),
            onSearchCategoryClicked
        )

    class SearchCategoryViewHolder(
        override val containerView: View,
        val onSearchCategoryClicked: (SearchCategory) -> Unit
    ) : AbstractExpandableItemViewHolder(containerView),
        LayoutContainer {

        fun bindCategoriesSection(category: SearchCategory) {
            itemView.searchCategoryNameTextView.text = category.name
            itemView.searchCategoryIconImageView.apply {
                // The base URL and the item's path are joined with nothing between them, so any
                // separator has to come from one of the two values.
                loadUrlWithPlaceholder("${Constants.MOUSER_SEARCH_CATEGORY_URL}${category.headerImageUrl}")
            }
            // The listener is set again on every bind, so a recycled cell reports the category it
            // shows now, not one it showed before.
            itemView.setOnClickListener { onSearchCategoryClicked(category) }
        }
    }
}
