/*
 * Binds one attribute filter group into a list row. The title gets a selected or unselected style
 * depending on whether any value in the group is selected. The second line shows the selected
 * value names, or a localized fallback string when none are selected. A tap on the row passes the
 * group to the listener.
 */
package com.cyritro.mouserApplication.ui.filters

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.data.model.AttributeFilterGroup

import kotlinx.android.extensions.LayoutContainer

class FiltersViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    fun bindFilterGroup(attributeFilterGroup: AttributeFilterGroup, filterGroupListener: FilterGroupListener) {
        // True as soon as one value is selected; it only chooses the title style.
        val filtered = attributeFilterGroup.values.filter { it.selected }.isNotEmpty()
        containerView.findViewById<TextView>(R.id.filterGroupTitleTextView).apply {
            text = attributeFilterGroup.name
            setTextAppearance(containerView.context, if (filtered) R.style.FilterSelectedStyle else R.style.FilterUnSelectedStyle)
        }

        val optionsString = attributeFilterGroup.values.filter {
            it.selected
        }.map {
            it.name
        }.joinToString(", ").ifBlank { null }
        containerView.findViewById<TextView>(R.id.filterGroupOptionTextView).apply {
            text = optionsString ?: containerView.context.getString(R.string.refine_filters_all_title)
            setTextColor(ContextCompat.getColor(containerView.context, R.color.primary_text))
        }

        // A new listener is set on every bind, so a recycled row always reports the group it
        // currently shows.
        containerView.setOnClickListener(FilterGroupClickListener(attributeFilterGroup, filterGroupListener))

    }

    /**
     * Keeps the group and listener captured at bind time and forwards each click to
     * filterGroupSelected.
     */
    class FilterGroupClickListener(val group: AttributeFilterGroup, val listener: FilterGroupListener) : View.OnClickListener {

        override fun onClick(view: View) {
            listener.filterGroupSelected(group)
        }
    }

}
