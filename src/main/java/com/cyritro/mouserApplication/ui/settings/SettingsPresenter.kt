/*
 * Drives the settings screen by reading and writing currency, language and theme through
 * settingsSource, switching UXCam opt-in and sending each menu tap to a picker, confirmation,
 * browser page or feedback form on the attached view. settingsOptionClicked opens a picker. The
 * view's choice comes back through currencyOptionClicked or languageOptionClicked, which ask for
 * confirmation only when the value differs from the stored one. The confirm methods then store the
 * value and send the view to the splash screen. Analytics labels are built before each write, so
 * they record the old and the new value.
 */
package com.cyritro.mouserApplication.ui.settings

import com.cyritro.mouserApplication.data.local.settings.SettingsSource
import com.cyritro.mouserApplication.data.model.SettingsActionType
import com.cyritro.mouserApplication.data.model.SettingsItem
import com.cyritro.mouserApplication.data.model.SwitchSettingsItem
import com.cyritro.mouserApplication.system.ScreenRecorder
import com.cyritro.mouserApplication.ui.base.BasePresenter
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper
import com.uxcam.UXCam

import javax.inject.Inject

class SettingsPresenter @Inject constructor(private val settingsSource: SettingsSource,
                                            private val screenRecorder: ScreenRecorder,
                                            private val analyticsHelper: GoogleAnalyticsHelper) :
        BasePresenter<SettingsContract.View>(), SettingsContract.Presenter {

    /**
     * Runs once per presenter instance, before any view is attached, so screen tagging does not
     * depend on the view lifecycle.
     */
    init {
        screenRecorder.setScreenName("Settings")
        analyticsHelper.sendCustomDimenstions("Settings", "Settings")
    }

    override fun confirmCurrencySelection(currency: String) {
        // The label is read before the assignment below, so it records the old and new values, for
        // example "USD - EUR".
        analyticsHelper.sendEvent("Settings",
                "Change Currency",
                "${settingsSource.currency} - $currency")
        settingsSource.currency = currency
        mvpView.navigateToSplash()
    }

    override fun confirmLanguageSelection(languageCode: String) {
        analyticsHelper.sendEvent("Settings",
                "Change Language",
                "${settingsSource.language} - $languageCode")
        settingsSource.language = languageCode
        mvpView.navigateToSplash()
    }

    override fun currencyOptionClicked(currency: String) {
        // Picking the current currency again shows no dialog, but the custom dimensions below are
        // still sent in both cases.
        if (currency != settingsSource.currency) {
            mvpView.showCurrencyConfirmation(currency)
        }
        analyticsHelper.sendCustomDimenstions("Settings", "Settings")
    }

    override fun languageOptionClicked(language: String) {
        // languageOptions maps a language code to its display name, so the display name chosen in
        // the picker is turned back into a code here.
        val languageOptions = settingsSource.languageOptions
        var languageCode = settingsSource.language
        // This is a reverse lookup. With {"en":"English","de":"Deutsch"} and "Deutsch" it gives
        // "de". If no name matches, the current code is kept and no confirmation is shown. If two
        // codes share a name, the last match in iteration order wins.
        languageOptions.forEach {
            if (it.value == language) {
                languageCode = it.key
            }
        }
        if (languageCode != settingsSource.language) {
            mvpView.showLanguageConfirmation(language, languageCode)
        }
        analyticsHelper.sendCustomDimenstions("Settings", "Settings")
    }

    override fun loadSettings() {
        // getValue throws NoSuchElementException if the stored language code is not a key in
        // languageOptions, so the two must stay consistent.
        val language = settingsSource.languageOptions.getValue(settingsSource.language)
        val uxCamStatus = UXCam.optInOverallStatus()
        val theme = settingsSource.theme
        mvpView.showSettingsSections(settingsSource.currency, language,
                settingsSource.language, uxCamStatus, theme)
    }

    override fun settingsItemToggled(settingsItem: SettingsItem, isChecked: Boolean) {
        // Only switch items react. Any switch item flips the overall UXCam opt-in, whichever item
        // it is.
        if (settingsItem is SwitchSettingsItem) {
            if (isChecked) {
                UXCam.optInOverall()
                analyticsHelper.sendEvent("Settings", "UXCam", "Opt In")
            } else {
                UXCam.optOutOverall()
                analyticsHelper.sendEvent("Settings", "UXCam", "Opt Out")
            }
        }
    }

    override fun settingsOptionClicked(option: SettingsItem) {
        when (option.actionType) {
            SettingsActionType.CHANGE_LANGUAGE -> {
                analyticsHelper.sendCustomDimenstions(
                    "Settings | Change Language",
                    "Settings"
                )
                val languageOptions = settingsSource.languageOptions
                if (languageOptions.isNotEmpty()) {
                    // The picker gets display names sorted alphabetically, not codes.
                    // languageOptionClicked maps the chosen name back to its code.
                    mvpView.showLanguagePicker(languageOptions.values.sorted())
                } else {
                    mvpView.showOptionsError()
                }
            }
            SettingsActionType.CHANGE_CURRENCY -> {
                analyticsHelper.sendCustomDimenstions(
                    "Settings | Change Currency",
                    "Settings"
                )
                val currencyOptions = settingsSource.currencyOptions
                if (currencyOptions.isNotEmpty()) {
                    // An empty option collection shows an error instead of an empty picker. The
                    // language branch does the same.
                    mvpView.showCurrencyPicker(currencyOptions.sorted())
                } else {
                    mvpView.showOptionsError()
                }
            }
            SettingsActionType.VIEW_HELP -> {
                analyticsHelper.sendEvent("Settings",
                        "Contact Acme",
                        "")
                // The help and privacy pages are built on the stored host, so changing hostUrl
                // moves both links.
                mvpView.navigateToBrowser(option.title,
                        "https://${settingsSource.hostUrl}/contact/m_contact.aspx")
            }
            SettingsActionType.VIEW_PRIVACY -> {
                analyticsHelper.sendEvent("Settings",
                        "Privacy Center",
                        "")
                mvpView.navigateToBrowser(option.title,
                        "https://${settingsSource.hostUrl}/privacypolicy/")
            }
            SettingsActionType.FEEDBACK -> {
                analyticsHelper.sendEvent("Settings",
                        "Report an issue",
                        "")
                mvpView.showFeedbackForm(settingsSource.language)
            }
            // Opening the theme picker sends no analytics. Action types not listed here are
            // ignored.
            SettingsActionType.CHANGE_THEME -> mvpView.showThemePicker()
            else -> {}
        }
    }

    override fun themeOptionClicked(index: Int, theme: Int) {
        // index only chooses the analytics label: 1 gives "Light", 2 gives "Dark", and any other
        // value, such as 0, gives "Automatic". theme is a separate value that is stored and
        // applied.
        analyticsHelper.sendEvent("Settings",
                "Change Display Mode",
                when (index) {
                    1 -> "Light"
                    2 -> "Dark"
                    else -> "Automatic"
                })
        settingsSource.theme = theme
        mvpView.updateTheme(theme)
        // Reloading rebuilds the sections so the theme entry shows the new choice. It is skipped
        // when no view is attached.
        if (isViewAttached) {
            loadSettings()
        }
    }
}
