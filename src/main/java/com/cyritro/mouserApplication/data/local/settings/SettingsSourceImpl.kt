/*
 * Backs every setting with SharedPreferences under fixed keys. Plain values map directly to
 * preference types. Currency options are stored as a string set, and language options as a Gson
 * JSON string. Both list-like setters ignore empty input, so earlier values survive. Getters
 * supply defaults when a key is absent: empty strings and collections, follow-system night mode,
 * and zero time.
 */
package com.cyritro.mouserApplication.data.local.settings

import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatDelegate
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Inject

class SettingsSourceImpl @Inject constructor(
    private val sharedPreferences: SharedPreferences,
    private val gson: Gson
) : SettingsSource {

    override var hostUrl: String
        get() = sharedPreferences.getString(PREF_HOST_URL, "") ?: ""
        set(value) {
            // apply() updates the in-memory preferences at once and writes to disk asynchronously,
            // so a get right after a set sees the new value.
            sharedPreferences.edit().putString(PREF_HOST_URL, value).apply()
        }

    override var subDomain: String
        get() = sharedPreferences.getString(PREF_SUB_DOMAIN, "") ?: ""
        set(value) {
            sharedPreferences.edit().putString(PREF_SUB_DOMAIN, value).apply()
        }

    override var country: String
        get() = sharedPreferences.getString(PREF_COUNTRY, "") ?: ""
        set(value) {
            sharedPreferences.edit().putString(PREF_COUNTRY, value).apply()
        }

    override var cultureCode: String
        get() = sharedPreferences.getString(PREF_CULTURE_CODE, "") ?: ""
        set(value) {
            sharedPreferences.edit().putString(PREF_CULTURE_CODE, value).apply()
        }

    override var currency: String
        get() = sharedPreferences.getString(PREF_CURRENCY, "") ?: ""
        set(value) {
            sharedPreferences.edit().putString(PREF_CURRENCY, value).apply()
        }

    override var currencyId: String
        get() = sharedPreferences.getString(PREF_CURRENCY_ID, "") ?: ""
        set(value) {
            sharedPreferences.edit().putString(PREF_CURRENCY_ID, value).apply()
        }

    override var currencyOptions: List<String>
        get() = sharedPreferences.getStringSet(PREF_CURRENCY_OPTIONS, emptySet())?.toList() ?: emptyList()
        set(value) {
            // An empty list is skipped rather than written, so the previously stored options
            // remain.
            if (value.isNotEmpty()) {
                sharedPreferences.edit().putStringSet(PREF_CURRENCY_OPTIONS, value.toSet()).apply()
            }
        }

    override var language: String
        get() = (sharedPreferences.getString(PREF_LANGUAGE, "") ?: "").let {
            // The stored value "zh-CHS" is returned as "zh-CN". The setter stores values
            // unchanged, so this mapping happens only on read.
            when (it) {
                "zh-CHS" -> "zh-CN"
                else -> it
            }
        }
        set(value) {
            sharedPreferences.edit().putString(PREF_LANGUAGE, value).apply()
        }

    override var languageOptions: Map<String, String>
        get() {
            return sharedPreferences.getString(PREF_LANGUAGE_OPTIONS, "").let { json ->
                if (!json.isNullOrBlank()) {
                    // The TypeToken gives Gson the full Map<String, String> type, which generic
                    // erasure would otherwise lose.
                    val type = object: TypeToken<Map<String, String>>() {}.type
                    gson.fromJson(json, type)
                } else {
                    // A missing or blank JSON string reads as an empty map instead of being
                    // parsed.
                    emptyMap()
                }
            }
        }
        set(value) {
            // As with currency options, an empty map is never written, so it cannot clear the
            // stored options.
            if (value.isNotEmpty()) {
                sharedPreferences.edit().putString(PREF_LANGUAGE_OPTIONS, gson.toJson(value)).apply()
            }
        }

    override var theme: Int
        get() = sharedPreferences.getInt(PREF_THEME, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        set(value) {
            sharedPreferences.edit().putInt(PREF_THEME, value).apply()
        }

    override var lastSearchTime: Long
        get() = sharedPreferences.getLong(LAST_SEARCH_TIME, 0)
        set(value) {
            sharedPreferences.edit().putLong(LAST_SEARCH_TIME, value).apply()
        }

    companion object {
        /**
         * These strings are the stored keys, and renaming one orphans any value already saved
         * under the old name.
         */
        const val PREF_HOST_URL = "PREF_HOST_URL"
        const val PREF_SUB_DOMAIN = "PREF_SUB_DOMAIN"
        const val PREF_COUNTRY = "PREF_COUNTRY"
        const val PREF_CULTURE_CODE = "PREF_CULTURE_CODE"
        const val PREF_CURRENCY = "PREF_CURRENCY"
        const val PREF_CURRENCY_ID = "PREF_CURRENCY_ID"
        const val PREF_CURRENCY_OPTIONS = "PREF_CURRENCY_OPTIONS"
        const val PREF_LANGUAGE = "PREF_LANGUAGE"
        const val PREF_LANGUAGE_OPTIONS = "PREF_LANGUAGE_OPTIONS"
        const val PREF_THEME = "PREF_THEME"
        const val LAST_SEARCH_TIME = "LAST_SEARCH_TIME"
    }
}
