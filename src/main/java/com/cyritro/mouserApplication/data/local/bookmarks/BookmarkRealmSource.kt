/*
 * Stores bookmarked products in Realm. Bookmarking stamps a product and upserts it, the check and
 * the removal match on markertingID, and the list comes back as detached copies, newest first.
 * Each write opens and commits its own transaction on the injected Realm instance, so Realm's rule
 * that an instance is used on the thread that opened it applies to every call.
 */
package com.cyritro.mouserApplication.data.local.bookmarks

import com.cyritro.mouserApplication.data.model.Product
import io.realm.Realm
import io.realm.Sort
import javax.inject.Inject

class BookmarkRealmSource @Inject constructor(val realm: Realm) : BookmarkSource {

    override fun bookmarkMicrosite(product: Product) {
        realm.beginTransaction()
        // The caller's own Product object is changed here, so it also shows isBookmarked true and
        // the new timestamp afterwards.
        product.apply {
            isBookmarked = true
            timeBookmarked = System.currentTimeMillis()
        }
        // This is an upsert on Product's primary key, so bookmarking the same product again
        // refreshes its timestamp instead of adding a second row.
        realm.copyToRealmOrUpdate(product)
        realm.commitTransaction()
    }

    override fun isMicrositeBookmarked(micrositeId: String): Boolean {
        // Exact match: a stored markertingID equal to micrositeId counts as bookmarked.
        return realm.where(Product::class.java).equalTo("markertingID", micrositeId).findFirst() != null
    }

    override fun loadAllBookmarkedMicrosites(): List<Product> {
        // The query has no isBookmarked filter, so every stored Product is returned; the most
        // recently bookmarked comes first.
        val results = realm.where(Product::class.java).sort("timeBookmarked", Sort.DESCENDING).findAll()
        // copyFromRealm detaches the results, so the list stays usable after the Realm closes, and
        // edits to it are not written back.
        return realm.copyFromRealm(results)
    }

    override fun unBookmarkMicrosite(product: Product) {
        realm.beginTransaction()
        realm.where(Product::class.java).equalTo("markertingID", product.markertingID)
                .findAll().deleteFirstFromRealm()
        realm.commitTransaction()
    }
}
