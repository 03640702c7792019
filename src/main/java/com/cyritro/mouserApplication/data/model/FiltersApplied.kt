/*
 * Wraps a read-only list of Attribute values in one object.
 */
package com.cyritro.mouserApplication.data.model

class FiltersApplied(val attributes: List<Attribute>)
