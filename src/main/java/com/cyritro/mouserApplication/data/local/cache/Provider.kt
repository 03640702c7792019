/*
 * Declares RxCache providers that put a cache in front of loading Singles. On each call the
 * library returns a stored, unexpired result for the provider key and dynamic key, or else
 * subscribes to the given Single and stores what it emits. Each method names its entry with
 * ProviderKey and sets a lifetime with LifeCache. Most methods also take an eviction flag that,
 * when true, discards cached data before loading. Because callers build the key arguments on every
 * call, the choice of key decides which requests share cached data.
 */
package com.cyritro.mouserApplication.data.local.cache

import com.cyritro.mouserApplication.data.model.Category
import com.cyritro.mouserApplication.data.model.Manufacturer
import com.cyritro.mouserApplication.data.model.Part
import com.cyritro.mouserApplication.data.model.PartResponse
import com.cyritro.mouserApplication.data.model.Product
import com.cyritro.mouserApplication.data.model.SearchCategory
import io.reactivex.Single
import io.rx_cache2.DynamicKey
import io.rx_cache2.DynamicKeyGroup
import io.rx_cache2.EvictDynamicKey
import io.rx_cache2.EvictProvider
import io.rx_cache2.LifeCache
import io.rx_cache2.ProviderKey
import java.util.concurrent.TimeUnit

interface Provider {

    /**
     * Entries are split by both the key and the group of the DynamicKeyGroup.
     * EvictDynamicKey(true) clears only the entries under that key and leaves other keys cached.
     */
    @LifeCache(duration = 5, timeUnit = TimeUnit.MINUTES)
    @ProviderKey("load-categories")
    fun getCategories(
            loadCategories: Single<ArrayList<Category>>,
            dynamicKeyGroup: DynamicKeyGroup,
            evictPage: EvictDynamicKey
    ): Single<ArrayList<Category>>


    /**
     * EvictProvider(true) here drops the cached lists for every character, not only the one
     * requested.
     */
    @LifeCache(duration = 5, timeUnit = TimeUnit.MINUTES)
    @ProviderKey("load-manufacturers-by-character")
    fun getManufacturersByCharacter(
            loadManufacturersByCharacter: Single<ArrayList<Manufacturer>>,
            character: DynamicKey,
            evictPage: EvictProvider
    ): Single<ArrayList<Manufacturer>>

    @LifeCache(duration = 5, timeUnit = TimeUnit.MINUTES)
    @ProviderKey("load-popular-manufacturers")
    fun getPopularManufacturers(
            loadPopularManufacturers: Single<ArrayList<Manufacturer>>,
            evictPage: EvictProvider
    ): Single<ArrayList<Manufacturer>>

    /**
     * There is no eviction argument, so a cached part is replaced only when its five minutes run
     * out.
     */
    @LifeCache(duration = 5, timeUnit = TimeUnit.MINUTES)
    @ProviderKey("load-product-information")
    fun getProductInformation(
            loadProductInformation: Single<Part>,
            partNumber: DynamicKeyGroup
    ): Single<Part>

    @LifeCache(duration = 5, timeUnit = TimeUnit.MINUTES)
    @ProviderKey("load-products-by-date")
    fun getProductsByDate(
            loadProductsByDate: Single<ArrayList<Product>>,
            page: DynamicKey,
            evictPage: EvictProvider
    ): Single<ArrayList<Product>>

    @LifeCache(duration = 5, timeUnit = TimeUnit.MINUTES)
    @ProviderKey("load-products-by-manufacturer")
    fun getProductsByManufacturer(
            loadProductsByManufacturer: Single<ArrayList<Product>>,
            dynamicKeyGroup: DynamicKeyGroup,
            evictPage: EvictDynamicKey
    ): Single<ArrayList<Product>>

    @LifeCache(duration = 5, timeUnit = TimeUnit.MINUTES)
    @ProviderKey("load-parts-by-microsite")
    fun getProductsForMicrosite(
            loadParts: Single<PartResponse>,
            dynamicKeyGroup: DynamicKeyGroup,
            evictPage: EvictDynamicKey
    ): Single<PartResponse>

    @LifeCache(duration = 5, timeUnit = TimeUnit.MINUTES)
    @ProviderKey("load-products-by-category")
    fun getProductsInCategory(
            loadProducts: Single<ArrayList<Product>>,
            dynamicKeyGroup: DynamicKeyGroup,
            evictPage: EvictDynamicKey
    ): Single<ArrayList<Product>>

    /**
     * Entries live ten minutes, twice as long as the other providers, with a separate entry for
     * each language key.
     */
    @LifeCache(duration = 10, timeUnit = TimeUnit.MINUTES)
    @ProviderKey("load-search-categories")
    fun getSearchCategories(
            loadSearchCategories: Single<List<SearchCategory>>,
            language: DynamicKey,
            evictPage: EvictProvider
    ): Single<List<SearchCategory>>
}
