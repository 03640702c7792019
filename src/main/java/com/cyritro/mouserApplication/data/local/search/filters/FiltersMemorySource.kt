/*
 * Keeps filter groups in memory only, as two sets of applied and available groups, so they last
 * only as long as this instance. The save methods replace one whole set. updateFilterGroup moves a
 * single group between the sets based on its state and name. The getters return list copies, so
 * callers cannot change the sets through them.
 */
package com.cyritro.mouserApplication.data.local.search.filters

import com.cyritro.mouserApplication.data.model.AttributeFilterGroup

class FiltersMemorySource : FiltersSource {

    /**
     * Both sets keep insertion order, so the lists built from them follow the order in which
     * groups were saved or added.
     */
    private val appliedFilters: MutableSet<AttributeFilterGroup> = mutableSetOf()
    private val availableFilters: MutableSet<AttributeFilterGroup> = mutableSetOf()

    /**
     * Applied groups come first in the union. A group that equals one in the other set shows up
     * once, but two different groups that share a name both stay.
     */
    override fun getAllFilters(): List<AttributeFilterGroup> =
        (appliedFilters + availableFilters).toList()

    override fun getAppliedFilters(): List<AttributeFilterGroup> =
        appliedFilters.toList()

    override fun saveAppliedFilters(appliedAttributeFilters: List<AttributeFilterGroup>) {
        // Clearing first makes every save a full replacement, so saving an empty list empties the
        // set.
        appliedFilters.clear()
        appliedFilters.addAll(appliedAttributeFilters)
    }

    override fun saveAvailableFilters(availableAttributeFilters: List<AttributeFilterGroup>) {
        availableFilters.clear()
        availableFilters.addAll(availableAttributeFilters)
    }

    /**
     * Moving matches the other set by name only. An applied group replaces any same-name applied
     * entry, while the available set is only added to, so same-name entries already there stay.
     */
    override fun updateFilterGroup(updatedAttributeFilterGroup: AttributeFilterGroup) {
        if (updatedAttributeFilterGroup.state == AttributeFilterGroup.State.APPLIED) {
            // This clears the name from both sets before adding, so after the call exactly one
            // applied entry has this name.
            availableFilters.removeAll { it.name == updatedAttributeFilterGroup.name }
            appliedFilters.removeAll { it.name == updatedAttributeFilterGroup.name }
            appliedFilters.add(updatedAttributeFilterGroup)
        } else {
            // Any state other than APPLIED sends the group to the available set.
            availableFilters.add(updatedAttributeFilterGroup)
            appliedFilters.removeAll { it.name == updatedAttributeFilterGroup.name }
        }
    }
}
