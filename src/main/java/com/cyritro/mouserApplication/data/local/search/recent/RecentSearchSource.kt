/*
 * Declares recent-search storage: list stored searches, record one from an optional scope and its
 * attributes, and delete one by id.
 */
package com.cyritro.mouserApplication.data.local.search.recent

import com.cyritro.mouserApplication.data.model.Attribute
import com.cyritro.mouserApplication.data.model.RecentSearch
import com.cyritro.mouserApplication.data.model.Scope

interface RecentSearchSource {
    fun getRecentSearches(): List<RecentSearch>
    fun addRecentSearch(searchScope: Scope?, searchAttributes: List<Attribute>)
    fun removeRecentSearch(recentSearchId : String)
}
