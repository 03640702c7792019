/*
 * Drop-down sort menu made of a dimmed overlay plus a sliding list of seven fixed sort options.
 * showSortOptions and hideSortLayout animate the menu in or out, and each reads sortOptionsVisible
 * before flipping it, so the flag tells animateSortLayout which direction to run. Selection lives
 * in the shared sortOptions list, which setSelectedSortOption rewrites and pushes to SortAdapter.
 * Taps on an option or on the overlay are forwarded to the SortListener; the view does not hide
 * itself or change selection on its own.
 */
package com.cyritro.mouserApplication.ui.categorysearch.sort

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.data.model.SortOption
import com.cyritro.mouserApplication.extensions.gone
import com.cyritro.mouserApplication.extensions.visible
import com.cyritro.mouserApplication.ui.common.VerticalItemDecoration

import kotlinx.android.synthetic.main.view_sort.view.*

class SortView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    interface SortListener {
        fun onSortViewClicked()
        fun onSortOptionClicked(sortOption: SortOption)
    }

    private var sortOptionsVisible = false
    private var sortListener: SortListener? = null
    private var sortOptions = mutableListOf<SortOption>()
    // Declared before the init block so it already exists when setupClickListeners attaches it;
    // taps are dropped until setSortListener is called.
    private val sortAdapter = SortAdapter { sortListener?.onSortOptionClicked(it) }

    init {
        // The layout must be inflated first, since setupClickListeners reaches its views.
        inflate(context, R.layout.view_sort, this)
        buildSortOptions()
        setupClickListeners()
    }

    private fun animateSortLayout() {

        if (!sortOptionsVisible) {
            viewSortOverlay.visibility = View.VISIBLE
            layoutSortOptions.visibility = View.VISIBLE
        }

        // The overlay fades from 0 to 0.7 opacity when opening and back to 0 when closing;
        // fillAfter keeps the end value.
        val overlayAnimation = (if (!sortOptionsVisible) AlphaAnimation(0.0f, 0.7f)
        else AlphaAnimation(0.7f, 0.0f)).apply {
            duration = 200
            fillAfter = true
        }
        viewSortOverlay.startAnimation(overlayAnimation)

        val layoutAnimation = AnimationUtils.loadAnimation(context, if (sortOptionsVisible) R.anim.menu_slide_out_top else R.anim.menu_slide_in_top).apply {
            fillAfter = true
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) { }
                override fun onAnimationRepeat(animation: Animation) { }
                // After a closing slide this runs once hideSortLayout has already set the flag to
                // false, so the whole view is hidden via gone(); after an opening slide nothing is
                // hidden.
                override fun onAnimationEnd(animation: Animation) {
                    layoutSortOptions.clearAnimation()
                    if(!sortOptionsVisible) gone()
                }
            })
        }

        layoutSortOptions.startAnimation(layoutAnimation)
    }

    private fun buildSortOptions() {
        // The first entry is the relevance default; setSelectedSortOption matches the others by
        // their value strings.
        sortOptions = mutableListOf(
            SortOption(context.getString(R.string.category_search_relevance_action), true, ""),
            SortOption(context.getString(R.string.category_search_ascending_part_action), false, "ManufacturerPartNumber|0"),
            SortOption(context.getString(R.string.category_search_descending_part_action), false, "ManufacturerPartNumber|1"),
            SortOption(context.getString(R.string.category_search_ascending_manufacturer_action), false, "Brand|0"),
            SortOption(context.getString(R.string.category_search_descending_manufacturer_action), false, "Brand|1"),
            SortOption(context.getString(R.string.category_search_ascending_price_action), false, "Pricing|0"),
            SortOption(context.getString(R.string.category_search_descending_price_action), false, "Pricing|1")
        )
    }

    private fun setupClickListeners() {
        viewSortOverlay.setOnClickListener {
            sortListener?.onSortViewClicked()
        }

        recyclerSearchSort.run {
            adapter = sortAdapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(VerticalItemDecoration(context))
        }
    }

    fun hideSortLayout() {
        animateSortLayout()
        // Set after animateSortLayout so that call still sees the menu as open and plays the
        // closing animation.
        sortOptionsVisible = false
    }

    fun setSelectedSortOption(sortOption: SortOption?) {
        if(sortOption == null) {
            // Null selects only the first option, the relevance entry.
            sortOptions.forEachIndexed { index, option -> option.isSelected = index == 0 }
        }
        else {
            // A value matching no option leaves no entry selected.
            sortOptions.forEach { it.isSelected = sortOption.value == it.value }
        }
        sortAdapter.setContent(sortOptions)
        sortAdapter.notifyDataSetChanged()
    }

    fun setSortListener(sortListener: SortListener) {
        this.sortListener = sortListener
    }

    fun showSortOptions() {
        visible()
        animateSortLayout()
        sortAdapter.setContent(sortOptions)
        sortOptionsVisible = true
    }

}
