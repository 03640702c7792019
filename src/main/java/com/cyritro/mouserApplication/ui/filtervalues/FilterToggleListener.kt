/*
 * Contract for receiving a filter value's new checked state when the user toggles it.
 */
package com.cyritro.mouserApplication.ui.filtervalues

import com.cyritro.mouserApplication.data.model.AttributeFilterValue

interface FilterToggleListener {
    open fun filterToggled(attributeFilterValue: AttributeFilterValue, isSelected: Boolean)
}
