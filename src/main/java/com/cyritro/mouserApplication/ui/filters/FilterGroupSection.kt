/*
 * Presents a list of attribute filter groups as one section of a sectioned RecyclerView, with a
 * fixed footer after the items. The item count comes straight from the list size, and each row is
 * bound by a FiltersViewHolder that receives the group and the listener. setGroupListener must be
 * called before any row is bound.
 */
package com.cyritro.mouserApplication.ui.filters

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.data.model.AttributeFilterGroup

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection

class FilterGroupSection(private val attributeFilterGroups: MutableList<AttributeFilterGroup>) :
    StatelessSection(
        SectionParameters.builder()
            .itemResourceId(R.layout.item_filter_group)
            .footerResourceId(R.layout.item_filter_group_footer)
            .build()
    ) {

    /**
     * If this is read before setGroupListener has run, binding fails with
     * UninitializedPropertyAccessException.
     */
    private lateinit var filterGroupListener: FilterGroupListener

    override fun getContentItemsTotal(): Int {
        return attributeFilterGroups.size
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val filtersViewHolder = holder as FiltersViewHolder
        // The position counts within this section only, so it indexes the list directly.
        val filterGroup = attributeFilterGroups[position]
        filtersViewHolder.bindFilterGroup(filterGroup, filterGroupListener)
    }

    fun setGroupListener(filterGroupListener: FilterGroupListener) {
        this.filterGroupListener = filterGroupListener
    }

    override fun getItemViewHolder(view: View): FiltersViewHolder {
        return FiltersViewHolder(view)
    }

    override fun getFooterViewHolder(view: View): RecyclerView.ViewHolder {
        // The footer shows only its static layout, so its holder needs no binding.
        return object : RecyclerView.ViewHolder(view) {}
    }
}
