/*
 * Lists SortOption rows, marking the selected one with a visible arrow and a highlighted
 * background, and reports taps through sortOptionClicked. The adapter creates only
 * SortOptionViewHolder instances, which is why binding can cast every holder to that type.
 */
package com.cyritro.mouserApplication.ui.categorysearch.sort

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.data.model.SortOption
import com.cyritro.mouserApplication.ui.base.BaseAdapter

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_sort.view.*

class SortAdapter(var sortOptionClicked: (SortOption) -> Unit) : BaseAdapter<SortOption>() {

    override fun onBindCustomViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        (holder as SortOptionViewHolder).bindSortOption(getItemAtPosition(position))
    }

    override fun onCreateCustomViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_sort, parent, false)
        return SortOptionViewHolder(view, sortOptionClicked)
    }

    class SortOptionViewHolder(override val containerView: View,
                               var sortOptionClicked: (SortOption) -> Unit) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        fun bindSortOption(sortOption: SortOption) {
            containerView.run {
                sortOptionTitleTextView.text = sortOption.title
                // Arrow visibility and background are set on every bind, in both branches, so a
                // recycled row never keeps the previous option's selected look.
                sortOptionArrowIndicatorImageView.visibility = if (sortOption.isSelected) View.VISIBLE else View.GONE
                setBackgroundColor(ContextCompat.getColor(context, if (sortOption.isSelected) R.color.item_selected_background else R.color.item_background))
                // The click passes the option bound here; the adapter itself does not change which
                // option is selected.
                setOnClickListener { sortOptionClicked(sortOption) }
            }
        }
    }
}
