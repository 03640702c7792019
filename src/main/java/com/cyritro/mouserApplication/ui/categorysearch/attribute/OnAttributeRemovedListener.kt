/*
 * Callback contract for reacting when an Attribute is removed.
 */
package com.cyritro.mouserApplication.ui.categorysearch.attribute

import com.cyritro.mouserApplication.data.model.Attribute

interface OnAttributeRemovedListener {
    fun onAttributeRemoved(attribute: Attribute)
}
