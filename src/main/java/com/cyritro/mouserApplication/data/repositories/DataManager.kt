/*
 * DataManager is the single gateway between the UI layer and product, search, country and cart
 * data. Each method reads country, language, currency and sub-domain from settingsSource, calls
 * mouserService, and in some cases wraps the call in cacheProvider with a dynamic key and an
 * eviction flag. Some results are then changed before they are returned: prices are rounded, and
 * filter groups are reset and saved to filterSource. Most methods first call ensureCountryLoaded.
 * On the first use, or after a failed lookup, that call starts getCurrentCountryCode in the
 * background to fill the shared settings.
 */
package com.cyritro.mouserApplication.data.repositories

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.cyritro.mouserApplication.data.local.cache.Provider
import com.cyritro.mouserApplication.data.local.search.filters.FiltersSource
import com.cyritro.mouserApplication.data.local.settings.SettingsSource
import com.cyritro.mouserApplication.data.model.AddCartItem
import com.cyritro.mouserApplication.data.model.Attribute
import com.cyritro.mouserApplication.data.model.AttributeFilterGroup
import com.cyritro.mouserApplication.data.model.AttributeGroup
import com.cyritro.mouserApplication.data.model.CartItemResponse
import com.cyritro.mouserApplication.data.model.Category
import com.cyritro.mouserApplication.data.model.CountryResponse
import com.cyritro.mouserApplication.data.model.FilterResponse
import com.cyritro.mouserApplication.data.model.Manufacturer
import com.cyritro.mouserApplication.data.model.Part
import com.cyritro.mouserApplication.data.model.PartResponse
import com.cyritro.mouserApplication.data.model.Product
import com.cyritro.mouserApplication.data.model.ScannerProduct
import com.cyritro.mouserApplication.data.model.Scope
import com.cyritro.mouserApplication.data.model.SearchCategory
import com.cyritro.mouserApplication.data.model.SortOption
import com.cyritro.mouserApplication.data.model.TypeAheadProduct
import com.cyritro.mouserApplication.data.remote.MouserService
import com.cyritro.mouserApplication.ui.splash.CountryCallback
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper
import com.cyritro.mouserApplication.util.LocaleManager
import com.cyritro.mouserApplication.util.PriceHelper
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.rx_cache2.DynamicKey
import io.rx_cache2.DynamicKeyGroup
import io.rx_cache2.EvictDynamicKey
import io.rx_cache2.EvictProvider
import retrofit2.Response
import timber.log.Timber
import java.util.ArrayList
import java.util.Currency
import javax.inject.Inject

/**
 * Every collaborator is injected. gson is a plain constructor parameter without val, so it is not
 * kept as a property.
 */
class DataManager @Inject constructor(
        val mouserService: MouserService,
        val analyticsHelper: GoogleAnalyticsHelper,
        val cacheProvider: Provider,
        val settingsSource: SettingsSource,
        val filterSource: FiltersSource,
        gson: Gson) {

    /**
     * Sent as the page size to the list endpoints that take a String. The search methods use the
     * number 30 directly instead.
     */
    val defaultPageSize = "30"
    /**
     * Fallback values used only by the lookup's error path. They are copied into a setting only
     * when that setting is still empty. A successful lookup replaces this object.
     */
    var defaultCountryResponse = CountryResponse("US","en-US","en-US","USD","www","www.shop.example",emptyList() ,mapOf(Pair("en-US","English")),"USDU")
    /**
     * Stays true until a country lookup succeeds. A failed lookup leaves it true, so the next data
     * call starts another lookup.
     */
    var defaultCountryServiceUsed = true

    /**
     * Categories are cached under templateId, grouped by language, so each language keeps its own
     * entry. Passing isRefreshing = true evicts that key so the service is asked again.
     */
    fun getCategories(templateId: String, isRefreshing: Boolean): Single<ArrayList<Category>> {
        ensureCountryLoaded()
        return cacheProvider.getCategories(mouserService.getCategories(templateId, settingsSource.language),
                DynamicKeyGroup(templateId, settingsSource.language), EvictDynamicKey(isRefreshing))
    }

    /**
     * Popular manufacturers share one entry for the whole provider. It is never evicted here and
     * its key has no language in it.
     */
    fun getPopularManufacturers(): Single<ArrayList<Manufacturer>> {
        ensureCountryLoaded()
        return cacheProvider.getPopularManufacturers(mouserService.getFeaturedManufacturers(), EvictProvider(false))

    }

    /**
     * The cache entry is keyed by the letter alone. EvictProvider(isRefreshing) clears the
     * provider's data for every letter, not only this one.
     */
    fun getManufacturersByCharacter(character: String, isRefreshing: Boolean): Single<ArrayList<Manufacturer>> {
        ensureCountryLoaded()
        return cacheProvider.getManufacturersByCharacter(mouserService.getManufacturersByLetter(character, settingsSource.subDomain, settingsSource.language), DynamicKey(character), EvictProvider(isRefreshing))
    }

    /**
     * index is the page offset sent as text. The response is reduced to newestProducts before
     * caching, and the entry is keyed by that index.
     */
    fun getProductsByDate(index: String, isRefreshing: Boolean): Single<ArrayList<Product>> {
        ensureCountryLoaded()
        val loadProducts = mouserService.getLatestProducts(index, defaultPageSize, settingsSource.subDomain, settingsSource.language)
                .map { response -> response.newestProducts }
        return cacheProvider.getProductsByDate(loadProducts, DynamicKey(index), EvictDynamicKey(isRefreshing))

    }

    fun getSearchCategories(): Single<List<SearchCategory>> {
        ensureCountryLoaded()
        // The language is both part of the URL and the cache key. EvictDynamicKey(true) evicts the
        // entry on every call, so the result always comes from the service.
        return cacheProvider.getSearchCategories(mouserService.getSearchCategories("https://www.shop.example/api/mobile/v1.0/GetCategoriesForDisplay/LEFT_NAV/" + settingsSource.language), DynamicKey(settingsSource.language), EvictDynamicKey(true))
    }

    /**
     * Builds the engine-id path for an attributed search. Every attribute id, including Q ones,
     * starts in engineIds. The scope id is then removed, all T ids are removed, and only the last
     * T id is added back. For example, with attributes Q id "q1", A id "10", T id "20", T id "21"
     * and scope "10", the list goes [q1,10,20,21] → [q1,20,21] → [q1] → [q1,21]. That gives navId
     * "q1+21" and engineIdString "10".
     */
    fun getAttributedResults(attributeList: ArrayList<Attribute>, selectedScope: Scope?, query: String): Single<List<AttributeGroup>> {
        val engineIds = ArrayList<String>()
        val textAttributeIds = ArrayList<String>()
        // Collects the query attribute ids, but the request below only sends the original query
        val queryText = StringBuilder(query)
        var currentAttribute : Attribute


        for (i in 0 until attributeList.size) {
            currentAttribute = attributeList[i]
            if (currentAttribute.type == "Q") {
                queryText.append(currentAttribute.id)
                queryText.append(" ")
            }
            engineIds.add(currentAttribute.id)

            // A T attribute gets no extra handling in this loop; T ids are gathered in the
            // separate pass below.
            if (currentAttribute.type == "T") {
            }

        }

        // Stays "-1" when there is no scope or the scope id is "0". It is also the navId used when
        // engineIds ends up empty.
        var engineIdString = "-1"

        if(selectedScope != null) {
            if(selectedScope.id != "0") {
                engineIdString = selectedScope.id
            }


            // ArrayList.remove(Object) drops one matching occurrence, so the scope id is no longer
            // part of navId.
            if (engineIds.contains(selectedScope!!.id)) {
                engineIds.remove(selectedScope.id)
            }
        }

        // The T ids are gathered in input order, so last() below picks the T attribute that
        // appears latest in attributeList.
        for (attribute in attributeList) {
            if (attribute.type == "T") {
                textAttributeIds.add(attribute.id)
            }
        }

        //remove duplicates
        for (id in textAttributeIds) {
            if (engineIds.contains(id)) {
                engineIds.remove(id)
            }
        }


        //now add the last item to the list
        if (textAttributeIds.isNotEmpty()) {
            //get last item in textAttributeIds
            val lastTextAttributeId = textAttributeIds.last()
            engineIds.add(lastTextAttributeId)
        }

        // Ids are joined with "+", for example ["5","8"] → "5+8". With an empty list, the scope
        // value is used instead.
        val navId = if (engineIds.isNotEmpty()) engineIds.joinToString(separator = "+") else engineIdString

        return mouserService.getAttributedResults(query, settingsSource.language, engineIdString, navId)
    }

    /**
     * Get Search Filters.
     */
    fun getSearchFilters(attributes: ArrayList<Attribute>, selectedScope: Scope?): Single<FilterResponse> {
        // Unlike getAttributedResults, Q attributes are kept out of engineIds here. They only
        // supply the keyword text.
        val engineIds = ArrayList<String>()
        val textAttributeIds = ArrayList<String>()
        var currentAttribute :Attribute
        // An empty list skips the loop and leaves both id lists empty.
        if (attributes != null && !attributes.isEmpty()) {
            for (i in 0 until attributes.size) {

                currentAttribute = attributes[i]
                if (currentAttribute!!.type != "Q") {
                    engineIds.add(currentAttribute.getId())

                    if (currentAttribute.type == "T") {
                        textAttributeIds.add(currentAttribute.getId())
                    }
                }

            }

        }
        // The scope is handled one of two ways. If there is any T attribute, the scope id is
        // removed from engineIds. Otherwise the scope id is added. For example, with scope "3" and
        // no T attributes, [5] becomes [5,3].
        if (selectedScope != null) {
            if (!textAttributeIds.isEmpty()) {
                if (engineIds.contains(selectedScope!!.id)) {
                    engineIds.remove(selectedScope!!.id)
                }
            } else {
                engineIds.add(selectedScope!!.id)
            }
        }

        //remove duplicates
        for (id in textAttributeIds) {
            // Each T id is removed once here, and the last one is added back below. For example,
            // with A "5", T "7", T "8", the list goes [5,7,8] → [5] → [5,8].
            if (engineIds.contains(id)) {
                engineIds.remove(id)
            }
        }


        //now add the last item to the list
        if (!textAttributeIds.isEmpty()) {
            //get last item in textAttributeIds
            val lastTextAttributeId = textAttributeIds[textAttributeIds.size - 1]
            engineIds.add(lastTextAttributeId)
        }

        // Id "0" is never sent, including when it came from the scope.
        if (engineIds.contains("0")) {
            engineIds.remove("0")
        }

        val product = TypeAheadProduct()
        // The keyword is the names of the Q attributes, not their ids, joined with spaces. For
        // example, names "10k" and "0603" give "10k 0603". With no Q attributes it is empty.
        val query = attributes.filter { it.type == "Q" }.map { it.name }.joinToString(separator = " ")

        product.keyword = if (query.isNotEmpty()) query else ""
        product.pageIndex = 0
        product.pageSize = 30
        // A copy of the list is sent, even when it is empty. searchPartsWithEngineIds sends null
        // instead in that case.
        product.engineIDs = ArrayList(engineIds)
        product.returnFilters = true
        // Country, currency and language are passed as query parameters on this URL. The request
        // body is the TypeAheadProduct.
        return mouserService.getSearchFilters("https://www.shop.example/api/mobile/v1.0/product/search?CountryCode=" + settingsSource.country + "&CurrencyCode="
                + settingsSource.currency + "&LanguageCode=" + settingsSource.language, product)
                .map {
                    // Every returned group is marked visible and NEW. This resets any state the
                    // response or an earlier screen carried.
                    val attributeFilterGroups = it.attributeFilterGroups
                    val newAttributeFilterGroups = ArrayList<AttributeFilterGroup>(attributeFilterGroups.size)
                    var attributeFilterGroup : AttributeFilterGroup
                    for(i in 0 until attributeFilterGroups.size) {
                        attributeFilterGroup = attributeFilterGroups[i]
                        attributeFilterGroup!!.visible = true
                        attributeFilterGroup.state = AttributeFilterGroup.State.NEW
                        newAttributeFilterGroups.add(attributeFilterGroup)
                    }
                    // The reset groups are saved to filterSource on every successful response,
                    // before the FilterResponse is emitted. Subscribers therefore see the same
                    // list that was stored.
                    filterSource.saveAvailableFilters(newAttributeFilterGroups)
                    FilterResponse(it.totalCount, newAttributeFilterGroups)
                }
    }

    /**
     * The engine ids are built the same way as in getSearchFilters: Q attributes are skipped, the
     * scope is removed or added, only the last T id is kept, and "0" is dropped. This method also
     * pages and sorts the results.
     */
    fun searchPartsWithEngineIds(attributes: ArrayList<Attribute>, selectedScope: Scope?, sortOption: SortOption?, index: Int): Single<PartResponse> {
        //Build query string
        val engineIds = ArrayList<String>()
        val textAttributeIds = ArrayList<String>()

        var currentAttribute : Attribute?
        if (attributes != null && !attributes.isEmpty()) {
            for (i in 0 until attributes.size) {

                currentAttribute = attributes.get(i)
                if (currentAttribute!!.type != "Q") {
                    engineIds.add(currentAttribute.id)

                    if (currentAttribute.type == "T") {
                        textAttributeIds.add(currentAttribute.id)
                    }
                }

            }

        }
        if (selectedScope != null) {
            if (!textAttributeIds.isEmpty()) {
                if (engineIds.contains(selectedScope!!.id)) {
                    engineIds.remove(selectedScope!!.id)
                }
            } else {
                engineIds.add(selectedScope!!.id)
            }
        }

        //remove duplicates
        for (id in textAttributeIds) {
            if (engineIds.contains(id)) {
                engineIds.remove(id)
            }
        }


        //now add the last item to the list
        if (!textAttributeIds.isEmpty()) {
            //get last item in textAttributeIds
            val lastTextAttributeId = textAttributeIds[textAttributeIds.size - 1]
            engineIds.add(lastTextAttributeId)
        }

        if (engineIds.contains("0")) {
            engineIds.remove("0")
        }

        val product = TypeAheadProduct()
        val query = attributes.filter { it.type == "Q"}.map { it.name }.joinToString(separator = " ")
        product.keyword = if (query.isNotEmpty()) query else ""
        // index is an item offset, and integer division turns it into a page number. For example,
        // index 45 → page 1 and index 29 → page 0.
        product.pageIndex = index / 30
        product.pageSize = 30
        // An empty id list is sent as null rather than as an empty array.
        product.engineIDs = if (engineIds.isEmpty()) null else engineIds
        // When there is no sort option, sortParam is null.
        product.sortParam = sortOption?.value

        // The returned parts are changed in place, and the same response object is passed on.
        return mouserService.getProductsByEngineIds(settingsSource.country, settingsSource.language, settingsSource.currency, product)
                .map {
                    var part : Part
                    for (i in 0 until it.products.size) {
                        part = it.products[i]
                        // Parts without singleUnitPrice keep whatever unitPrice the response gave
                        // them.
                        if (part!!.singleUnitPrice != null) {
                            Timber.d("Part Price is " + PriceHelper.roundPrice(settingsSource.cultureCode, settingsSource.currency, part.singleUnitPrice!!.price))
                            // The price is rounded by PriceHelper using the current culture code
                            // and currency.
                            part.unitPrice = PriceHelper.roundPrice(settingsSource.cultureCode, settingsSource.currency, part.singleUnitPrice!!.price)
                        }
                    }
                    it
                }
    }

    fun getProductsByManufacturer(manufacturerId: String, index: String): Single<ArrayList<Product>> {
        ensureCountryLoaded()
        val loadProducts = mouserService.getProductsByManufacturer(manufacturerId, index, defaultPageSize, settingsSource.subDomain, settingsSource.language)
                .map { response -> response.supplierProducts }
        // The key groups manufacturerId with the page index and language, so every page and
        // language is cached separately. EvictDynamicKey(false) means this method never forces a
        // reload.
        return cacheProvider.getProductsByManufacturer(loadProducts, DynamicKeyGroup(manufacturerId, arrayListOf(index, settingsSource.language)), EvictDynamicKey(false))
    }


    fun getProductsInCategory(templateId: String, index: String): Single<ArrayList<Product>> {
        ensureCountryLoaded()
        val loadProducts = mouserService.getProductsInCategory(templateId, index, defaultPageSize, settingsSource.subDomain, settingsSource.language)
                .map { response -> response.templateProducts }
        // Same caching pattern as the manufacturer products, but keyed by templateId.
        return cacheProvider.getProductsInCategory(loadProducts, DynamicKeyGroup(templateId, arrayListOf(index, settingsSource.language)), EvictDynamicKey(false))

    }

    /**
     * Microsite products are selected by marcomId instead of engine ids, and filters are not
     * requested. The page number is index / 30, as in the search.
     */
    fun getProductsForMicrosite(marketingId: String, index: Int): Single<PartResponse> {
        ensureCountryLoaded()
        val product = TypeAheadProduct()
        product.marcomId = marketingId
        product.pageIndex = index / 30
        product.pageSize = 30
        product.returnFilters = false
        product.sortParam = null
        // The currency is in the cache key, so a currency change yields a separate entry instead
        // of stale prices.
        return cacheProvider.getProductsForMicrosite(mouserService.getProductsByEngineIds(settingsSource.country, settingsSource.language, settingsSource.currency, product),
                DynamicKeyGroup(marketingId, arrayListOf(index, settingsSource.language, settingsSource.currency)),
                EvictDynamicKey(false))
                .map {
                    var part : Part
                    for (i in 0 until it.products.size) {
                        part = it.products[i]
                        if (part.singleUnitPrice != null) {
                            part.unitPrice = PriceHelper.roundPrice(settingsSource.cultureCode, settingsSource.currency, part.singleUnitPrice!!.price)
                        }
                    }
                    it
                }
    }

    fun getProductInformation(partNumber: String): Single<Part> {
        ensureCountryLoaded()
        // The part is cached per part number together with country, language and currency. No
        // eviction is passed, so this method never forces a reload.
        return cacheProvider.getProductInformation(mouserService.getProduct("https://www.shop.example/api/mobile/v1.0/product/get", partNumber, settingsSource.country, settingsSource.language, settingsSource.currency),
                DynamicKeyGroup(partNumber, listOf(settingsSource.country, settingsSource.language, settingsSource.currency)))
    }

    /**
     * Starts an asynchronous country lookup: the request runs on the io scheduler and the result
     * is handled on the main thread. A success overwrites every locale setting, while an error
     * only fills settings that are still empty. The callback, if given, runs after either outcome,
     * so a caller can continue even when the lookup fails.
     */
    fun getCurrentCountryCode(callback: CountryCallback?) {

        val languageCodes = JsonArray()
        // With no saved language, the phone's language tag is sent in its place.
        languageCodes.add(if (settingsSource.language.isNotEmpty()) settingsSource.language else LocaleManager.phoneLocale.toLanguageTag())

        // With no saved currency, the currency code is taken from the phone's locale.
        val currencyCode = if (settingsSource.currency.isNotEmpty()) settingsSource.currency else Currency.getInstance(LocaleManager.phoneLocale).currencyCode
        mouserService.getCountryCode(languageCodes, LocaleManager.phoneLocale.country, currencyCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ countryResponse ->
            defaultCountryServiceUsed = false
            // Keeping the response means a later failed lookup falls back to the last successful
            // values instead of the built-in defaults.
            defaultCountryResponse = countryResponse
            settingsSource.language = countryResponse.languageCode
            settingsSource.currency = countryResponse.currencyCode
            settingsSource.country = countryResponse.countryCode
            settingsSource.currencyOptions = countryResponse.currencyCodes
            settingsSource.languageOptions = countryResponse.languageCodes
            settingsSource.subDomain = countryResponse.subdomain
            settingsSource.hostUrl = countryResponse.hostUrl
            settingsSource.cultureCode = countryResponse.cultureCode
            settingsSource.currencyId = countryResponse.currencyCodeId
            if (callback != null) {
                callback!!.onResult()
            }

        }, {

                // Values that are already saved, whether from an earlier lookup or from the user,
                // are kept. Only empty ones get the fallback.
                if(settingsSource.country.isEmpty()) {
                    settingsSource.country = defaultCountryResponse.countryCode
                }

                if(settingsSource.language.isEmpty()) {
                    settingsSource.language = defaultCountryResponse.languageCode
                }

                if(settingsSource.currency.isEmpty()) {
                    settingsSource.currency = defaultCountryResponse.currencyCode
                }

                if(settingsSource.currencyOptions.isEmpty()) {
                    settingsSource.currencyOptions = defaultCountryResponse.currencyCodes
                }

                if(settingsSource.languageOptions.isEmpty()) {
                    settingsSource.languageOptions = defaultCountryResponse.languageCodes
                }

                if(settingsSource.subDomain.isEmpty()) {
                    settingsSource.subDomain = defaultCountryResponse.subdomain
                }
                if(settingsSource.hostUrl.isEmpty()) {
                    settingsSource.hostUrl = defaultCountryResponse.hostUrl
                }
                if(settingsSource.cultureCode.isEmpty()) {
                    settingsSource.cultureCode = defaultCountryResponse.cultureCode
                }

                if(settingsSource.currencyId.isEmpty()) {
                    settingsSource.currencyId = defaultCountryResponse.currencyCodeId
                }


            // The reported codes come from defaultCountryResponse, which may be the last
            // successful response rather than the built-in one.
            analyticsHelper.sendEvent("Country Code Request", "Error", "Culture Code " + defaultCountryResponse.cultureCode + " Current Code " + defaultCountryResponse.currencyCode)

            if(callback != null) {
                callback!!.onResult()
            }
        }
        )

    }

    /**
     * Does not wait for the lookup. The calling method reads whatever settings exist now. Each
     * call made while the flag is still true starts another lookup.
     */
    private fun ensureCountryLoaded() {
        if(defaultCountryServiceUsed) {
            getCurrentCountryCode(null)
        }
    }

    fun getProductFromBarcode(barcode: String): Single<ArrayList<ScannerProduct>> {
        ensureCountryLoaded()
        // Not cached. Only the sub-domain is sent along with the barcode.
        return mouserService.getProductFromBarcode(barcode, settingsSource.subDomain)
    }

    /**
     * Cart
     */
    fun loadCart(cartGuid: String): Single<CartItemResponse> {
        ensureCountryLoaded()
        // Passed as named arguments, so the four locale values cannot be swapped by position. The
        // same four values are sent by every cart call below.
        return mouserService.getCart(
                cartGuid,
                currencyCultureCode = settingsSource.cultureCode,
                countryCode = settingsSource.country,
                uiCultureCode = settingsSource.language,
                currencyCode = settingsSource.currency
        )
    }

    fun createCart(): Single<String> {
        ensureCountryLoaded()
        // Returns whatever String the service produces. Callers pass it as cartGuid to the other
        // cart methods.
        return mouserService.createCart()
    }

    fun updateCartItem(cartGuid: String, partNumber: String, quantity: Int): Single<Response<String>> {
        ensureCountryLoaded()
        // The raw retrofit Response is returned, so callers can check the HTTP status as well as
        // the body.
        return mouserService.updateCartItem(
                cartGuid = cartGuid,
                mouserPartNumber = partNumber,
                quantity = quantity,
                currencyCultureCode = settingsSource.cultureCode,
                countryCode = settingsSource.country,
                uiCultureCode = settingsSource.language,
                currencyCode = settingsSource.currency
        )
    }

    fun deleteCartItem(cartGuid: String, partNumber: String): Single<Response<String>> {
        ensureCountryLoaded()
        return mouserService.removeCartItem(
                cartGuid = cartGuid,
                mouserPartNumber = partNumber,
                currencyCultureCode = settingsSource.cultureCode,
                countryCode = settingsSource.country,
                uiCultureCode = settingsSource.language,
                currencyCode = settingsSource.currency
        )
    }

    fun addPartToCart(cartGuid: String, partNumber: String, quantity: Int): Single<CartItemResponse> {
        ensureCountryLoaded()
        // Takes one part and quantity, while addPartsToCart sends a list of AddCartItem in a
        // single request.
        return mouserService.addCartItem(cartGuid, partNumber, quantity, 1,
                settingsSource.cultureCode,
                settingsSource.country, settingsSource.language, settingsSource.currency)
    }

    fun addPartsToCart(cartGuid: String, cartItems: List<AddCartItem>): Single<CartItemResponse> {
        ensureCountryLoaded()
        return mouserService.addCartItems(cartGuid, cartItems,
                settingsSource.cultureCode,
                settingsSource.country, settingsSource.language, settingsSource.currency)
    }
}
