/*
 * Declares storage for filter groups split into applied and available ones. Each kind is saved as
 * a whole list, read back either combined or applied-only, and changed one group at a time.
 */
package com.cyritro.mouserApplication.data.local.search.filters

import com.cyritro.mouserApplication.data.model.AttributeFilterGroup

interface FiltersSource {
    fun saveAppliedFilters(appliedAttributeFilters: List<AttributeFilterGroup>)

    fun saveAvailableFilters(availableAttributeFilters: List<AttributeFilterGroup>)

    fun getAllFilters(): List<AttributeFilterGroup>
    fun getAppliedFilters(): List<AttributeFilterGroup>
    fun updateFilterGroup(updatedAttributeFilterGroup: AttributeFilterGroup)
}
