/*
 * Stores recent searches in Realm, capped at MAX_RECENT_SEARCHES and read newest first by
 * timestamp. Adding builds a RecentSearch keyed by its joined attribute ids. It then evicts the
 * oldest entry if the cap is reached and upserts the new one, all inside one transaction. Removal
 * deletes by that same id. Reads return unmanaged copies, which can be held and changed without a
 * transaction.
 */
package com.cyritro.mouserApplication.data.local.search.recent

import com.cyritro.mouserApplication.data.model.Attribute
import com.cyritro.mouserApplication.data.model.RecentSearch
import com.cyritro.mouserApplication.data.model.Scope
import io.realm.Realm
import io.realm.RealmList
import io.realm.Sort
import javax.inject.Inject

class RecentSearchRealmSource @Inject constructor(var realm: Realm) : RecentSearchSource {

    override fun getRecentSearches(): List<RecentSearch> {
        return realm.run {
            // Sorting before the limit keeps the newest 20 entries rather than an arbitrary 20.
            copyFromRealm(
                where(RecentSearch::class.java)
                    .sort("timestamp", Sort.DESCENDING)
                    .limit(MAX_RECENT_SEARCHES).findAll()
            )
        }
    }

    override fun addRecentSearch(searchScope: Scope?, searchAttributes: List<Attribute>) {
        val attributesAsRealmList = RealmList<Attribute>().apply {
            addAll(searchAttributes)
        }

        val recentSearch = RecentSearch().apply {
            // The ids are concatenated with no separator, so ids "12" and "34" give "1234". The
            // same ids in the same order always give the same key.
            recentSearchId = searchAttributes.map { it.id }.joinToString("")
            attributes = attributesAsRealmList
            timestamp = System.currentTimeMillis()
            scope = searchScope
        }

        // The transaction starts before the count, so the eviction and the insert are committed
        // together.
        realm.beginTransaction()
        val recentSearches = realm.where(RecentSearch::class.java)
            .sort("timestamp", Sort.DESCENDING)
            .findAll()

        // Drop the oldest entry once the limit is reached
        if (recentSearches.size == MAX_RECENT_SEARCHES.toInt()) {
            recentSearches.last()?.let {
                realm.where(RecentSearch::class.java).equalTo("recentSearchId", it.recentSearchId).findFirst()?.apply {
                    deleteFromRealm()
                }
            }
        }
        realm.copyToRealmOrUpdate(recentSearch)
        realm.commitTransaction()
    }

    override fun removeRecentSearch(recentSearchId: String) {
        realm.beginTransaction()
        // An id that matches nothing deletes nothing, and the transaction still commits.
        realm.where(RecentSearch::class.java)
            .equalTo("recentSearchId", recentSearchId).findFirst()?.apply {
                deleteFromRealm()
            }
        realm.commitTransaction()
    }

    companion object {
        /**
         * This is a Long because RealmQuery.limit takes a long. The size check converts it with
         * toInt.
         */
        const val MAX_RECENT_SEARCHES = 20L
    }
}
