package com.cyritro.mouserApplication.ui.filters

import com.cyritro.mouserApplication.data.model.AttributeFilterGroup

/**
 * Used by a [FiltersViewHolder] to notify the
 * selection of the [AttributeFilterGroup]
 */
interface FilterGroupListener {

    /**
     * Receives the group the user chose from the filter list.
     */
    fun filterGroupSelected(attributeFilterGroup: AttributeFilterGroup)
}
