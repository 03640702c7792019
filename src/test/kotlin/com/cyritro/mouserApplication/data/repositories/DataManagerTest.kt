/*
 * Checks DataManager as the module provider methods build it, with the parts.api.url system
 * property pointing at a PartsApiServer on a local port. It looks at what each call returns and
 * what it leaves in settings, the filter source and the cache. Most tests first call loadCountry,
 * which fetches the culture preference for the phone's locale and stores country, language,
 * currency and host in settings. Later calls depend on that; for example they return German names
 * and prices in euros. Robolectric qualifiers set the locale: de-rDE for the class and en-rDE for
 * one test.
 */
package com.cyritro.mouserApplication.data.repositories

import android.os.Looper
import com.cyritro.mouserApplication.data.local.search.filters.FiltersSource
import com.cyritro.mouserApplication.data.local.settings.SettingsSource
import com.cyritro.mouserApplication.data.model.AddCartItem
import com.cyritro.mouserApplication.data.model.Attribute
import com.cyritro.mouserApplication.data.model.AttributeFilterGroup
import com.cyritro.mouserApplication.data.model.SortOption
import com.cyritro.mouserApplication.injection.module.AnalyticsModule
import com.cyritro.mouserApplication.injection.module.LocalModule
import com.cyritro.mouserApplication.injection.module.NetModule
import com.cyritro.mouserApplication.ui.splash.CountryCallback
import com.cyritro.mouserApplication.util.LocaleManager
import com.squareup.picasso.Picasso
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import partsapi.PartsApiServer

/**
 * The catalogue, search and cart jobs of DataManager, built by NetModule, LocalModule and
 * AnalyticsModule as the application component builds it, against the
 * API stand-in on a free port, on a phone set to Germany.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "de-rDE")
class DataManagerTest {
    /**
     * Port 0 lets the server take a free port, which is read back later through server.port.
     */
    private val server = PartsApiServer(0)
    /**
     * settings and filters are fields so tests can check what DataManager writes into them.
     */
    private lateinit var settings: SettingsSource
    private lateinit var filters: FiltersSource
    private lateinit var dataManager: DataManager

    @Before
    fun setUp() {
        server.start()
        // Set before any module is built and cleared in tearDown, so each test points at its own
        // server's port.
        System.setProperty("parts.api.url", "http://127.0.0.1:" + server.port)
        // NetModule sets Picasso's instance, which a process sets once; each test starts anew.
        Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        val app = RuntimeEnvironment.getApplication()
        LocaleManager.setLocale(app)
        val local = LocalModule()
        val gson = local.providesGson()
        val preferences = local.providesSharedPreferences(app)
        val preferencesHelper = local.providesPreferenceHelper(preferences)
        settings = local.providesSettingsSource(preferences, gson)
        filters = local.providesFilterSource()
        val net = NetModule()
        // The gson and preferencesHelper instances here also go to the services and the cache, so
        // every part reads the same stored values.
        dataManager = net.providesDataManager(net.providesMouserServices(app, gson, preferencesHelper),
                AnalyticsModule().providesGoogleAnalyticsHelper(app, settings), local.providesCacheProvider(app, gson),
                gson, filters, settings, preferencesHelper)
    }

    @After
    fun tearDown() {
        server.stop()
        // Clearing the property keeps a later test from seeing this test's port.
        System.clearProperty("parts.api.url")
    }

    /** Asks for the culture preference and runs the main looper until the callback comes. */
    private fun loadCountry() {
        // The callback sets done on the test thread itself, because idling the main looper runs
        // the queued callback there.
        var done = false
        dataManager.getCurrentCountryCode(object : CountryCallback {
            override fun onResult() {
                done = true
            }
        })
        // Ten seconds bound the wait, so a lost callback fails the assertion below instead of
        // hanging the test.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done && System.currentTimeMillis() < deadline) {
            // Each pass runs whatever the main looper has queued, then sleeps 10 ms so that work
            // on other threads can post its result.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("no culture preference answer", done)
    }

    /**
     * The order here matches the expected lists in the culture tests: country, language,
     * cultureCode, currency, currencyId, subDomain, hostUrl.
     */
    private fun culture(): List<String> = with(settings) { listOf(country, language, cultureCode, currency, currencyId, subDomain, hostUrl) }

    private fun attribute(id: String, name: String, type: String) = Attribute(id, name, type, true, null, null)

    @Test
    fun culturePreferenceOfThePhonesCountryIsStoredInSettings() {
        loadCountry()
        // The answer for Germany is stored field by field: country DE, language and culture de-DE,
        // currency EUR and subdomain de.
        assertEquals(listOf("DE", "de-DE", "de-DE", "EUR", "EURD", "de", "de.shop.example"), culture())
        // The currency and language options from the same answer are stored as well.
        assertEquals(setOf("EUR", "USD"), settings.currencyOptions.toSet())
        assertEquals(mapOf("de-DE" to "Deutsch", "en-GB" to "English"), settings.languageOptions)
        // false, because the server answered and no defaults were needed.
        assertEquals(false, dataManager.defaultCountryServiceUsed)
    }

    @Test
    @Config(qualifiers = "en-rDE")
    fun aPhoneInAnotherLanguageThanItsCountrysIsOfferedItsOwnLanguage() {
        loadCountry()
        // An English phone in Germany gets country DE but language en-GB rather than de-DE.
        assertEquals(listOf("DE", "en-GB"), culture().take(2))
    }

    @Test
    fun withTheServerDownEmptySettingsTakeTheDefaultsAndSetOnesStay() {
        // A currency set before the failed call is kept. GBP stays while every other field takes
        // the US defaults.
        settings.currency = "GBP"
        server.stop()
        loadCountry()
        assertEquals(listOf("US", "en-US", "en-US", "GBP", "USDU", "www", "www.shop.example"), culture())
        // The flag records that the defaults were used because the call failed.
        assertEquals(true, dataManager.defaultCountryServiceUsed)
    }

    @Test
    fun categoriesAndManufacturers() {
        loadCountry()
        // The first argument is the parent id, 0 for the top level, and names come back in German.
        val top = dataManager.getCategories("0", false).blockingGet()
        assertEquals(listOf("Halbleiter", "Passive Bauelemente", "Steckverbinder", "Optoelektronik"), top.map { it.templateName })
        assertTrue(top.all { it.isHasChildren })
        assertEquals(listOf("Widerstände", "Kondensatoren", "Induktivitäten"), dataManager.getCategories("2000", false).blockingGet().map { it.templateName })
        assertEquals(listOf("Acme Semiconductor", "Bluefin Connectors", "Northwind Passives", "Orion Optoelectronics"),
                dataManager.getPopularManufacturers().blockingGet().map { it.manufacturerName })
        // Lookup by character matches a manufacturer's first letter. # gives one whose name starts
        // with a digit, checked through its virtualDir.
        assertEquals(listOf("Acme Semiconductor"), dataManager.getManufacturersByCharacter("a", false).blockingGet().map { it.manufacturerName })
        assertEquals(listOf("7hills-power"), dataManager.getManufacturersByCharacter("#", false).blockingGet().map { it.virtualDir })
    }

    @Test
    fun productListsComeNewestFirstInPagesOfThirty() {
        loadCountry()
        val first = dataManager.getProductsByDate("0", false).blockingGet()
        // The first argument is the start offset. At 30 the second page holds the last 10 of 40
        // products.
        val second = dataManager.getProductsByDate("30", false).blockingGet()
        assertEquals(listOf(30, 10), listOf(first.size, second.size))
        // All 40 markertingID values are distinct, so the two pages do not overlap.
        assertEquals(40, (first + second).map { it.markertingID }.toSet().size)
        assertEquals("7H3406 Synchronous Buck Regulators", first[0].title)
        val semiconductors = dataManager.getProductsInCategory("1000", "0").blockingGet()
        assertEquals(17, semiconductors.size)
        // All 17 products carry a pkcid of 1010, 1020 or 1030, not 1000 itself.
        assertTrue(semiconductors.all { it.pkcid in listOf(1010, 1020, 1030) })
        val acme = dataManager.getProductsByManufacturer("acme-semiconductor", "0").blockingGet()
        assertEquals(7, acme.size)
        assertTrue(acme.all { it.supplierName == "Acme Semiconductor" })
    }

    @Test
    fun micrositePartsPartInformationAndBarcodes() {
        loadCountry()
        val microsite = dataManager.getProductsForMicrosite("MK2413", 0).blockingGet()
        assertEquals(listOf("603-NPC0603X7R104K", "603-NPC0805X5R106M", "603-NPC0402X7R103K"), microsite.products.map { it.partNumber })
        // Prices come formatted for the German locale, with a decimal comma and a no-break space
        // before the euro sign.
        assertEquals("0,22\u00a0€", microsite.products[1].unitPrice)
        val part = dataManager.getProductInformation("603-NPC0805X5R106M").blockingGet()
        assertEquals("Northwind Passives", part.manufacturerName)
        assertEquals(listOf(1, 10, 100, 1000), part.priceLevels.map { it.quantity })
        // Price levels are Float, so the expected values are float literals compared one by one.
        assertEquals(listOf(0.221f, 0.19f, 0.155f, 0.128f), part.priceLevels.map { it.price })
        assertEquals("EUR", part.currencyCode)
        // Each availability entry pairs a source with a quantity, and the second entry also has a
        // lead time of 56.
        assertEquals(listOf(100 to 143000, 400 to 200000), part.availability.map { it.source to it.quantity })
        assertEquals(56, part.availability[1].leadTime)
        val order = dataManager.getProductFromBarcode("K7Q2M9").blockingGet()
        assertEquals(listOf("511-AM32F030C8T6" to "25", "737-7H1117-3.3" to "100", "603-NPC0603X7R104K" to "500"),
                order.map { it.mouserPartNumber to it.quantity })
        // An unknown barcode gives an empty list, not an error.
        assertTrue(dataManager.getProductFromBarcode("UNKNOWN").blockingGet().isEmpty())
    }

    @Test
    fun searchCategoriesTypeAheadAndFilters() {
        loadCountry()
        val categories = dataManager.getSearchCategories().blockingGet()
        assertEquals(listOf("Halbleiter", "Passive Bauelemente", "Steckverbinder", "Optoelektronik"), categories.map { it.name })
        // Subcategories come nested under each top-level category, also with German names.
        assertEquals(listOf("Mikrocontroller", "Spannungsregler", "Operationsverstärker"), categories[0].subcategories.map { it.name })

        // Type-ahead with no chosen attributes and no scope returns results grouped by name, such
        // as Manufacturer.
        val typed = dataManager.getAttributedResults(arrayListOf(), null, "orion").blockingGet()
        val orion = typed.single { it.name == "Manufacturer" }.results.single()
        assertEquals("Orion Optoelectronics", orion.englishResult)
        // With the manufacturer and the LED category chosen, "red" offers only their red LED.
        val chosen = arrayListOf(attribute(orion.Ids, orion.englishResult, "A"), attribute("4010", "LEDs", "T"))
        val narrowed = dataManager.getAttributedResults(chosen, null, "red").blockingGet()
        assertEquals(listOf("Red"), narrowed.single { it.name == "Illumination Color" }.results.map { it.englishResult })

        // Fetching filters also saves the returned groups into the filter source.
        val filterResponse = dataManager.getSearchFilters(arrayListOf(attribute("4010", "LEDs", "T")), null).blockingGet()
        assertEquals(5, filterResponse.totalCount)
        val colours = filterResponse.attributeFilterGroups.single { it.name == "Illumination Color" }
        assertEquals(listOf("Red", "Green", "Blue", "White", "Yellow"), colours.values.map { it.name })
        // The stored groups equal the response's groups in the same order, all visible and in
        // state NEW.
        assertEquals(filterResponse.attributeFilterGroups, filters.getAllFilters())
        assertTrue(filters.getAllFilters().all { it.visible && it.state == AttributeFilterGroup.State.NEW })
    }

    @Test
    fun partsSearchIsSortedAndPaged() {
        loadCountry()
        // The sort string is passed as it is. The assertion below shows that Pricing|1 gives
        // prices in descending order.
        val byPrice = SortOption("", false, "Pricing|1")
        val first = dataManager.searchPartsWithEngineIds(arrayListOf(), null, byPrice, 0).blockingGet()
        val second = dataManager.searchPartsWithEngineIds(arrayListOf(), null, byPrice, 30).blockingGet()
        // 74 matches in all, 30 per page. The second request's startIndex echoes the offset of 30.
        assertEquals(listOf(74, 30, 30, 30), listOf(first.totalCount, first.products.size, second.startIndex, second.products.size))
        val prices = (first.products + second.products).map { it.priceLevels[0].price }
        assertEquals(prices.sortedDescending(), prices)
        // A Q attribute searches by text, and ManufacturerPartNumber|0 puts these five results in
        // ascending order of that number.
        val capacitors = dataManager.searchPartsWithEngineIds(arrayListOf(attribute("capacitor", "capacitor", "Q")), null,
                SortOption("", false, "ManufacturerPartNumber|0"), 0).blockingGet()
        assertEquals(listOf("NPC0402X7R103K", "NPC0603X7R104K", "NPC0805X5R106M", "NPC1206C0G102J", "NPE35V471M"),
                capacitors.products.map { it.manufacturerPartNumber })
        assertEquals("0,22\u00a0€", capacitors.products[2].unitPrice)
    }

    @Test
    fun cartIsCreatedAddedToReadUpdatedAndRemovedFrom() {
        loadCountry()
        // createCart returns the new guid that every later cart call takes.
        val guid = dataManager.createCart().blockingGet()
        assertEquals(1, dataManager.addPartToCart(guid, "603-NPC0603X7R104K", 10).blockingGet().items.size)
        val added = dataManager.addPartsToCart(guid, listOf(AddCartItem(5, "645-OR-0603-RED"), AddCartItem(10, "603-NPC0603X7R104K"))).blockingGet()
        // Adding a part that is already in the cart sums the quantities, 10 + 10 = 20.
        assertEquals(listOf("603-NPC0603X7R104K" to 20, "645-OR-0603-RED" to 5), added.items.map { it.mouserPartNumber to it.quantity })
        val cart = dataManager.loadCart(guid).blockingGet()
        assertEquals(guid, cart.guid)
        assertEquals("1,44\u00a0€", cart.total)
        // Update and delete are checked only for a successful response; the next loadCart shows
        // their effect.
        assertTrue(dataManager.updateCartItem(guid, "645-OR-0603-RED", 100).blockingGet().isSuccessful)
        assertTrue(dataManager.deleteCartItem(guid, "603-NPC0603X7R104K").blockingGet().isSuccessful)
        val after = dataManager.loadCart(guid).blockingGet()
        assertEquals(listOf("645-OR-0603-RED" to 100), after.items.map { it.mouserPartNumber to it.quantity })
        // With only the LED left, now at 100, the total goes from 1,44 € to 10,30 €.
        assertEquals("10,30\u00a0€", after.total)
    }

    @Test
    fun cachedAnswerIsServedAgainAndFetchedAnewOnEviction() {
        loadCountry()
        val fresh = dataManager.getCategories("0", false).blockingGet().map { it.templateName }
        server.stop()
        // With the server stopped, the same request is answered from the cache.
        assertEquals(fresh, dataManager.getCategories("0", false).blockingGet().map { it.templateName })
        // Passing true evicts the cached entry, so the request goes to the stopped server and
        // fails.
        assertTrue(runCatching { dataManager.getCategories("0", true).blockingGet() }.isFailure)
    }
}
