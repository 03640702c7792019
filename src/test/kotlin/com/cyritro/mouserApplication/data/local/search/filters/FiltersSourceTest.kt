/*
 * Checks the filter source from the local module, which keeps applied and available
 * AttributeFilterGroups apart and lists the applied ones first in getAllFilters. Groups are
 * matched by name. updateFilterGroup sorts a group by its state: APPLIED adds it to the applied
 * ones or replaces the one there, and DELETED takes it out of them and puts it at the end of the
 * full list.
 */
package com.cyritro.mouserApplication.data.local.search.filters

import com.cyritro.mouserApplication.data.model.AttributeFilterGroup
import com.cyritro.mouserApplication.data.model.AttributeFilterGroup.State
import com.cyritro.mouserApplication.data.model.AttributeFilterValue
import com.cyritro.mouserApplication.injection.module.LocalModule
import org.junit.Assert.assertEquals
import org.junit.Test

class FiltersSourceTest {

    private val filters = LocalModule().providesFilterSource()

    /**
     * Each call builds a new group with an empty, mutable values list, so a test can add values
     * before passing it in.
     */
    private fun group(name: String, state: State = State.NEW) =
        AttributeFilterGroup(name, ArrayList(), attributeType = "A", state = state)

    @Test
    fun appliedFiltersComeFirstAndSavingReplacesThem() {
        filters.saveAvailableFilters(listOf(group("Voltage"), group("Package")))
        filters.saveAppliedFilters(listOf(group("Package"), group("Tolerance")))
        // Package was both available and applied but appears once, in its applied place, so the
        // full list holds one group per name.
        assertEquals(listOf("Package", "Tolerance", "Voltage"), filters.getAllFilters().map { it.name })

        filters.saveAppliedFilters(emptyList())
        // Saving an empty list clears the applied groups; it does not keep the old ones.
        assertEquals(emptyList<String>(), filters.getAppliedFilters().map { it.name })
    }

    @Test
    fun anUpdatedGroupMovesBetweenAppliedAndAvailable() {
        filters.saveAvailableFilters(listOf(group("Voltage"), group("Package")))

        filters.updateFilterGroup(group("Voltage", State.APPLIED))
        assertEquals(listOf("Voltage"), filters.getAppliedFilters().map { it.name })
        // Voltage is now applied, so it still comes first and the full list keeps its order.
        assertEquals(listOf("Voltage", "Package"), filters.getAllFilters().map { it.name })

        // Changing the values of an applied group replaces the applied version.
        filters.updateFilterGroup(group("Voltage", State.APPLIED).apply { values.add(AttributeFilterValue(5, "12 V", true)) })
        // The applied copy now carries the new value, not the empty list it had before.
        assertEquals(listOf("12 V"), filters.getAppliedFilters().single().values.map { it.name })

        filters.updateFilterGroup(group("Voltage", State.DELETED))
        assertEquals(emptyList<String>(), filters.getAppliedFilters().map { it.name })
        // The deleted group goes back after Package rather than to its old first place.
        assertEquals(listOf("Package", "Voltage"), filters.getAllFilters().map { it.name })
    }
}
