/*
 * Feeds a RecyclerView with a fixed header row followed by one swipeable row per RecentSearch.
 * Item rows are offset by one from the data list, so adapter position p shows data entry p - 1.
 * Tapping a row reports the whole RecentSearch to recentSearchClicked, while the swipe-revealed
 * delete area reports only its recentSearchId to recentSearchDeleted. Whether rows may be swiped
 * is set through allowDeleting and passed into each row holder when it is created.
 */
package com.cyritro.mouserApplication.ui.categorysearch.recentsearch

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.data.model.RecentSearch
import com.cyritro.mouserApplication.ui.base.BaseAdapter
import com.cyritro.mouserApplication.ui.common.ViewBinderHelper

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_recent_search.*
import kotlinx.android.synthetic.main.item_recent_search.view.*

class RecentSearchAdapter(
    val context: Context,
    private val recentSearchClicked: (RecentSearch) -> Unit,
    private val recentSearchDeleted: (String) -> Unit) : BaseAdapter<RecentSearch>() {

    companion object {
        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_ITEM = 1
    }

    private val layoutInflater = LayoutInflater.from(context)
    // One helper is shared by every row, and its lock and bind calls are keyed by recentSearchId
    // rather than by holder.
    private val viewBinderHelper = ViewBinderHelper()
    // Read only when a row holder is created, so holders already built keep the value they were
    // given.
    private var allowDeletingEnabled = false

    override fun onBindCustomViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        // Header holders match no branch and are left unbound; a row at position 3 shows data
        // entry 2.
        when(holder) {
            is RecentSearchViewHolder -> {
                // -1 accounts for the header row
                holder.bindRecentSearch(getItemAtPosition(position - 1), viewBinderHelper)
            }
        }
    }

    override fun onCreateCustomViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                val view = layoutInflater.inflate(R.layout.item_recent_search_header, parent, false)
                RecentSearchHeaderViewHolder(view)
            }
            else -> {
                val view = layoutInflater.inflate(R.layout.item_recent_search, parent, false)
                RecentSearchViewHolder(view, allowDeletingEnabled, recentSearchClicked, recentSearchDeleted)
            }
        }
    }

    // one extra row for the header
    override fun getItemCount(): Int {
        // With empty data this is 1, so only the header is shown.
        return data.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> VIEW_TYPE_HEADER
            else -> VIEW_TYPE_ITEM
        }
    }

    fun allowDeleting(allow: Boolean) {
        allowDeletingEnabled = allow
    }

    class RecentSearchViewHolder(override val containerView: View,
                                 val allowDeleting: Boolean,
                                 val recentSearchClicked: (RecentSearch) -> Unit,
                                 val recentSearchDeleted: (String) -> Unit) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        fun bindRecentSearch(recentSearch: RecentSearch, viewBinderHelper: ViewBinderHelper) {
            recentSearchSwipeDeleteLayout.setOnClickListener { recentSearchDeleted(recentSearch.recentSearchId) }
            // Attribute names become one comma-separated line, for example names A and B give "A,
            // B", and an empty attribute list gives blank text.
            recentSearchAttributesTextView.text = recentSearch.attributes.map { it.name }.joinToString(", ")
            recentSearchItemLayout.setOnClickListener { recentSearchClicked(recentSearch) }


            // Lock state is set for this recentSearchId before the layout is bound to that id.
            if (allowDeleting) {
                viewBinderHelper.unlockSwipe(recentSearch.recentSearchId)
            } else {
                viewBinderHelper.lockSwipe(recentSearch.recentSearchId)
            }

            itemView.recentSearchSwipeRevealLayout.run {
                viewBinderHelper.bind(this, recentSearch.recentSearchId)
            }
        }
    }

    class RecentSearchHeaderViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView)
}
