/*
 * Builds a Context whose configuration uses the app's saved language, or the device locale if none
 * is saved. setLocale first stores the incoming configuration's locale in phoneLocale, which stays
 * uninitialized until then. It then reads the saved tag from shared preferences and splits it into
 * language and region. Finally it returns a context created with that locale.
 */
package com.cyritro.mouserApplication.util

import android.content.Context
import android.content.res.Configuration
import com.cyritro.mouserApplication.data.local.settings.SettingsSourceImpl
import java.util.Locale

class LocaleManager {

    companion object {
        lateinit var phoneLocale: Locale

        private fun getSavedLanguage(context: Context): String {
            // A missing or blank value falls back to the default locale as language-country, for
            // example en-US.
            return context.getSharedPreferences("com.cyritro.mouserApplication", Context.MODE_PRIVATE)
                .getString(SettingsSourceImpl.PREF_LANGUAGE, "")?.ifBlank { null }
                ?: "${Locale.getDefault().language}-${Locale.getDefault().country}"
        }

        private fun createLocalizedContext(context: Context, language: String): Context {
            val config = splitLanguageTag(language).let {
                val locale = when (it.size) {
                    1 -> Locale(it[0])
                    else -> Locale(it[0], it[1])
                }
                Configuration(context.resources.configuration).apply {
                    setLocale(locale)
                }
            }

            return context.createConfigurationContext(config)
        }

        /**
         * Maps zh-CHS and zh-CHT to zh-CN and zh-TW so the split yields a language and a region;
         * with three or more parts, only the first two are used.
         */
        private fun splitLanguageTag(language: String): List<String> {
            return when (language) {
                "zh-CHS" -> "zh-CN"
                "zh-CHT" -> "zh-TW"
                else -> language
            }.split("-")
        }

        fun setLocale(context: Context): Context {
            phoneLocale = context.resources.configuration.locale
            return createLocalizedContext(context, getSavedLanguage(context))
        }

        fun configChanged(): Boolean {
            return true
        }
    }
}
