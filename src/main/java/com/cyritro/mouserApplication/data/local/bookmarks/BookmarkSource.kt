/*
 * Defines the bookmark operations: add, check by microsite id, list and remove, without tying
 * callers to a storage engine.
 */
package com.cyritro.mouserApplication.data.local.bookmarks

import com.cyritro.mouserApplication.data.model.Product

interface BookmarkSource {

    fun bookmarkMicrosite(product: Product)

    fun isMicrositeBookmarked(micrositeId: String): Boolean

    fun loadAllBookmarkedMicrosites(): List<Product>

    fun unBookmarkMicrosite(product: Product)
}
