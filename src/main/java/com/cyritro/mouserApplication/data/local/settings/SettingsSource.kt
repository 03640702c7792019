/*
 * Declares app settings as read-write properties covering locale, currency, host, theme and the
 * last search time.
 */
package com.cyritro.mouserApplication.data.local.settings

interface SettingsSource {
    var country: String
    var cultureCode: String
    var currency: String
    var currencyId: String
    var currencyOptions: List<String>
    var hostUrl: String
    var language: String
    var languageOptions: Map<String, String>
    var lastSearchTime: Long
    var subDomain: String
    var theme: Int
}
