/*
 * Callback for the type-ahead list: a chosen suggestion with its group, or a request for more
 * parts.
 */
package com.cyritro.mouserApplication.ui.categorysearch

import com.cyritro.mouserApplication.data.model.AttributeGroup
import com.cyritro.mouserApplication.data.model.GroupResult

interface OnSearchSuggestionClickListener {
  fun onSearchSuggestionClicked(groupType: String, searchSuggestion: GroupResult, attributeGroup: AttributeGroup)
  fun onLoadMorePartsClicked()
}
