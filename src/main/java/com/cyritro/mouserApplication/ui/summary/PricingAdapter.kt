/*
 * Lists price levels as quantity, unit price and extended price rows, collapsed at first to the
 * first level plus a show-all row. While allPricesShown is false and there are two or more levels,
 * the count is 2 and position 1 gets the show-all type. Tapping that row only invokes
 * showAllClick. showAll sets the flag and redraws every level. setShowAllByDefault sets the flag
 * without notifying, so it must be called before the list is displayed.
 */
package com.cyritro.mouserApplication.ui.summary

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.ui.base.BaseAdapter
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_price_level.*

class PricingAdapter(val context: Context, val showAllClick: () -> Unit) : BaseAdapter<Triple<String, String, String>>() {

    companion object {
        const val VIEW_TYPE_PRICE = 1
        const val VIEW_TYPE_SHOW_ALL = 2
    }

    private var allPricesShown: Boolean = false

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    // For example, five collapsed levels give 2 rows (level 0 and show-all), and one level gives 1
    // row with no show-all. Once expanded, all five are shown.
    override fun getItemCount(): Int = if (!allPricesShown && data.count() > 1) 2 else data.count()

    // getItemCount makes position 1 exist while collapsed only when there are at least two levels.
    override fun getItemViewType(position: Int): Int = if (!allPricesShown && position == 1) VIEW_TYPE_SHOW_ALL else VIEW_TYPE_PRICE

    // Show-all holders bind no data, so getItemAtPosition is never called for the collapsed
    // position 1.
    override fun onBindCustomViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        when (holder) {
            is ShowAllPriceLevelsViewHolder -> holder.bindShowAll()
            is PriceLevelViewHolder -> holder.bindPriceLevel(getItemAtPosition(position))
        }
    }

    override fun onCreateCustomViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_SHOW_ALL -> ShowAllPriceLevelsViewHolder(layoutInflater.inflate(R.layout.item_show_all, parent, false), showAllClick)
            else -> PriceLevelViewHolder(layoutInflater.inflate(R.layout.item_price_level, parent,false))
        }
    }

    class ShowAllPriceLevelsViewHolder(val view: View, val showAll: () -> Unit) : RecyclerView.ViewHolder(view) {
        fun bindShowAll() {
            // Reassigned on each bind; it only forwards to the callback and does not expand the
            // list itself.
            itemView.setOnClickListener {
                showAll()
            }
        }
    }

    class PriceLevelViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        /**
         * first goes to quantity, second to unit price and third to extended price.
         */
        fun bindPriceLevel(priceLevels: Triple<String, String, String>) {
            priceLevelQuantityTextView.text = priceLevels.first
            priceLevelUnitPriceTextView.text = priceLevels.second
            priceLevelExtendedPriceTextView.text = priceLevels.third
        }
    }

    fun setShowAllByDefault() {
        allPricesShown = true
    }

    fun showAll() {
        allPricesShown = true
        // A full refresh is needed because the count grows from 2 to the whole list and position 1
        // changes view type.
        notifyDataSetChanged()
    }
}
