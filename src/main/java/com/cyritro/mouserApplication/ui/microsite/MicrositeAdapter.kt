/*
 * Lists parts in a RecyclerView, with at most one extra status row after them. That row sits at
 * position data.size and shows loading, an error, or no results. Three flags decide whether the
 * row exists and which layout it uses. setLoading, showError and showNoResults change the flags
 * and tell the RecyclerView about the change. Part rows go through PartViewHolder with partClick,
 * and the error row calls retryClick when tapped.
 */
package com.cyritro.mouserApplication.ui.microsite

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.data.model.Part
import com.cyritro.mouserApplication.ui.base.BaseAdapter
import com.cyritro.mouserApplication.ui.parttab.PartViewHolder

class MicrositeAdapter(val context: Context, val retryClick: () -> Unit, val partClick: (Part) -> Unit) : BaseAdapter<Part>() {

    private val layoutInflater = LayoutInflater.from(context)

    private var loading: Boolean = false
    private var hasError: Boolean = false
    private var noResults: Boolean = false

    override fun getItemCount(): Int

    {
        var extraCount = 0
        // Several flags may be set together, but they still add only one row: 10 parts while
        // loading gives 11 items.
        if (hasError || loading || noResults) extraCount = 1
        return data.size + extraCount
    }

    /**
     * When several flags are set, loading wins over error, and error wins over empty.
     * setLoading(true) does not clear noResults, so the loading row shows while both flags are
     * true.
     */
    override fun getItemViewType(position: Int) = when {
        loading && position == data.size -> VIEW_TYPE_LOADING
        hasError && position == data.size -> VIEW_TYPE_ERROR
        noResults && position == data.size -> VIEW_TYPE_EMPTY
        else -> VIEW_TYPE_PART
    }

    override fun onBindCustomViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        // The loading and empty rows need no binding. Only part rows and the retry row are bound.
        if (holder is PartViewHolder) holder.bindPart(data[position]) else if (holder is MicrositeRetryViewHolder) holder.bindRetry()
    }

    /**
     * Any view type not matched here falls back to a part row.
     */
    override fun onCreateCustomViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        VIEW_TYPE_LOADING -> {
            val view = layoutInflater.inflate(R.layout.item_microsite_loading, parent, false)
            MicrositeLoadingViewHolder(view)
        }
        VIEW_TYPE_ERROR -> {
            val view = layoutInflater.inflate(R.layout.item_microsite_error, parent, false)
            MicrositeRetryViewHolder(view, retryClick)
        }
        VIEW_TYPE_EMPTY -> {
            val view = layoutInflater.inflate(R.layout.item_microsite_empty, parent, false)
            MicrositeEmptyViewHolder(view)
        }
        else -> {
            val view = layoutInflater.inflate(R.layout.item_part, parent, false)
            PartViewHolder(view, partClick)
        }
    }

    fun setLoading(loading: Boolean) {
        // This is measured before the flags change, so notifyStatusRow can compare the row before
        // and after.
        val hadStatusRow = itemCount > data.size
        this.hasError = false
        this.loading = loading
        notifyStatusRow(hadStatusRow)
    }


    fun showError() {
        this.loading = false
        this.hasError = true
        notifyItemChanged(data.size)

    }

    fun showNoResults() {
        val hadStatusRow = itemCount > data.size
        this.loading = false
        this.noResults = true
        notifyStatusRow(hadStatusRow)
    }

    /**
     * Reports the status row at data.size as inserted, removed or changed, by whether it was there
     * before and is there now.
     */
    private fun notifyStatusRow(hadStatusRow: Boolean) {
        // For example, with 5 parts and loading turning off, 6 items become 5, so position 5 is
        // reported as removed.
        val hasStatusRow = itemCount > data.size
        when {
            hadStatusRow && hasStatusRow -> notifyItemChanged(data.size)
            hadStatusRow -> notifyItemRemoved(data.size)
            hasStatusRow -> notifyItemInserted(data.size)
        }
    }

    class MicrositeLoadingViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    class MicrositeEmptyViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    class MicrositeRetryViewHolder(val view: View, val retryClick: () -> Unit) : RecyclerView.ViewHolder(view) {

        fun bindRetry() {
            // The listener is set again on every bind and replaces any earlier one on this
            // recycled view.
            itemView.setOnClickListener { retryClick.invoke() }
        }
    }

    companion object {
        /**
         * These ids only need to be distinct, because getItemViewType and onCreateCustomViewHolder
         * compare them with each other.
         */
        val VIEW_TYPE_PART = 2
        val VIEW_TYPE_ERROR = 3
        val VIEW_TYPE_EMPTY = 4
        val VIEW_TYPE_LOADING = 1
    }

}
