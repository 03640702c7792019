/*
 * Checks how the settings source from LocalSources reads values that were never set, and how it
 * stores and returns the language options, currency options and language code.
 */
package com.cyritro.mouserApplication.data.local.settings

import com.cyritro.mouserApplication.data.local.LocalSources
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsSourceTest {

    private val local = LocalSources()
    private val settings = local.settings

    @Test
    fun unsetSettingsReadAsTheirDefaults() {
        assertEquals("", settings.country)
        // theme reads as -1 when unset, not 0.
        assertEquals(-1, settings.theme)
        assertEquals(0L, settings.lastSearchTime)
        // Unset lists and maps read as empty, not null.
        assertEquals(emptyList<String>(), settings.currencyOptions)
        assertEquals(emptyMap<String, String>(), settings.languageOptions)
    }

    @Test
    fun languageOptionsRoundTripAndAnEmptyMapKeepsThem() {
        settings.languageOptions = mapOf("en-GB" to "English", "de-DE" to "Deutsch")
        // An empty map is ignored and does not erase the stored options.
        settings.languageOptions = emptyMap()

        assertEquals(mapOf("en-GB" to "English", "de-DE" to "Deutsch"), settings.languageOptions)
    }

    @Test
    fun currencyOptionsDropDuplicatesAndAnEmptyListKeepsThem() {
        settings.currencyOptions = listOf("EUR", "USD", "EUR")
        settings.currencyOptions = emptyList()

        // Only membership is checked, not order, together with a size of 2 that shows EUR is kept
        // once.
        assertEquals(setOf("EUR", "USD"), settings.currencyOptions.toSet())
        assertEquals(2, settings.currencyOptions.size)
    }

    @Test
    fun storedSimplifiedChineseReadsAsZhCn() {
        // zh-CHS is read back as zh-CN, while other codes such as de-DE come back unchanged.
        settings.language = "zh-CHS"
        assertEquals("zh-CN", settings.language)
        settings.language = "de-DE"
        assertEquals("de-DE", settings.language)
    }
}
