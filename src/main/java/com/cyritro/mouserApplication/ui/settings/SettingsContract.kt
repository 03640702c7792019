/*
 * Pairs the settings presenter with its view: the presenter takes user actions from the screen and
 * answers by calling the view's show, update and navigate methods.
 */
package com.cyritro.mouserApplication.ui.settings

import com.cyritro.mouserApplication.data.model.SettingsItem
import com.cyritro.mouserApplication.ui.base.MvpView

interface SettingsContract {

    interface Presenter {
        fun loadSettings()
        fun currencyOptionClicked(currency: String)
        /**
         * Currency and language changes are split into a click method and a separate confirm
         * method, matching the view's picker and confirmation methods.
         */
        fun confirmCurrencySelection(currency: String)
        fun languageOptionClicked(language: String)
        fun confirmLanguageSelection(languageCode: String)
        fun themeOptionClicked(index: Int, theme: Int)
        fun settingsItemToggled(settingsItem: SettingsItem, isChecked: Boolean)
        fun settingsOptionClicked(option: SettingsItem)
    }

    interface View : MvpView {
        /**
         * Takes the current value of each setting so the view can build its sections from them.
         */
        fun showSettingsSections(
                currency: String,
                language: String,
                languageCode: String,
                analyticsEnabled: Boolean,
                theme: Int
        )
        fun showCurrencyPicker(currencyOptions: List<String>)
        fun showCurrencyConfirmation(currency: String)
        fun showLanguagePicker(languageOptions: List<String>)
        fun showLanguageConfirmation(
                language: String,
                languageCode: String
        )
        fun showThemePicker()
        fun updateTheme(theme: Int)
        fun showOptionsError()
        fun navigateToBrowser(title: String, url: String)
        fun showFeedbackForm(language: String)
        fun navigateToSplash()
    }
}
