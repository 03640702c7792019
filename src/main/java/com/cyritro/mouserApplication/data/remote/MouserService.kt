package com.cyritro.mouserApplication.data.remote

import com.google.gson.JsonArray
import com.cyritro.mouserApplication.data.model.AddCartItem
import com.cyritro.mouserApplication.data.model.AttributeGroup
import com.cyritro.mouserApplication.data.model.CartItemResponse
import com.cyritro.mouserApplication.data.model.Category
import com.cyritro.mouserApplication.data.model.CountryResponse
import com.cyritro.mouserApplication.data.model.Manufacturer
import com.cyritro.mouserApplication.data.model.Part
import com.cyritro.mouserApplication.data.model.PartResponse
import com.cyritro.mouserApplication.data.model.ProductResponse
import com.cyritro.mouserApplication.data.model.ScannerProduct
import com.cyritro.mouserApplication.data.model.SearchCategory
import com.cyritro.mouserApplication.data.model.TypeAheadProduct
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface MouserService {

    /**
     * Get featured manufacturer from remote server
     *
     * @return a rx single observable for list of [Manufacturer]
     */
    @GET("xml/new-products-featured-manufacturers.js")
    fun getFeaturedManufacturers(): Single<ArrayList<Manufacturer>>

    /**
     * Get manufacturers starting with a letter
     *
     * @param letter letter for which manufacturers should be found
     * @param subdomain country code
     * @param languageCode language code
     * @return rx single obnservable for list of manufacturers
     */
    @GET("ContentService.svc/GetNewProductManufacturers?get_param=value")
    fun getManufacturersByLetter(@Query("letter") letter: String, @Query("subdomain") subdomain: String, @Query("languageCode") languageCode: String): Single<ArrayList<Manufacturer>>

    /**
     * Get categories from network
     *
     * @param templateID id of the category for which child categories should be fetched
     * @param languageCode language code
     * @return rx single observable for array list of categories
     */
    @GET("ContentService.svc/GetChildCategories")
    fun getCategories(@Query("templateID") templateID: String, @Query("languageCode") languageCode: String): Single<ArrayList<Category>>

    /**
     * Get latest product from network
     *
     * @param index index number for page number
     * @param results number of results to be fetched
     * @param subdomain country code
     * @param languageCode language code
     * @return rx single observable of product respose
     */
    @GET("ContentService.svc/GetNewestProducts?get_param=value")
    fun getLatestProducts(@Query("index") index: String, @Query("results") results: String, @Query("subdomain") subdomain: String, @Query("languageCode") languageCode: String): Single<ProductResponse>

    /**
     * Products from a particular Manufacturer
     *
     * @param virtualDir manufacturer virtual directory
     * @param index number for page
     * @param results number of results to be fetched
     * @param subdomain country code
     * @param languageCode language code
     * @return rx obnservable
     */
    @GET("ContentService.svc/GetNewProductsByVirtualDir?")
    fun getProductsByManufacturer(@Query("virtualdir") virtualDir: String, @Query("index") index: String, @Query("results") results: String, @Query("subdomain") subdomain: String, @Query("languageCode") languageCode: String): Single<ProductResponse>

    /**
     * Get products in category with a specified id
     *
     * @param templateID category id in which products should be found
     * @param index number for page
     * @param results number of results to be fetched
     * @param subdomain country code
     * @param languageCode language code
     * @return rx single observable of product list
     */
    @GET("ContentService.svc/GetNewProductsByTemplateID")
    fun getProductsInCategory(@Query("templateID") templateID: String, @Query("index") index: String, @Query("results") results: String, @Query("subdomain") subdomain: String, @Query("languageCode") languageCode: String): Single<ProductResponse>

    /**
     * Gets products for Scanned ean number
     *
     * @param barcode scanned barcode
     * @param subdomain country code
     * @return rx single observable for array list of products
     */
    @GET("api/mobile/v1.0/GetIbns/{barcode}")
    fun getProductFromBarcode(@Path("barcode") barcode: String, @Query("subdomain") subdomain: String): Single<ArrayList<ScannerProduct>>

    /**
     * @param partNumber product part number
     * @param country country code
     * @param languageCode language code
     * @param currency currency code
     * @return rx single observable for product object
     */
    @GET
    fun getProduct(@Url url: String, @Query("partnumber") partNumber: String, @Query("countrycode") country: String, @Query("languageCode") languageCode: String, @Query("currencyCode") currency: String): Single<Part>

    /**
     *  Search categories
     *  @param url constructed search url
     */
    @GET
    fun getSearchCategories(@Url url: String): Single<List<SearchCategory>>

    /**
     * Search filters at a given level
     *
     * @param url constructed typeahead url
     * @param typeAheadProduct request body
     */
    @POST
    fun getSearchFilters(@Url url: String, @Body typeAheadProduct: TypeAheadProduct): Single<PartResponse>

    /**
     * Parts that meet the engine ids, keyword or microsite of the request body
     *
     * @param country country code
     * @param language language code
     * @param currency currency code
     * @param typeAheadProduct request body
     */
    @POST("https://www.shop.example/api/mobile/v1.0/product/search")
    fun getProductsByEngineIds(@Query("CountryCode") country: String, @Query("LanguageCode") language: String, @Query("CurrencyCode") currency: String, @Body typeAheadProduct: TypeAheadProduct): Single<PartResponse>

    /**
     * Returns a text containing cart guid
     */
    @GET("api/cart/CreateCart")
    fun createCart(): Single<String>

    /**
     * Add item to cart
     * @param cartGuid cart quid generated by server
     * @param mouserPartNumber part number of the part you are trying to add to cart
     * @param quantity quantity needed for adding part to cart
     * @param source defaults to the quantity
     * @return CartItem object
     */
    @POST("api/cart/AddCartItem")
    fun addCartItem(@Query("cartGuid") cartGuid: String,
                    @Query("mouserPartNumber") mouserPartNumber: String,
                    @Query("quantity") quantity: Int,
                    @Query("source") source: Int = quantity,
                    @Query("currencyCultureCode") currencyCultureCode: String,
                    @Query("countryCode") countryCode: String,
                    @Query("uiCultureCode") uiCultureCode: String,
                    @Query("currencyCode") currencyCode: String,
                    @Query("fromCart") fromCart: String = "false",
                    @Query("includeItems") includeItems: String = "true"): Single<CartItemResponse>

    /**
     * Add items to cart
     *
     * @param cartGuid cart guid generated by server
     * @param cartItems cart item array for adding to cart
     * @return CartItem object
     */
    @POST("api/cart/AddCartItems")
    fun addCartItems(@Query("cartGuid") cartGuid: String,
                     @Body cartItems: List<AddCartItem>,
                     @Query("currencyCultureCode") currencyCultureCode: String,
                     @Query("countryCode") countryCode: String,
                     @Query("uiCultureCode") uiCultureCode: String,
                     @Query("currencyCode") currencyCode: String,
                     @Query("fromCart") fromCart: String = "false",
                     @Query("includeItems") includeItems: String = "true",
                     @Query("source") source: Int = 1): Single<CartItemResponse>

    /**
     * Get items from cart
     *
     * @param cartGuid cart guid
     * @return Cart object
     */
    @GET("api/cart/GetCart")
    fun getCart(@Query("cartGuid") cartGuid: String,
                @Query("currencyCultureCode") currencyCultureCode: String,
                @Query("countryCode") countryCode: String,
                @Query("uiCultureCode") uiCultureCode: String,
                @Query("currencyCode") currencyCode: String,
                @Query("fromCart") fromCart: String = "true",
                @Query("includeItems") includeItems: String = "true"): Single<CartItemResponse>


    /**
     * Sends the language list as a JSON array body and the country and preferred currency as query
     * parameters in the same POST.
     */
    @POST("api/preferences/GetCulturePreference")
    fun getCountryCode(@Body language: JsonArray,
                       @Query("countryCode") countryCode: String,
                       @Query("preferredCurrency") prefferredCurrency: String): Single<CountryResponse>

    /*Update the cart quantity*/
    @POST("api/cart/UpdateCartItem")
    fun updateCartItem(
            @Query("cartGuid") cartGuid: String,
            @Query("mouserPartNumber") mouserPartNumber: String,
            @Query("quantity") quantity: Int,
            @Query("currencyCultureCode") currencyCultureCode: String,
            @Query("countryCode") countryCode: String,
            @Query("uiCultureCode") uiCultureCode: String,
            @Query("currencyCode") currencyCode: String,
            @Query("fromCart") fromCart: String = "false",
            @Query("includeItems") includeItems: String = "true"
    ): Single<Response<String>>

   /**
    * Returns Response<String> like updateCartItem, so a non-2xx status still emits a Response
    * rather than an error. Callers must check isSuccessful themselves. Unlike add and update,
    * fromCart defaults to "true" here.
    */
   @POST("api/cart/RemoveCartItem")
   fun removeCartItem(
    @Query("cartGuid")cartGuid : String,
       @Query("mouserPartNumber") mouserPartNumber: String,
       @Query("currencyCultureCode") currencyCultureCode: String,
       @Query("countryCode") countryCode: String,
       @Query("uiCultureCode") uiCultureCode: String,
       @Query("currencyCode") currencyCode: String,
       @Query("fromCart") fromCart: String= "true",
       @Query("includeItems")includeItems: String= "true"
    ):Single<Response<String>>

    /**
     * encoded = true sends navid exactly as given, so the caller must percent-encode it. Any
     * characters already escaped or meant as separators pass through untouched. The other three
     * parameters are encoded by Retrofit as usual.
     */
    @GET("api/TypeAhead/GetAttributedResults")
    fun getAttributedResults(
        @Query("q")query:String,
        @Query("preferredLanguage")preferedLanguaged:String,
        @Query("templateid")templateId: String,
        @Query("navids", encoded = true) navid: String


    ):Single<List<AttributeGroup>>

}
