/*
 * Pairs a total count with a list of attribute filter groups.
 */
package com.cyritro.mouserApplication.data.model

class FilterResponse(
    val totalCount: Int,
    val attributeFilterGroups: List<AttributeFilterGroup>
)
